/*
 * Every output method checks isOpenLog before calling android.util.Log, so nothing is logged by
 * default; the one-argument d reuses XzDataConfig.TAG as its tag.
 */
package com.zenreren.adsdk.utils;

import android.util.Log;

/**
 * SDK log switch: writes to logcat only after init(true).
 */
public class JkLogUtils {

    /**
     * Public, so code may also set it directly without going through init.
     */
    public static boolean isOpenLog = false;

    public static void init(boolean openLog) {
        isOpenLog = openLog;
    }

    public static void d(String msg) {
        d(XzDataConfig.TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isOpenLog) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isOpenLog) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (isOpenLog) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String... msgs) {
        if (isOpenLog) {
            // Joins the parts with single spaces: e(tag, "load", "failed") logs "load failed".
            Log.e(tag, String.join(" ", msgs));
        }
    }
}
