package com.zenreren.sdk.aip.adapter.bid.util;

import android.content.Context;

/**
 * The host app's facts for bid requests.
 */
public class AppUtil {
    public static String getAppName(Context context) {
        // Returns the label as the launcher shows it, whether it comes from a resource or is plain
        // text.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
