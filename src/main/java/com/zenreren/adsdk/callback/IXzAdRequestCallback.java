package com.zenreren.adsdk.callback;

/**
 * How one ad source's request ended: the helper tries the next source after a failure.
 */
public interface IXzAdRequestCallback {

    /**
     * Ends the chain of sources. No later source is requested.
     */
    void onSuccess();

    /**
     * The helper reports the failure and requests the next source.
     */
    void onFailed(String errCode, String errMsg);
}
