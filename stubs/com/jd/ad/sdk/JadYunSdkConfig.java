// Stand-in for the JD ad SDK's init settings (not the vendor's code): the stand-in needs none.
package com.jd.ad.sdk;

public class JadYunSdkConfig {

    public static class Builder {
        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setEnableLog(boolean enableLog) {
            return this;
        }

        public JadYunSdkConfig build() {
            return new JadYunSdkConfig();
        }
    }
}
