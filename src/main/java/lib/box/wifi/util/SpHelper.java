/*
 * Static string and boolean access to one private SharedPreferences file, fetched from the
 * application context on every call. Writes use apply, so reads in the same process see them at
 * once while the disk write happens later.
 */
package lib.box.wifi.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.home.base.AppGlobals;

/**
 * The app's key-value store: one SharedPreferences file of the application.
 */
public class SpHelper {
    /**
     * Renaming this points every key at a new, empty file.
     */
    public static final String FILE_NAME = "wifi_box_sp";

    private static SharedPreferences preferences() {
        return AppGlobals.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
