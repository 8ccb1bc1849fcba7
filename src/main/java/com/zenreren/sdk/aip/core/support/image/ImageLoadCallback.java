package com.zenreren.sdk.aip.core.support.image;

/**
 * Hears the end of an image load, on the loader's thread.
 */
public interface ImageLoadCallback {
    /**
     * Called only after the whole body was copied into the task's temp file.
     */
    void onLoaded(ImageTask task, FileResolver resolver);

    /**
     * Receives any error of the fetch; onLoaded is then never called.
     */
    void onFailed(Exception err);
}
