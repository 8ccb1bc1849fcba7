package com.zenreren.sdk.api.video;

import java.util.Map;

/**
 * Listener of AdForm.loadFullScreenVideoAd: a reward video's listener that hears no reward.
 */
public interface FullScreenVideoAdListener extends RewardVideoAdListener {
    /**
     * Empty by default, so a full-screen listener ignores any reward it is sent.
     */
    @Override
    default void onReward(Map<String, Object> map) {
    }
}
