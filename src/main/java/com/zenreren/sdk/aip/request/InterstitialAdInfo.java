package com.zenreren.sdk.aip.request;

import com.zenreren.sdk.api.feedlist.AdSize;

/**
 * An interstitial request with the wanted ad size.
 */
public class InterstitialAdInfo extends AdRequest {
    /**
     * AUTO until AdPlugin.li overwrites it with the form's size.
     */
    public AdSize adSize = AdSize.AUTO;

    public InterstitialAdInfo(String appKey, String slotId) {
        super(appKey, slotId);
    }

    public AdSize getAdSize() {
        return adSize;
    }
}
