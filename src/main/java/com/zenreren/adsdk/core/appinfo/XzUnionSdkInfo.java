/*
 * Holds app ids and names for GDT, BD, TT and KS, filled only through Builder, whose setters each
 * store one value and return the builder for chaining. A value that is never set stays null. There
 * is no GDT name field, so the object carries seven values.
 */
package com.zenreren.adsdk.core.appinfo;

/**
 * The ad networks' app ids and names for XzSdkCore.initUnionSdk; a network without an id is not started.
 */
public class XzUnionSdkInfo {

    private final String GDTSdkAppId;
    private final String BDSdkAppId;
    private final String BDSdkAppName;
    private final String TTSdkAppId;
    private final String TTSdkAppName;
    private final String KSSdkAppId;
    private final String KSSdkAppName;

    /**
     * Copies each builder field once. The class has no setters, so the values are fixed from here
     * on.
     */
    private XzUnionSdkInfo(Builder builder) {
        GDTSdkAppId = builder.GDTSdkAppId;
        BDSdkAppId = builder.BDSdkAppId;
        BDSdkAppName = builder.BDSdkAppName;
        TTSdkAppId = builder.TTSdkAppId;
        TTSdkAppName = builder.TTSdkAppName;
        KSSdkAppId = builder.KSSdkAppId;
        KSSdkAppName = builder.KSSdkAppName;
    }

    public String getGDTSdkAppId() {
        return GDTSdkAppId;
    }

    public String getBDSdkAppId() {
        return BDSdkAppId;
    }

    public String getBDSdkAppName() {
        return BDSdkAppName;
    }

    public String getTTSdkAppId() {
        return TTSdkAppId;
    }

    public String getTTSdkAppName() {
        return TTSdkAppName;
    }

    public String getKSSdkAppId() {
        return KSSdkAppId;
    }

    public String getKSSdkAppName() {
        return KSSdkAppName;
    }

    /**
     * build reads the builder's fields at the moment of the call, so setters called later on the
     * same builder do not change objects already built, and one builder can make several objects.
     */
    public static class Builder {
        private String GDTSdkAppId;
        private String BDSdkAppId;
        private String BDSdkAppName;
        private String TTSdkAppId;
        private String TTSdkAppName;
        private String KSSdkAppId;
        private String KSSdkAppName;

        public Builder setGDTSdkAppId(String appId) {
            this.GDTSdkAppId = appId;
            return this;
        }

        /** GDT takes no app name: kept for the callers that give one. */
        public Builder setGDTSdkAppName(String appName) {
            return this;
        }

        public Builder setBDSdkAppId(String appId) {
            this.BDSdkAppId = appId;
            return this;
        }

        public Builder setBDSdkAppName(String appName) {
            this.BDSdkAppName = appName;
            return this;
        }

        public Builder setTTSdkAppId(String appId) {
            this.TTSdkAppId = appId;
            return this;
        }

        public Builder setTTSdkAppName(String appName) {
            this.TTSdkAppName = appName;
            return this;
        }

        public Builder setKSSdkAppId(String appId) {
            this.KSSdkAppId = appId;
            return this;
        }

        public Builder setKSSdkAppName(String appName) {
            this.KSSdkAppName = appName;
            return this;
        }

        public XzUnionSdkInfo build() {
            return new XzUnionSdkInfo(this);
        }
    }
}
