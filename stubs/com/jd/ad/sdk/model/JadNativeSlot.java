// Stand-in for the JD ad SDK's ad request settings (not the vendor's code).
package com.jd.ad.sdk.model;

/**
 * The placement and splash time the stand-in serves; image size and deep-link support change nothing
 * for its placeholder.
 */
public class JadNativeSlot {
    private final String placementId;
    private final int skipTime;

    private JadNativeSlot(Builder builder) {
        placementId = builder.placementId;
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
        private int skipTime;

        public Builder setPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public Builder setImageSize(int width, int height) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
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
