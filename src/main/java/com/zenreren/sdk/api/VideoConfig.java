/*
 * Immutable play settings built through Builder. build copies the builder's current values, so
 * reusing a builder does not change configs already built.
 */
package com.zenreren.sdk.api;

/**
 * How a video ad plays: play policy and whether autoplay starts muted (the autoplay policy is taken but
 * nothing reads it).
 */
public class VideoConfig {

    /**
     * Built from Builder defaults: play policy 0, with autoplay muted.
     */
    public static final VideoConfig DEFAULT = new Builder().build();

    private final int videoPlayPolicy;
    private final boolean autoPlayMuted;

    private VideoConfig(Builder builder) {
        videoPlayPolicy = builder.videoPlayPolicy;
        autoPlayMuted = builder.autoPlayMuted;
    }

    public int getVideoPlayPolicy() {
        return videoPlayPolicy;
    }

    public boolean isAutoPlayMuted() {
        return autoPlayMuted;
    }

    public static class Builder {
        private int videoPlayPolicy;
        private boolean autoPlayMuted = true;

        public Builder() {
        }

        /**
         * Starts from an existing config so that one setting can be changed. For example, new
         * Builder(DEFAULT).setAutoPlayMuted(false).build() gives policy 0, unmuted.
         */
        public Builder(VideoConfig config) {
            videoPlayPolicy = config.videoPlayPolicy;
            autoPlayMuted = config.autoPlayMuted;
        }

        public Builder setVideoPlayPolicy(int videoPlayPolicy) {
            this.videoPlayPolicy = videoPlayPolicy;
            return this;
        }

        public Builder setAutoPlayPolicy(int autoPlayPolicy) {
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
