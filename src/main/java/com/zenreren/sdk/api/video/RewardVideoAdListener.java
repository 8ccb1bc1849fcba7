/*
 * Callback contract for reward video ads, adding video, reward and lifecycle events to
 * AdBaseListener, plus a ready-made EMPTY implementation that only logs each event it receives.
 */
package com.zenreren.sdk.api.video;

import com.zenreren.sdk.aip.logging.AdLogger;
import com.zenreren.sdk.api.AdBaseListener;
import com.zenreren.sdk.api.AdInterface;
import com.zenreren.sdk.api.ErrorInfo;

import java.util.Map;

public interface RewardVideoAdListener extends AdBaseListener {
    /**
     * Usable wherever a listener must not be null; its onAdError, declared in AdBaseListener
     * rather than here, logs a null ErrorInfo as empty instead of failing.
     */
    public static final RewardVideoAdListener EMPTY = new RewardVideoAdListener() {
        public static final String TAG = "RewardVideoAdEmptyListenerEmpty";

        @Override
        public void onAdClicked() {
            AdLogger.logIfEnabled(TAG, "onAdClicked");
        }

        @Override
        public void onAdDismissed() {
            AdLogger.logIfEnabled(TAG, "onAdDismissed");
        }

        @Override
        public void onAdExposure() {
            AdLogger.logIfEnabled(TAG, "onAdExposure");
        }

        @Override
        public void onAdLoaded(AdInterface adInterface) {
            AdLogger.logIfEnabled(TAG, "onAdLoaded");
        }

        @Override
        public void onAdError(ErrorInfo errorInfo) {
            AdLogger.logIfEnabled(TAG, "onAdError = " + (errorInfo != null ? errorInfo.toString() : "empty"));
        }

        @Override
        public void onAdShow() {
            AdLogger.logIfEnabled(TAG, "onAdShow");
        }

        @Override
        public void onAdVideoCached() {
            AdLogger.logIfEnabled(TAG, "onAdVideoCached");
        }

        @Override
        public void onAdVideoCompleted() {
            AdLogger.logIfEnabled(TAG, "onAdVideoCompleted");
        }

        @Override
        public void onReward(Map<String, Object> map) {
            AdLogger.logIfEnabled(TAG, "onReward");
        }
    };

    void onAdClicked();

    void onAdDismissed();

    void onAdExposure();

    void onAdLoaded(AdInterface adInterface);

    void onAdShow();

    void onAdVideoCached();

    void onAdVideoCompleted();

    /**
     * RewardVideoAd and MIRewardVideoAd pass this map through unchanged to the caller's listener.
     */
    void onReward(Map<String, Object> map);

}
