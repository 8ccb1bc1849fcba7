// Stand-in for the JD ad SDK's init settings (not the vendor's code).
package com.jd.ad.sdk;

public class JadYunSdkConfig {
    final String appId;
    final boolean enableLog;

    private JadYunSdkConfig(Builder builder) {
        appId = builder.appId;
        enableLog = builder.enableLog;
    }

    public static class Builder {
        private String appId;
        private boolean enableLog;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setEnableLog(boolean enableLog) {
            this.enableLog = enableLog;
            return this;
        }

        public JadYunSdkConfig build() {
            return new JadYunSdkConfig(this);
        }
    }
}
