package com.zenreren.sdk.aip.ad.util.fullscreen;

import android.app.Activity;

import com.zad.sdk.Oapi.ZadSdkApi;
import com.zenreren.sdk.aip.ad.util.AdSdkInitializer;
import com.zenreren.sdk.aip.adapter.AdAdapterBase;
import com.zenreren.sdk.aip.request.AdRequest;
import com.zenreren.sdk.api.ErrorInfo;
import com.zenreren.sdk.api.video.FullScreenVideoAdListener;

/**
 * zad full-screen video adapter: loads through ZadSdkApi (started by AdSdkInitializer) and reports to
 * the FullScreenVideoAdListener held as the request's user data.
 */
public class FullScreenAdapterFactoryImpl extends AdAdapterBase {
    public static final String TAG = "LLZADFSVHI";
    public AdRequest params;
    public ZadSdkApi.VideoAd videoAd;

    @Override
    public boolean doLoad(AdRequest request) {
        params = request;
        final FullScreenVideoAdListener listener = request.getUserData();
        AdSdkInitializer.init(request.getContext(), request.getAppKey(), request.getSlotId());
        ZadSdkApi.loadFullScreenVideoAd(request.getActivity(), request.getSlotId(), new ZadSdkApi.VideoAdListener() {
            @Override
            public void onAdLoaded(ZadSdkApi.VideoAd ad) {
                videoAd = ad;
                FullScreenAdapterFactoryImpl.this.onAdLoaded(FullScreenAdapterFactoryImpl.this);
                listener.onAdLoaded(FullScreenAdapterFactoryImpl.this);
            }

            @Override
            public void onAdError(int code, String message) {
                ErrorInfo errorInfo = new ErrorInfo(code, message);
                FullScreenAdapterFactoryImpl.this.onAdError(errorInfo);
                listener.onAdError(errorInfo);
            }

            @Override
            public void onAdShow() {
                FullScreenAdapterFactoryImpl.this.onAdShow();
                onAdExposure();
                listener.onAdShow();
                listener.onAdExposure();
            }

            @Override
            public void onAdClick() {
                onAdClicked();
                listener.onAdClicked();
            }

            @Override
            public void onReward() {
            }

            @Override
            public void onAdClose() {
                onVideoComplete();
                listener.onAdVideoCompleted();
                onAdDismissed();
                listener.onAdDismissed();
            }
        });
        return true;
    }

    @Override
    public boolean show(Activity activity) {
        if (videoAd == null) {
            return false;
        }
        videoAd.show(activity);
        videoAd = null;
        return true;
    }

    @Override
    public boolean show() {
        return show(params.getActivity());
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
