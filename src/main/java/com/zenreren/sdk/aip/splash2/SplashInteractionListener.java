/*
 * Relays KsSplashScreenAd interaction events to the SplashAdapter and to the caller's
 * SplashAdListener, and decides when the splash is dismissed. A click sets the shared clicked
 * flag, so onAdShowEnd does not dismiss; SplashClickTask dismisses 1000 ms after the click
 * instead. A skip and a download-tips dismiss or cancel each dismiss at once.
 */
package com.zenreren.sdk.aip.splash2;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.zenreren.sdk.aip.adapter.AdExecutor;
import com.zenreren.sdk.aip.logging.AdLogger;
import com.zenreren.sdk.api.ErrorInfo;
import com.zenreren.sdk.api.splash.SplashAdExtListener;
import com.zenreren.sdk.api.splash.SplashAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class SplashInteractionListener implements  KsSplashScreenAd.SplashScreenAdInteractionListener {

    public final SplashAdapter adapter;
    /**
     * The same flag object that SplashAdapter.showAd created, so a click seen here stops the
     * dismissal in onAdShowEnd.
     */
    public final AtomicBoolean clicked;
    public final SplashAdListener listener;
    public SplashInteractionListener(SplashAdapter adapter,AtomicBoolean clicked, SplashAdListener listener) {
        this.adapter = adapter;
        this.clicked = clicked;
        this.listener = listener;
    }
    @Override
    public void onAdClicked() {
        AdLogger.debugLog(SplashAdapter.TAG, "onAdClicked");
        // The flag is set first so that an onAdShowEnd arriving after the click finds it true.
        clicked.set(true);
        adapter.reset();
        // The delayed dismissal runs on the main handler 1000 ms after the click.
        AdExecutor.getMainHandler().postDelayed(new SplashClickTask(this),1000);
        adapter.onAdClicked();
        listener.onAdClicked();
    }

    @Override
    public void onAdShowStart() {
        AdLogger.logIfEnabled(SplashAdapter.TAG, "onAdShow");
        adapter.onAdExposure();
        listener.onAdShow();
        listener.onAdExposure();
    }

    @Override
    public void onAdShowError(int code, String extra) {
        // Show errors reach the adapter before the caller's listener.
        ErrorInfo errorInfo = new ErrorInfo(code, extra);
        adapter.onAdError(errorInfo);
        listener.onAdError(errorInfo);
    }

    @Override
    public void onSkippedAd() {
        AdLogger.logIfEnabled(SplashAdapter.TAG, "onAdSkip");
        if (listener instanceof SplashAdExtListener) {
            ((SplashAdExtListener) listener).onAdSkip();
        }
        adapter.dismiss(listener);
    }

    @Override
    public void onAdShowEnd() {
        AdLogger.logIfEnabled(SplashAdapter.TAG, "onAdTimeOver");
        // Without a click the end of the ad dismisses the splash; after a click the delayed
        // SplashClickTask does it.
        if (!clicked.get()) {
            adapter.dismiss(listener);
        }
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {
        adapter.dismiss(listener);
    }

    @Override
    public void onDownloadTipsDialogCancel() {
        adapter.dismiss(listener);
    }
}
