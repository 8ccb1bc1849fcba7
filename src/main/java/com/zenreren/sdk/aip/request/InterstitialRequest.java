package com.zenreren.sdk.aip.request;

/**
 * A native/feed request for a number of ads.
 */
public class InterstitialRequest extends AdRequest {
    /**
     * 1 until AdPlugin's feed loads overwrite it with the form's count.
     */
    public int adCount = 1;

    public InterstitialRequest(String appKey, String slotId) {
        super(appKey, slotId);
    }

    public int getAdCount() {
        return adCount;
    }
}
