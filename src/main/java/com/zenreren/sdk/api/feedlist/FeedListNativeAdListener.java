package com.zenreren.sdk.api.feedlist;

import com.zenreren.sdk.api.AdBaseListener;

import java.util.List;

/**
 * Listener of AdForm.loadFeedListNativeAd: the loaded ads come as NativeAdData to bind.
 */
public interface FeedListNativeAdListener extends AdBaseListener {
    /**
     * Receives the loaded ads; failures arrive through onAdError instead.
     */
    void onAdLoaded(List<NativeAdData> list);
}
