/*
 * Loads a full-screen interstitial video ad through UnifiedInterstitialAD, and forwards its
 * callbacks to the request's FullScreenVideoAdListener and to the AdAdapterBase hooks. doLoad
 * builds the ad, applies either the request's VideoConfig or a default one, and starts the load.
 * show() relies on the params and ad that doLoad stored. The callback that counts as loaded
 * depends on the SDK version: before 4.37 it is onADReceive; from 4.37 it is onRenderSuccess, and
 * onRenderFail is then reported as a load error. AdReporter is called on receive, render success
 * and exposure, and once right after construction.
 */
package com.zenreren.sdk.aip.ad.video;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.zenreren.sdk.aip.adapter.AdAdapterBase;
import com.zenreren.sdk.aip.adapter.gdt.TimeUtil;
import com.zenreren.sdk.aip.ad.gdt.compat.VideoAdHelper;
import com.zenreren.sdk.aip.ad.gdt.report.AdReporter;
import com.zenreren.sdk.aip.request.AdRequest;
import com.zenreren.sdk.aip.request.FullScreenAdRequest;
import com.zenreren.sdk.aip.logging.AdLogger;
import com.zenreren.sdk.api.ErrorCode;
import com.zenreren.sdk.api.ErrorInfo;
import com.zenreren.sdk.api.VideoConfig;
import com.zenreren.sdk.api.video.FullScreenVideoAdListener;

public class FullScreenVideoAdapter extends AdAdapterBase {

    public static final String TAG = "LLGDTFSVHI";
    /**
     * Default used when the request brings no VideoConfig: muted auto-play, with both play
     * policies set to 1.
     */
    public final VideoConfig videoConfig = new VideoConfig.Builder()
            .setVideoPlayPolicy(1)
            .setAutoPlayPolicy(1)
            .setAutoPlayMuted(true)
            .build();

    public UnifiedInterstitialAD interstitialAd;
    public FullScreenAdRequest params;

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public boolean doLoad(final AdRequest request) {
        this.params = (FullScreenAdRequest) request;
        // Every callback below calls this listener without a null check, so the request must carry
        // one.
        final FullScreenVideoAdListener listener = request.getUserData();

        // From 4.37 on, the ad counts as loaded only after rendering succeeded
        final boolean loadOnRender = TimeUtil.getSdkVersion() >= 4.37;
        Activity activity = request.getActivity();

        // Without an activity the ad cannot be built; both sides get error 112 and doLoad returns
        // false.
        if (activity == null) {
            ErrorInfo errorInfo = new ErrorInfo(112, "activity not found!");
            onAdError(errorInfo);
            listener.onAdError(errorInfo);
            return false;
        }

        // The field is assigned before loading starts, and the callbacks read it through the
        // adapter.
        interstitialAd = new UnifiedInterstitialAD(activity, request.getAppKey(), request.getSlotId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADClicked() {
                onAdClicked();
                listener.onAdClicked();
            }

            @Override
            public void onADLeftApplication() {
                AdLogger.debugLog(TAG, "onADLeftApplication");
            }

            @Override
            public void onADOpened() {
                // Only the caller's listener hears onAdShow here; the base hook has no show event
                // in this adapter.
                listener.onAdShow();
            }

            @Override
            public void onADExposure() {
                new AdReporter().report(request, interstitialAd);
                onAdExposure();
                listener.onAdExposure();
            }

            @Override
            public void onADClosed() {
                onAdDismissed();
                listener.onAdDismissed();
            }

            @Override
            public void onADReceive() {
                // A receive callback arriving while the field is null is ignored entirely.
                if (interstitialAd != null) {
                    new AdReporter().report(request, interstitialAd);
                    if (!loadOnRender) {
                        listener.onAdLoaded(FullScreenVideoAdapter.this);
                        onAdLoaded(FullScreenVideoAdapter.this);
                    }
                }
            }

            @Override
            public void onNoAD(AdError error) {
                ErrorInfo errorInfo = new ErrorInfo(error.getErrorCode(), error.getErrorMsg());
                onAdError(errorInfo);
                listener.onAdError(errorInfo);
            }

            @Override
            public void onVideoCached() {
                AdLogger.debugLog(TAG, "onVideoCached");
                listener.onAdVideoCached();
            }

            @Override
            public void onRenderFail() {
                AdLogger.logIfEnabled(TAG, "onRenderFail");
                // From 4.37 on, a failed render is the load's outcome.
                if (loadOnRender) {
                    ErrorInfo errorInfo = new ErrorInfo(ErrorCode.ERROR_LOAD, "渲染失败");
                    onAdError(errorInfo);
                    listener.onAdError(errorInfo);
                }
            }

            @Override
            public void onRenderSuccess() {
                AdLogger.logIfEnabled(TAG, "onRenderSuccess");
                new AdReporter().report(request, interstitialAd);
                if (loadOnRender) {
                    listener.onAdLoaded(FullScreenVideoAdapter.this);
                    onAdLoaded(FullScreenVideoAdapter.this);
                }
            }
        });

        // A config on the request takes priority over the default.
        VideoConfig videoConfig = request.getVideoConfig();
        if (videoConfig == null) {
            videoConfig = this.videoConfig;
        }

        // Report and config failures are printed and ignored, and doLoad still returns true.
        try {
            new AdReporter().report(request, interstitialAd);
            VideoAdHelper.setConfig(interstitialAd, videoConfig);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Called outside the try, so an exception from starting the load propagates out of doLoad.
        interstitialAd.loadFullScreenAD();

        return true;
    }

    @Override
    public boolean show() {
        // params comes from doLoad, so show() before doLoad throws NullPointerException.
        return showAd(params.getActivity());
    }

    /**
     * Any exception from showing, for example with no ad loaded, becomes a false return.
     */
    private boolean showAd(Activity activity) {
        try {
            VideoAdHelper.show(interstitialAd, activity);
            return true;
        }
        catch (Exception ignore) {
            return false;
        }
    }

    @Override
    public boolean show(Activity activity) {
        return showAd(activity);
    }
}
