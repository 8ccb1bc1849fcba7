// Stand-in for the Kuaishou ad SDK's play settings of full-screen ads (not the vendor's code).
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    final boolean landscape;
    final boolean videoSoundEnable;

    private KsVideoPlayConfig(Builder builder) {
        landscape = builder.landscape;
        videoSoundEnable = builder.videoSoundEnable;
    }

    public static class Builder {
        private boolean landscape;
        private boolean videoSoundEnable = true;

        public Builder showLandscape(boolean landscape) {
            this.landscape = landscape;
            return this;
        }

        public Builder videoSoundEnable(boolean videoSoundEnable) {
            this.videoSoundEnable = videoSoundEnable;
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig(this);
        }
    }
}
