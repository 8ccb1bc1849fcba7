package com.zenreren.sdk.aip.ad.util.reward;

import android.app.Activity;

import com.zad.sdk.Oapi.ZadSdkApi;
import com.zenreren.sdk.aip.ad.util.AdSdkInitializer;
import com.zenreren.sdk.aip.adapter.AdAdapterBase;
import com.zenreren.sdk.aip.request.AdRequest;
import com.zenreren.sdk.api.ErrorInfo;
import com.zenreren.sdk.api.video.RewardVideoAdListener;

/**
 * zad reward video adapter: loads through ZadSdkApi (started by AdSdkInitializer) and reports to the
 * RewardVideoAdListener held as the request's user data.
 */
public class RewardAdapterFactoryImpl extends AdAdapterBase {
    public static final String TAG = "LLZADRVHI";
    public AdRequest params;
    public ZadSdkApi.VideoAd videoAd;

    @Override
    public boolean doLoad(AdRequest request) {
        params = request;
        final RewardVideoAdListener listener = request.getUserData();
        AdSdkInitializer.init(request.getContext(), request.getAppKey(), request.getSlotId());
        ZadSdkApi.loadRewardVideoAd(request.getActivity(), request.getSlotId(), new ZadSdkApi.VideoAdListener() {
            @Override
            public void onAdLoaded(ZadSdkApi.VideoAd ad) {
                videoAd = ad;
                onRewardVideoADLoaded(RewardAdapterFactoryImpl.this);
                listener.onAdLoaded(RewardAdapterFactoryImpl.this);
            }

            @Override
            public void onAdError(int code, String message) {
                ErrorInfo errorInfo = new ErrorInfo(code, message);
                RewardAdapterFactoryImpl.this.onAdError(errorInfo);
                listener.onAdError(errorInfo);
            }

            @Override
            public void onAdShow() {
                RewardAdapterFactoryImpl.this.onAdShow();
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
                onVideoComplete();
                listener.onAdVideoCompleted();
                listener.onReward(null);
            }

            @Override
            public void onAdClose() {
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
