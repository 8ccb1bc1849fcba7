package com.zenreren.adsdk.net.callback;

/**
 * Outcome of one HTTP request: the response body as text, or why it failed.
 */
public interface IJkHttpCallback {

    void onReqSuccess(String result);

    /**
     * The failure comes as text only, with no code or exception.
     */
    void onReqFailed(String errorMsg);
}
