package com.zenreren.sdk.api;

/**
 * Settings handed to ADSDK.init: whether the SDK logs. The host app's name is taken but nothing reads it.
 */
public class SdkConfig {

    private final boolean openLog;

    private SdkConfig(Builder builder) {
        this.openLog = builder.openLog;
    }

    public boolean isOpenLog() {
        return openLog;
    }

    public static class Builder {
        /**
         * False unless setOpenLog is called, so logging is off by default.
         */
        private boolean openLog;

        /**
         * The name is dropped; the setter only returns the builder for chaining.
         */
        public Builder setAppName(String appName) {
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
