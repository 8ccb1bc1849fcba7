// Stand-in for the Kuaishou ad SDK's ad request (slot and count) (not the vendor's code).
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {
    final long posId;
    final int adNum;

    private KsScene(Builder builder) {
        posId = builder.posId;
        adNum = builder.adNum;
    }

    /** The placeholder ads carry no reward callback data. */
    public void setRewardCallbackExtraData(Map<String, String> rewardCallbackExtraData) {
    }

    public static class Builder {
        private final long posId;
        private int adNum = 1;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public Builder needShowMiniWindow(boolean showMiniWindow) {
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
