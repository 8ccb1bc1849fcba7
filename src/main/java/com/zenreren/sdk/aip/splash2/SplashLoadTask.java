package com.zenreren.sdk.aip.splash2;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.zenreren.sdk.api.splash.SplashAdListener;

/**
 * Builds a KsScene from the slot id with the mini window turned off and asks the KsAdSDK load
 * manager for a splash ad, with results going to a SplashLoadCallback. SplashAdapter.doLoad posts
 * it to the main handler.
 */
public class SplashLoadTask implements Runnable {
    public final SplashAdapter adapter;
    public final String slotId;
    public final SplashAdListener listener;
    public SplashLoadTask(SplashAdapter adapter, String slotId, SplashAdListener listener) {
        this.adapter = adapter;
        this.slotId = slotId;
        this.listener = listener;
    }

    @Override
    public void run() {
        // A non-numeric slot id makes Long.valueOf throw NumberFormatException on the main thread,
        // and no load callback follows.
        KsScene scene = new KsScene.Builder(Long.valueOf(slotId)).needShowMiniWindow(false).build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new SplashLoadCallback(this));
    }

}
