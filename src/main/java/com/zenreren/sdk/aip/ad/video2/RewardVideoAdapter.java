/*
 * Loads and shows a rewarded video ad through the KsAdSDK loader, in the same two stages as the
 * full-screen adapter. doLoad queues requestAd on AdExecutor, whose SDK callback keeps one ad in
 * ksAd, and show plays it with an interaction listener. Before loading, optional verification data
 * from the request is turned into reward callback extras on the scene. Events go first to the base
 * class hooks and then to the RewardVideoAdListener from the request's user data. When playback
 * starts, hideOverlay may alter the layout of the SDK's top activity.
 */
package com.zenreren.sdk.aip.ad.video2;

import android.app.Activity;
import android.content.res.Configuration;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.zenreren.sdk.aip.adapter.AdAdapterBase;
import com.zenreren.sdk.aip.adapter.AdExecutor;
import com.zenreren.sdk.aip.bid.BidLayoutFactory;
import com.zenreren.sdk.aip.adapter.bid.util.ViewUtils;
import com.zenreren.sdk.aip.request.AdRequest;
import com.zenreren.sdk.aip.request.FeedRequest;
import com.zenreren.sdk.aip.activity.ActivityStack;
import com.zenreren.sdk.aip.logging.AdLogger;
import com.zenreren.sdk.api.ErrorCode;
import com.zenreren.sdk.api.ErrorInfo;
import com.zenreren.sdk.api.VerificationData;
import com.zenreren.sdk.api.video.RewardVideoAdListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardVideoAdapter extends AdAdapterBase {


    public static final String AD_TYPE = "LLKSRVHIML";
    /**
     * Written only by the load callback. showAd returns false while it is null or not enabled.
     */
    public KsRewardVideoAd ksAd;
    /**
     * Because of the cast in requestAd, only FeedRequest instances are stored here. showAd reads
     * their listener, activity and context.
     */
    public FeedRequest request;

    private void requestAd(AdRequest adRequest) {

        // Any other request type throws ClassCastException here. doLoad catches it and only
        // prints it, so the listener is never told.
        this.request = (FeedRequest) adRequest;

        final RewardVideoAdListener listener = adRequest.getUserData();
        // A slot id that does not parse as a long throws NumberFormatException here, after request
        // is already stored. doLoad only prints the exception.
        KsScene scene = new KsScene.Builder(Long.parseLong(adRequest.getSlotId())).build();


        // A null map leaves the scene without reward extras, and the load still goes ahead.
        Map<String, String> extras = buildRewardExtras(adRequest.getVerification());
        if (extras != null) {
            scene.setRewardCallbackExtraData(extras);
            AdLogger.log(AD_TYPE, "Reward v1 = " + extras.get("thirdUserId") + " , v2 = " + extras.get("extraData"));
        } else {
            AdLogger.log(AD_TYPE, "Reward v1 and v2 Empty");
        }


        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {

            @Override
            public void onError(int code, String msg) {
                ErrorInfo error = new ErrorInfo(code, msg);
                onAdError(error);
                listener.onAdError(error);
            }

            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                AdLogger.log(AD_TYPE, "onRewardVideoAdLoad");
                // As in the full-screen adapter, a null or empty result is reported as error 111.
                if (list == null || list.size() <= 0) {
                    ErrorInfo error = new ErrorInfo(ErrorCode.ERROR_LOAD, "数据为空!");
                    onAdError(error);
                    listener.onAdError(error);
                    return;
                }

                // Same selection as the full-screen adapter. For example, [disabled, disabled]
                // leaves ksAd at index 0 and still reports loaded, but show then returns false.
                ksAd = list.get(0);
                // Prefer the first ad that is still enabled
                for (KsRewardVideoAd ad : list) {
                    if (ad.isAdEnable()) {
                        ksAd = ad;
                        break;
                    }
                }

                onAdLoaded(RewardVideoAdapter.this);
                listener.onAdLoaded(RewardVideoAdapter.this);
            }
        });
    }

    @Override
    public boolean doLoad(AdRequest adRequest) {
        AdExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    requestAd(adRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Returning true only confirms the task was queued.
        return true;
    }

    @Override
    public boolean show() {
        AdLogger.log(AD_TYPE, "show#1");
        // Relies on doLoad having run. Before that, request is null and this call throws.
        return showAd(request.getActivity());
    }

    @Override
    public boolean show(Activity activity) {
        AdLogger.log(AD_TYPE, "show#2");
        // The given activity hosts playback, but landscape is still decided by the request's
        // context in showAd.
        return showAd(activity);
    }

    private boolean showAd(final Activity activity) {
        // Returns false without any listener call, as in the full-screen adapter.
        if (ksAd == null || !ksAd.isAdEnable()) {
            return false;
        }

        final RewardVideoAdListener listener = this.request.getUserData();

        ksAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                RewardVideoAdapter.this.onAdClicked();
                listener.onAdClicked();
            }

            @Override
            public void onVideoPlayEnd() {
                onVideoComplete();
                listener.onAdVideoCompleted();
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                ErrorInfo error = new ErrorInfo(code, "播放失败");
                onAdError(error);
                listener.onAdError(error);
            }

            @Override
            public void onVideoPlayStart() {
                onAdShow();
                // Runs between onAdShow and the listener callbacks, while the SDK's playback
                // activity is expected on top. hideOverlay checks the top activity itself and does
                // nothing for any other one.
                hideOverlay();
                listener.onAdShow();
                listener.onAdExposure();
            }

            @Override
            public void onPageDismiss() {
                onAdDismissed();
                listener.onAdDismissed();
            }

            @Override
            public void onRewardVerify() {
                AdLogger.log(AD_TYPE, "onRewardVerify");
                // No reward details are passed, so the listener always receives null here.
                listener.onReward(null);
            }
        });
        KsVideoPlayConfig.Builder builder = new KsVideoPlayConfig.Builder();

        Configuration configuration = request.getContext().getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            builder.showLandscape(true);
        }

        ksAd.showRewardVideoAd(activity, builder.build());
        return true;
    }

    /**
     * Copies two verification entries into a new map: key.USER_ID becomes thirdUserId and
     * key.CUSTOM_DATA becomes extraData. It returns null for null data, or when reading either
     * entry throws, so the extras are set as a pair or not at all.
     */
    private Map<String, String> buildRewardExtras(VerificationData verification) {
        if (verification == null) {
            return null;
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put("thirdUserId", verification.getString("key.USER_ID"));
            map.put("extraData", verification.getString("key.CUSTOM_DATA"));
            return map;
        } catch (Exception e) {
            AdLogger.log(AD_TYPE, "SSSVOPTION EXP");
            return null;
        }
    }

    @Override
    public String getTag() {
        return AD_TYPE;
    }

    /**
     * Adjusts the layout of the top activity, but only when it belongs to the Kuaishou SDK.
     */
    private void hideOverlay() {
        // Each check returns early. The layout changes only when a top activity exists, its class
        // name starts with com.kwad.sdk, and ViewUtils does not report it as handled.
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity == null) {
            return;
        }

        String name = topActivity.getClass().getName();
        if (!name.startsWith("com.kwad.sdk")) {
            return;
        }

        if (ViewUtils.isHandled(topActivity)) {
            return;
        }

        // The window's decor view is cast to FrameLayout, so skipZLogo receives the whole window
        // root.
        BidLayoutFactory.skipZLogo((FrameLayout) topActivity.getWindow().getDecorView());
    }
}
