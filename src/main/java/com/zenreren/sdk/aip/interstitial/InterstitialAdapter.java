/*
 * Loads an interstitial ad through the KsAdSDK load manager on a background task and later shows
 * it in an activity. doLoad hands the request to requestAd on AdExecutor. requestAd stores the
 * request, builds a KsScene from the slot id and, when the load succeeds, keeps the first ad and a
 * play config in fields that show reads. Load, error, click and exposure events go both to the
 * caller's InterstitialAdListener and to the AdAdapterBase hooks. show(Activity) does nothing
 * until a load has set interstitialAd.
 */
package com.zenreren.sdk.aip.interstitial;

import android.app.Activity;
import android.content.res.Configuration;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.zenreren.sdk.aip.adapter.AdAdapterBase;
import com.zenreren.sdk.aip.adapter.AdContext;
import com.zenreren.sdk.aip.adapter.AdExecutor;
import com.zenreren.sdk.aip.adapter.AdTypeUtils;
import com.zenreren.sdk.aip.request.AdRequest;
import com.zenreren.sdk.aip.request.InterstitialAdInfo;
import com.zenreren.sdk.aip.logging.AdLogger;
import com.zenreren.sdk.api.ErrorCode;
import com.zenreren.sdk.api.ErrorInfo;
import com.zenreren.sdk.api.VideoConfig;
import com.zenreren.sdk.api.interstitial.InterstitialAdListener;

import java.util.List;

public class InterstitialAdapter extends AdAdapterBase {
    public static final String TAG = "LLKSDIHIMPLTAG";

    /**
     * Set by requestAd when a load starts; the no-argument show reads its activity.
     */
    public InterstitialAdInfo adInfo;
    /**
     * playConfig and interstitialAd are assigned together in onInterstitialAdLoad, so both are
     * either still null or both set.
     */
    public KsVideoPlayConfig playConfig;
    public KsInterstitialAd interstitialAd;

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public boolean doLoad(AdRequest adInfo) {
        // The load runs off the calling thread, so doLoad returns true at once; success or failure
        // reaches the caller only through the listener callbacks.
        AdExecutor.execute(new Runnable() {
            @Override
            public void run() {
                requestAd(adInfo);
            }
        });
        return true;
    }


    @Override
    public boolean show() {
        // Uses the activity from the request stored by requestAd.
        return show(adInfo.getActivity());
    }

    @Override
    public boolean show(Activity activity) {
        // Before a successful load interstitialAd is null, so this call does nothing and still
        // returns true.
        if (interstitialAd != null) {
            interstitialAd.showInterstitialAd(activity, playConfig);
        }
        return true;
    }

    /**
     * Orientation is read from the application context when the ad loads, not when it is shown,
     * and feeds showLandscape in the play config.
     */
    private boolean isLandscape() {
        int orientation = AdTypeUtils.getOrientation(AdContext.getAppContext());
        boolean isLandscape = (orientation == Configuration.ORIENTATION_LANDSCAPE);
        return isLandscape;
    }

    public void requestAd(AdRequest adInfo) {
        // The request must be an InterstitialAdInfo, or this cast throws ClassCastException before
        // any listener is called.
        this.adInfo = (InterstitialAdInfo) adInfo;
        final InterstitialAdListener listener = adInfo.getUserData();
        final VideoConfig videoConfig = adInfo.getVideoConfig();

        int width = this.adInfo.getAdSize().getAdWidth();
        int height = this.adInfo.getAdSize().getAdHeight();
        // A width of zero or less falls back to the screen width, while only a negative height is
        // clamped to 0. For example, a size of (-1, -5) becomes (screen width, 0), and (0, 0)
        // becomes (screen width, 0).
        if (width <= 0) {
            width = AdTypeUtils.getScreenWidth(this.adInfo.getContext());
        }

        if (height < 0) {
            height = 0;
        }
        AdLogger.logIfEnabled(TAG, "hle-sp1 p1 = %s , p2 = %s", width, height);
        // Long.valueOf parses the slot id string, so a non-numeric id throws NumberFormatException
        // on the executor thread and no load callback follows.
        KsScene scene = new KsScene.Builder(Long.valueOf(this.adInfo.getSlotId())).build();

        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                // The SDK's code and message are passed through unchanged, first to the caller's
                // listener and then to the base class.
                ErrorInfo errorInfo = new ErrorInfo(code, msg);
                listener.onAdError(errorInfo);
                onAdError(errorInfo);
            }

            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                // A null or empty list is reported as error 111. Only the first ad in the list is
                // used.
                if (list != null && list.size() > 0) {
                    interstitialAd = list.get(0);
                    // Sound is on unless a VideoConfig is present and asks for muted autoplay. A
                    // null config gives sound on, and isAutoPlayMuted() true gives
                    // videoSoundEnable(false).
                    playConfig = (new KsVideoPlayConfig.Builder())
                            .videoSoundEnable(videoConfig == null || !videoConfig.isAutoPlayMuted())
                            .showLandscape(isLandscape())
                            .build();
                    // The interaction listener is attached before onAdLoaded is reported, so it
                    // catches events from a show the caller starts right away.
                    interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {

                        @Override
                        public void onAdClicked() {
                            InterstitialAdapter.this.onAdClicked();
                            listener.onAdClicked();
                        }

                        @Override
                        public void onAdShow() {
                            // One SDK show event is reported as exposure to the base class and as
                            // both show and exposure to the caller.
                            onAdExposure();
                            listener.onAdShow();
                            listener.onAdExposure();
                        }

                        @Override
                        public void onAdClosed() {

                        }

                        @Override
                        public void onPageDismiss() {
                        }

                        @Override
                        public void onVideoPlayError(int code, int extra) {
                            AdLogger.logIfEnabled(TAG, "onVideoPlayError s = %s ,i = %d", code, extra);
                            // The integer extra becomes the error message text, so
                            // onVideoPlayError(code, 3) yields an ErrorInfo with message "3".
                            ErrorInfo errorInfo = new ErrorInfo(code, String.valueOf(extra));
                            listener.onAdError(errorInfo);
                            onAdError(errorInfo);
                        }

                        @Override
                        public void onSkippedAd() {
                        }

                        @Override
                        public void onVideoPlayStart() {

                        }

                        @Override
                        public void onVideoPlayEnd() {

                        }
                    });
                    // The caller receives this adapter itself as the loaded ad so that it can call
                    // show on it.
                    listener.onAdLoaded(InterstitialAdapter.this);
                } else {
                    ErrorInfo errorInfo = new ErrorInfo(ErrorCode.ERROR_LOAD, "数据为空!");
                    listener.onAdError(errorInfo);
                    onAdError(errorInfo);
                }
            }
        });

        AdLogger.logIfEnabled(TAG, "hle-sp1");
    }

}
