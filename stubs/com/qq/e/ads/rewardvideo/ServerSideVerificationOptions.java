// Stand-in for the GDT (Tencent) ad SDK's server-side reward verification options (not the vendor's code).
package com.qq.e.ads.rewardvideo;

/**
 * The builder copies customData and userId into final package fields, which RewardVideoAD puts
 * into the map it passes to onReward.
 */
public class ServerSideVerificationOptions {
    final String customData;
    final String userId;

    private ServerSideVerificationOptions(Builder builder) {
        this.customData = builder.customData;
        this.userId = builder.userId;
    }

    public static class Builder {
        private String customData;
        private String userId;

        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(this);
        }
    }
}
