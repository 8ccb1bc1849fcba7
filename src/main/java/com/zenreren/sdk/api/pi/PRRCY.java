package com.zenreren.sdk.api.pi;

/**
 * The handle a plug-in load returns; rye() releases it.
 */
public interface PRRCY {
    /**
     * Releases the handle; the result tells whether it did.
     */
    boolean rye();
}
