package com.zenreren.sdk.aip.core.support.image;

/**
 * Priority of an image request, kept with its task.
 */
public enum RequestPriority {
    DEFAULT
}
