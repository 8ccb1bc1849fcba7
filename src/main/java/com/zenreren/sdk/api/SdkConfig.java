package com.zenreren.sdk.api;

/**
 * Settings handed to ADSDK.init: the host app's name and whether the SDK logs.
 */
public class SdkConfig {

    private final String appName;
    private final boolean openLog;

    private SdkConfig(Builder builder) {
        this.appName = builder.appName;
        this.openLog = builder.openLog;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isOpenLog() {
        return openLog;
    }

    public static class Builder {
        private String appName;
        private boolean openLog;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setOpenLog(boolean openLog) {
            this.openLog = openLog;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
