/*
 * A base IRecycler whose recycle() only sets a volatile flag and reports success; isRecycled()
 * then answers true on any thread.
 */
package com.zenreren.sdk.api.hp;

/**
 * Remembers that recycle() ran.
 */
public class DefaultRecycler implements IRecycler {
    private volatile boolean recycled;

    @Override
    public boolean isRecycled() {
        return recycled;
    }

    @Override
    public boolean recycle() {
        recycled = true;
        return true;
    }
}
