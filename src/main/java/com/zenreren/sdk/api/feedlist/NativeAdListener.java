package com.zenreren.sdk.api.feedlist;

/**
 * Listener given when a NativeAdData is bound to a view: exposure and clicks.
 */
public interface NativeAdListener extends AdDataListener {
    /**
     * Called on a click of the view this ad data is bound to.
     */
    void onADClicked();
}
