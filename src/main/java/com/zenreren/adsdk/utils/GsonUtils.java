/*
 * Wraps one Gson with default settings, created once and shared through get(); toJson serializes
 * any object with it.
 */
package com.zenreren.adsdk.utils;

import com.google.gson.Gson;

/**
 * The SDK's one Gson.
 */
public class GsonUtils {

    private static final GsonUtils instance = new GsonUtils();

    private final Gson gson = new Gson();

    public static GsonUtils get() {
        return instance;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
