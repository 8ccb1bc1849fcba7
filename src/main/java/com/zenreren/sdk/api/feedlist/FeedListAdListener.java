package com.zenreren.sdk.api.feedlist;

/**
 * Listener of AdForm.loadFeedListAd; the feed adapters deliver native ad data to it.
 */
public interface FeedListAdListener extends FeedListNativeAdListener {
}
