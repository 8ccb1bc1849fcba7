// Stand-in for the GDT (Tencent) ad SDK's init entry (not the vendor's code): keeps the app id it is given.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    private Context context;
    private String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /** The SDK version this stand-in plays. */
    public String getSDKVersion() {
        return "4.400.1270";
    }

    public void initWith(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }
}
