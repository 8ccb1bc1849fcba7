package com.zenreren.sdk.api.feedlist;

import com.zenreren.sdk.api.ErrorInfo;

/**
 * Hears whether the data of a native ad is ready.
 */
public interface AdLoadListener {

    /**
     * Does nothing; stands in where no listener was given.
     */
    AdLoadListener EMPTY = new AdLoadListener() {
        // Both methods are empty, so code can call it in place of a missing listener.
        @Override
        public void onLoadCompleted() {
        }

        @Override
        public void onLoadError(ErrorInfo errorInfo) {
        }
    };

    void onLoadCompleted();

    void onLoadError(ErrorInfo errorInfo);
}
