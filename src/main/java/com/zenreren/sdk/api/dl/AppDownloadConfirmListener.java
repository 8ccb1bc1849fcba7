package com.zenreren.sdk.api.dl;

/**
 * Set by the host to decide on app downloads an ad starts; carried along with the request.
 */
public interface AppDownloadConfirmListener {
}
