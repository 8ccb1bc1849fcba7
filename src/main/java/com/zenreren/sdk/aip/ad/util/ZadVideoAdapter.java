/*
 * Runs one zad video load and show for an AdAdapterBase. doLoad starts the zad SDK and builds a
 * single VideoAdListener that sends each zad event first to the adapter's own hooks and then to
 * the request's listener. It then requests a reward or a full-screen video according to the reward
 * flag. The loaded ad waits in videoAd until show plays it once and clears it.
 */
package com.zenreren.sdk.aip.ad.util;

import android.app.Activity;

import com.zad.sdk.Oapi.ZadSdkApi;
import com.zenreren.sdk.aip.adapter.AdAdapterBase;
import com.zenreren.sdk.aip.request.AdRequest;
import com.zenreren.sdk.api.ErrorInfo;
import com.zenreren.sdk.api.video.RewardVideoAdListener;

/**
 * zad video adapter: loads a reward or a full-screen video through ZadSdkApi (started by AdSdkInitializer)
 * and reports to the listener held as the request's user data. A reward video completes with its reward,
 * a full-screen one when it is closed.
 */
public abstract class ZadVideoAdapter extends AdAdapterBase {
    private final String tag;
    private final boolean reward;
    /**
     * Set by doLoad; the no-argument show reads its activity, so that show needs doLoad to have
     * run first.
     */
    public AdRequest params;
    public ZadSdkApi.VideoAd videoAd;

    protected ZadVideoAdapter(String tag, boolean reward) {
        this.tag = tag;
        this.reward = reward;
    }

    @Override
    public boolean doLoad(AdRequest request) {
        params = request;
        // Read once per load; every event of this load goes to this listener.
        final RewardVideoAdListener listener = request.getUserData();
        AdSdkInitializer.init(request.getContext(), request.getAppKey(), request.getSlotId());
        ZadSdkApi.VideoAdListener events = new ZadSdkApi.VideoAdListener() {
            @Override
            public void onAdLoaded(ZadSdkApi.VideoAd ad) {
                videoAd = ad;
                // The reward flag decides which base hook announces the load; the listener is told
                // in both cases.
                if (reward) {
                    onRewardVideoADLoaded(ZadVideoAdapter.this);
                } else {
                    ZadVideoAdapter.this.onAdLoaded(ZadVideoAdapter.this);
                }
                listener.onAdLoaded(ZadVideoAdapter.this);
            }

            @Override
            public void onAdError(int code, String message) {
                ErrorInfo errorInfo = new ErrorInfo(code, message);
                ZadVideoAdapter.this.onAdError(errorInfo);
                listener.onAdError(errorInfo);
            }

            @Override
            public void onAdShow() {
                ZadVideoAdapter.this.onAdShow();
                // One zad show event produces both a show and an exposure, for the adapter and for
                // the listener.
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
                if (reward) {
                    onVideoComplete();
                    listener.onAdVideoCompleted();
                    // No reward details are passed on.
                    listener.onReward(null);
                }
            }

            @Override
            public void onAdClose() {
                // A full-screen video, whose onReward is ignored, counts as completed when it is
                // closed; a reward video already completed in onReward.
                if (!reward) {
                    onVideoComplete();
                    listener.onAdVideoCompleted();
                }
                onAdDismissed();
                listener.onAdDismissed();
            }
        };
        if (reward) {
            ZadSdkApi.loadRewardVideoAd(request.getActivity(), request.getSlotId(), events);
        } else {
            ZadSdkApi.loadFullScreenVideoAd(request.getActivity(), request.getSlotId(), events);
        }
        // True only means the load was requested; success or failure arrives later through the
        // listener.
        return true;
    }

    @Override
    public boolean show(Activity activity) {
        if (videoAd == null) {
            return false;
        }
        videoAd.show(activity);
        // Clearing the field means each loaded ad shows only once; another call returns false
        // until a new load completes.
        videoAd = null;
        return true;
    }

    @Override
    public boolean show() {
        return show(params.getActivity());
    }

    @Override
    public String getTag() {
        return tag;
    }
}
