package com.zenreren.sdk.api;

/**
 * A listener that hears the errors of a load: failed preconditions, no plug-in slot, ad-network errors.
 */
public interface AdBaseListener extends AdListener {
    /**
     * In AdPlugin, a load that reports here returns null.
     */
    void onAdError(ErrorInfo errorInfo);
}
