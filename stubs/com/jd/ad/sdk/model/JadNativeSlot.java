// Stand-in for the JD ad SDK's ad request settings (not the vendor's code).
package com.jd.ad.sdk.model;

public class JadNativeSlot {
    private final String placementId;
    private final int imageWidth;
    private final int imageHeight;
    private final boolean supportDeepLink;
    private final int skipTime;

    private JadNativeSlot(Builder builder) {
        placementId = builder.placementId;
        imageWidth = builder.imageWidth;
        imageHeight = builder.imageHeight;
        supportDeepLink = builder.supportDeepLink;
        skipTime = builder.skipTime;
    }

    public String getPlacementId() {
        return placementId;
    }

    /** Seconds a splash stays up; 0 when not set. */
    public int getSkipTime() {
        return skipTime;
    }

    public static class Builder {
        private String placementId;
        private int imageWidth;
        private int imageHeight;
        private boolean supportDeepLink;
        private int skipTime;

        public Builder setPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public Builder setImageSize(int width, int height) {
            this.imageWidth = width;
            this.imageHeight = height;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setSkipTime(int skipTime) {
            this.skipTime = skipTime;
            return this;
        }

        public JadNativeSlot build() {
            return new JadNativeSlot(this);
        }
    }
}
