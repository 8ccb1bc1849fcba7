package com.zenreren.sdk.api.feedlist;

/**
 * Listener of AdForm.loadFeedListAd2; the feed adapters deliver native ad data to it.
 */
public interface NativeExpressLoadListener extends FeedListNativeAdListener {
}
