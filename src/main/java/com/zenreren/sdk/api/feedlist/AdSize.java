package com.zenreren.sdk.api.feedlist;

/**
 * Wanted ad size in pixels; 0 or less lets the adapter choose (AUTO).
 */
public class AdSize {
    /**
     * 0 by 0; any size of 0 or less is treated like this.
     */
    public static final AdSize AUTO = new AdSize(0, 0);

    private final int adWidth;
    private final int adHeight;

    /**
     * Values are not checked.
     */
    public AdSize(int adWidth, int adHeight) {
        this.adWidth = adWidth;
        this.adHeight = adHeight;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public int getAdHeight() {
        return adHeight;
    }
}
