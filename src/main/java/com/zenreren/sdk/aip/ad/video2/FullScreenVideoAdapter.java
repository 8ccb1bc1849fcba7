/*
 * Loads and shows a full-screen video ad through the KsAdSDK loader. doLoad queues requestAd on
 * AdExecutor and returns at once. requestAd stores the request, builds a scene from the slot id
 * and, in the SDK callback, keeps one ad in ksAd. show then reads that ad and the stored request,
 * attaches an interaction listener and plays the ad. Each SDK event goes first to the base class
 * hooks and then to the FullScreenVideoAdListener taken from the request's user data.
 */
package com.zenreren.sdk.aip.ad.video2;

import android.app.Activity;
import android.content.res.Configuration;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.zenreren.sdk.aip.adapter.AdAdapterBase;
import com.zenreren.sdk.aip.adapter.AdExecutor;
import com.zenreren.sdk.aip.request.AdRequest;
import com.zenreren.sdk.aip.request.FullScreenAdRequest;
import com.zenreren.sdk.aip.logging.AdLogger;
import com.zenreren.sdk.api.ErrorCode;
import com.zenreren.sdk.api.ErrorInfo;
import com.zenreren.sdk.api.video.FullScreenVideoAdListener;

import java.util.List;

public class FullScreenVideoAdapter extends AdAdapterBase {

    public static final String AD_TYPE = "LLKSRVFULSCRHIML";

    /**
     * Written only by the load callback and read by showAd. It stays null until a load succeeds.
     */
    public KsFullScreenVideoAd ksAd;
    /**
     * Kept so showAd can reach the listener, activity and context of the request that loaded ksAd.
     */
    public FullScreenAdRequest request;

    private void requestAd(AdRequest adRequest) {
        // The slot id must parse as a long. If it doesn't, NumberFormatException is thrown before
        // any listener call, and doLoad only prints it.
        KsScene scene = new KsScene.Builder(Long.parseLong(adRequest.getSlotId())).build();
        final FullScreenVideoAdListener listener = adRequest.getUserData();
        // A request that is not a FullScreenAdRequest throws ClassCastException here, after the
        // scene is built, so no load starts.
        this.request = (FullScreenAdRequest) adRequest;
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {


            @Override
            public void onError(int code, String msg) {
                ErrorInfo error = new ErrorInfo(code, msg);
                onAdError(error);
                listener.onAdError(error);
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                // Null and empty lists are both reported as ERROR_LOAD and leave any earlier ksAd
                // in place.
                if (list == null || list.size() <= 0) {
                    ErrorInfo error = new ErrorInfo(ErrorCode.ERROR_LOAD, "数据为空!");
                    onAdError(error);
                    listener.onAdError(error);
                    return;
                }
                // Falls back to the first ad. If none is enabled, ksAd is still set and onAdLoaded
                // still fires, but showAd later returns false for it. For example, with [disabled,
                // enabled, enabled] the loop picks index 1.
                ksAd = list.get(0);
                // Prefer the first ad that is still enabled
                for (KsFullScreenVideoAd ad : list) {
                    if (ad.isAdEnable()) {
                        ksAd = ad;
                        break;
                    }
                }
                onAdLoaded(FullScreenVideoAdapter.this);
                listener.onAdLoaded(FullScreenVideoAdapter.this);
            }

            @Override
            public void onRequestResult(int i) {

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
        // true only means the task was queued. Load results arrive through the listeners.
        return true;
    }

    @Override
    public boolean show() {
        // Reads request, which the background task sets, so calling this before that task has run
        // throws NullPointerException.
        return showAd(request.getActivity());
    }

    @Override
    public boolean show(Activity activity) {
        return showAd(activity);
    }

    private boolean showAd(Activity activity) {
        // Returns false without notifying the listener when nothing was loaded or the ad is no
        // longer enabled.
        if (ksAd == null || !ksAd.isAdEnable()) {
            return false;
        }

        final FullScreenVideoAdListener listener = this.request.getUserData();

        // The interaction listener is attached again on each show call, just before playback
        // starts.
        ksAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            // 视频开始播放
            @Override
            public void onVideoPlayStart() {
                onAdShow();
                listener.onAdShow();
                listener.onAdExposure();
            }

            // 视频播放结束
            @Override
            public void onVideoPlayEnd() {
                onVideoComplete();
                listener.onAdVideoCompleted();
            }

            // 视频播放异常
            @Override
            public void onVideoPlayError(int code, int extra) {
                ErrorInfo error = new ErrorInfo(code, "播放失败");
                onAdError(error);
                listener.onAdError(error);
            }

            // 用户跳过视频
            @Override
            public void onSkippedVideo() {
                AdLogger.log(getTag(), "onSkippedVideo");
            }

            // 广告关闭
            @Override
            public void onPageDismiss() {
                onAdDismissed();
                listener.onAdDismissed();
            }

            // 广告点击
            @Override
            public void onAdClicked() {
                FullScreenVideoAdapter.this.onAdClicked();
                listener.onAdClicked();
            }
        });
        KsVideoPlayConfig.Builder builder = new KsVideoPlayConfig.Builder();

        // Orientation is read from the request's context, not from the activity passed in, so
        // show(Activity) still follows the loading context. A portrait configuration keeps the
        // builder default.
        Configuration configuration = request.getContext().getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            builder.showLandscape(true);
        }

        ksAd.showFullScreenVideoAd(activity, builder.build());
        return true;
    }

    @Override
    public String getTag() {
        return AD_TYPE;
    }
}
