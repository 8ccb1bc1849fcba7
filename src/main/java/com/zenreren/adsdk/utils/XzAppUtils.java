package com.zenreren.adsdk.utils;

import android.app.Application;

/**
 * The process's Application, found without init (null when there is none).
 */
public class XzAppUtils {

    public static Application getApplication() {
        try {
            // Reaches a framework method by reflection; any failure returns null instead of
            // throwing.
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
