/*
 * Stores and reads string values in the private "xz_ad_sdk" preferences of the Application that
 * XzAppUtils finds.
 */
package com.zenreren.adsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences file.
 */
public class XzSharedPreUtils {

    private static SharedPreferences preferences() {
        // The file is looked up on every call; if XzAppUtils returns no Application, this throws
        // NullPointerException.
        return XzAppUtils.getApplication().getSharedPreferences("xz_ad_sdk", Context.MODE_PRIVATE);
    }

    public static void setPreferenceString(String key, String value) {
        // apply() writes to disk in the background, but the new value can be read in this process
        // at once.
        preferences().edit().putString(key, value).apply();
    }

    public static String getPreferenceString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }
}
