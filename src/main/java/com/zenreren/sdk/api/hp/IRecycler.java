package com.zenreren.sdk.api.hp;

/**
 * Something that holds ad resources and can release them.
 */
public interface IRecycler {
    boolean isRecycled();

    /**
     * Releases what is held; in DefaultRecycler, later isRecycled() calls report true.
     */
    boolean recycle();
}
