/*
 * A thin subclass of NativeMediaAdDataAdapter that JdNativeAdWrapper extends for the media and
 * video side of NativeAdData. Every override, the video controls included, just calls the
 * superclass implementation. Media binding, media size, video state and playback therefore behave
 * exactly as in the adapter base.
 */
package com.zenreren.sdk.aip.loader.nativead;

import android.view.View;

import com.jd.ad.sdk.core.an.JadNativeAd;
import com.zenreren.sdk.aip.request.InterstitialRequest;
import com.zenreren.sdk.api.VideoConfig;
import com.zenreren.sdk.api.feedlist.MediaAdView;
import com.zenreren.sdk.api.feedlist.NativeAdMediaListener;
import com.zenreren.sdk.api.feedlist.NativeMediaAdDataAdapter;

public class JdNativeMediaAdData extends NativeMediaAdDataAdapter {

    public static final  String TAG = "JDNativeMediaAdDataImpl";

    /**
     * The ad and request arguments are not stored. The superclass is set up through its
     * no-argument constructor, which Java calls implicitly here.
     */
    public JdNativeMediaAdData(JadNativeAd jadAd, InterstitialRequest request){


    }

    @Override
    public void bindMediaView(MediaAdView mediaAdView, NativeAdMediaListener nativeAdMediaListener) {
        super.bindMediaView(mediaAdView, nativeAdMediaListener);
    }

    @Override
    public void bindMediaView(MediaAdView mediaAdView, VideoConfig videoConfig, NativeAdMediaListener nativeAdMediaListener) {
        super.bindMediaView(mediaAdView, videoConfig, nativeAdMediaListener);
    }

    @Override
    public int getAppStatus() {
        return super.getAppStatus();
    }

    @Override
    public int getMediaHeight() {
        return super.getMediaHeight();
    }

    @Override
    public int getMediaWidth() {
        return super.getMediaWidth();
    }

    @Override
    public int getVideoCurrentPosition() {
        return super.getVideoCurrentPosition();
    }

    @Override
    public int getVideoDuration() {
        return super.getVideoDuration();
    }

    @Override
    public boolean isBindMediaView() {
        return super.isBindMediaView();
    }

    @Override
    public boolean isVideoAd() {
        return super.isVideoAd();
    }

    @Override
    public boolean isVideoAdExposured() {
        return super.isVideoAdExposured();
    }

    @Override
    public void onVideoAdExposured(View view) {
        super.onVideoAdExposured(view);
    }



    public void pauseVideo() {
        super.pauseVideo();
    }

    public void resumeVideo() {
        super.resumeVideo();
    }

    public void setVideoMute(boolean isMute) {
        super.setVideoMute(isMute);
    }

    public void startVideo() {
        super.startVideo();
    }

    public void stopVideo() {
        super.stopVideo();
    }
}
