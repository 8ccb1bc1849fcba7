package com.zenreren.sdk.aip.core.support.image;

/**
 * Priority of an image request; the loader takes requests in their order whatever it is.
 */
public enum RequestPriority {
    /**
     * The only value; the loader does not read it.
     */
    DEFAULT
}
