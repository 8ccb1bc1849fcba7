package com.zenreren.sdk.aip.adapter.gdt;

import com.qq.e.comm.managers.GDTADManager;

/**
 * The GDT SDK's version as a number: its first two parts, "4.400.1270" gives 4.4.
 */
public class TimeUtil {
    public static double getSdkVersion() {
        String[] parts = GDTADManager.getInstance().getSDKVersion().split("\\.");
        // A one-part version such as "4" gives 4.0; a non-numeric part throws
        // NumberFormatException.
        return Double.parseDouble(parts.length > 1 ? parts[0] + "." + parts[1] : parts[0]);
    }
}
