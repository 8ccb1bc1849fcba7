package com.zenreren.sdk.api;

/**
 * Extra data an ad can carry; the adapters of this SDK give none.
 */
public class AdBundle {
}
