package com.zenreren.sdk.api;

/**
 * How a video ad plays: play policy, autoplay policy and whether autoplay starts muted.
 */
public class VideoConfig {

    public static final VideoConfig DEFAULT = new Builder().build();

    private final int videoPlayPolicy;
    private final int autoPlayPolicy;
    private final boolean autoPlayMuted;

    private VideoConfig(Builder builder) {
        videoPlayPolicy = builder.videoPlayPolicy;
        autoPlayPolicy = builder.autoPlayPolicy;
        autoPlayMuted = builder.autoPlayMuted;
    }

    public int getVideoPlayPolicy() {
        return videoPlayPolicy;
    }

    public int getAutoPlayPolicy() {
        return autoPlayPolicy;
    }

    public boolean isAutoPlayMuted() {
        return autoPlayMuted;
    }

    public static class Builder {
        private int videoPlayPolicy;
        private int autoPlayPolicy;
        private boolean autoPlayMuted = true;

        public Builder() {
        }

        public Builder(VideoConfig config) {
            videoPlayPolicy = config.videoPlayPolicy;
            autoPlayPolicy = config.autoPlayPolicy;
            autoPlayMuted = config.autoPlayMuted;
        }

        public Builder setVideoPlayPolicy(int videoPlayPolicy) {
            this.videoPlayPolicy = videoPlayPolicy;
            return this;
        }

        public Builder setAutoPlayPolicy(int autoPlayPolicy) {
            this.autoPlayPolicy = autoPlayPolicy;
            return this;
        }

        public Builder setAutoPlayMuted(boolean autoPlayMuted) {
            this.autoPlayMuted = autoPlayMuted;
            return this;
        }

        public VideoConfig build() {
            return new VideoConfig(this);
        }
    }
}
