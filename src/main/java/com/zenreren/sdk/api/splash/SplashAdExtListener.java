package com.zenreren.sdk.api.splash;

import com.zenreren.sdk.api.AdInterface;

/**
 * A splash listener that also hears the load, the countdown and the skip.
 */
public interface SplashAdExtListener extends SplashAdListener {
    void onAdLoaded(AdInterface adInterface);

    /**
     * Countdown tick, with the milliseconds left until the splash ends.
     */
    void onAdTick(long millisUntilFinished);

    void onAdSkip();
}
