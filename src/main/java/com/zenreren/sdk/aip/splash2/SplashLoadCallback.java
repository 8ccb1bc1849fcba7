package com.zenreren.sdk.aip.splash2;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.zenreren.sdk.aip.adapter.AdAdapterBase;
import com.zenreren.sdk.aip.logging.AdLogger;
import com.zenreren.sdk.api.ErrorInfo;
import com.zenreren.sdk.api.splash.SplashAdExtListener;

/**
 * Receives the splash load result for a SplashLoadTask: an error goes to the caller's listener,
 * and a loaded ad is stored on the adapter and reported as loaded.
 */
public  class SplashLoadCallback implements KsLoadManager.SplashScreenAdListener {
    public final SplashLoadTask task;
    public SplashLoadCallback(SplashLoadTask splashLoadTask) {
        this.task = splashLoadTask;
    }

    @Override
    public void onError(int code, String msg) {
        AdLogger.logIfEnabled(SplashAdapter.TAG, "onError code = %s,msg = %s", code, msg);
        ErrorInfo errorInfo = new ErrorInfo(code, msg);
        // The error is passed only to the caller's listener; the adapter's error hook is not
        // called here.
        task.listener.onAdError(errorInfo);
    }


    @Override
    public void onRequestResult(int i) {

    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd splash) {
        AdLogger.logIfEnabled(SplashAdapter.TAG, "onSplashAdLoad");
        // splashAd is stored for show() whatever the listener. Only a SplashAdExtListener gets
        // onAdLoaded. The loaded report is made in both cases.
        task.adapter.splashAd = splash;
        if (task.listener instanceof SplashAdExtListener) {
            ((SplashAdExtListener) task.listener).onAdLoaded(task.adapter);
        }
        // The base class is told that the adapter has loaded, with the adapter itself as the
        // argument.
        AdAdapterBase adapter = task.adapter;
        adapter.onAdLoaded(adapter);
    }
}
