/*
 * Default media part of a native ad with no video. Every bind, playback, mute and exposure call
 * does nothing, and every query gives a fixed answer. Recycling comes from DefaultRecycler, so
 * recycle() only marks the instance as recycled.
 */
package com.zenreren.sdk.api.feedlist;

import android.view.View;

import com.zenreren.sdk.api.VideoConfig;
import com.zenreren.sdk.api.hp.DefaultRecycler;

/**
 * Media part of a native ad for ads without video: nothing to bind or play.
 */
public class NativeMediaAdDataAdapter extends DefaultRecycler {

    public void bindMediaView(MediaAdView mediaAdView, NativeAdMediaListener nativeAdMediaListener) {
    }

    public void bindMediaView(MediaAdView mediaAdView, VideoConfig videoConfig, NativeAdMediaListener nativeAdMediaListener) {
    }

    public int getAppStatus() {
        return 0;
    }

    /**
     * Both media sizes answer -1, while position, duration and app status answer 0. Code that
     * checks for a size must test for a negative value, not for zero.
     */
    public int getMediaHeight() {
        return -1;
    }

    public int getMediaWidth() {
        return -1;
    }

    public int getVideoCurrentPosition() {
        return 0;
    }

    public int getVideoDuration() {
        return 0;
    }

    /**
     * Always false, so a caller that checks it never goes on to the video calls here.
     */
    public boolean isBindMediaView() {
        return false;
    }

    public boolean isVideoAd() {
        return false;
    }

    public boolean isVideoAdExposured() {
        return false;
    }

    public void onVideoAdExposured(View view) {
    }

    public void pauseVideo() {
    }

    public void resumeVideo() {
    }

    public void setVideoMute(boolean isMute) {
    }

    public void startVideo() {
    }

    public void stopVideo() {
    }
}
