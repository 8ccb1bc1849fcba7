package com.zenreren.sdk.api;

/**
 * Common type of every listener a load call of AdForm takes.
 */
public interface AdListener {
}
