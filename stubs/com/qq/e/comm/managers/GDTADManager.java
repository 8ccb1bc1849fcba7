// Stand-in for the GDT (Tencent) ad SDK's init entry (not the vendor's code): init needs nothing here.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /** The SDK version this stand-in plays. */
    public String getSDKVersion() {
        return "4.400.1270";
    }

    public void initWith(Context context, String appId) {
    }
}
