package com.zenreren.sdk.aip.adapter.bid.util;

import android.os.Build;

/**
 * The system build's facts for bid requests.
 */
public class RomUtil {
    public static String getRomVersion() {
        // The build's display label, a free-form string set by the vendor.
        return Build.DISPLAY;
    }
}
