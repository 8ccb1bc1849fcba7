/*
 * Holds the app code, channel, user id and common info, filled only through Builder. Each setter
 * stores one value and returns the builder, so the calls can be chained in any order and the last
 * value given wins. Any value never set stays null. The commonInfo map is kept by reference, so
 * later changes to the caller's map show through getCommonInfo.
 */
package com.zenreren.adsdk.core.appinfo;

import java.util.Map;

/**
 * The app's identity for XzSdkCore.initSdk.
 */
public class XzSdkInfo {

    private final String appCode;
    private final String channel;
    private final String userId;
    private final Map<String, Object> commonInfo;

    private XzSdkInfo(Builder builder) {
        appCode = builder.appCode;
        channel = builder.channel;
        userId = builder.userId;
        commonInfo = builder.commonInfo;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getChannel() {
        return channel;
    }

    public String getUserId() {
        return userId;
    }

    public Map<String, Object> getCommonInfo() {
        return commonInfo;
    }

    public static class Builder {
        private String appCode;
        private String channel;
        private String userId;
        private Map<String, Object> commonInfo;

        public Builder setAppCode(String appCode) {
            this.appCode = appCode;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setCommonInfo(Map<String, Object> commonInfo) {
            this.commonInfo = commonInfo;
            return this;
        }

        public XzSdkInfo build() {
            return new XzSdkInfo(this);
        }
    }
}
