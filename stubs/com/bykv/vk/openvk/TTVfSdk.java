// Stand-in for the Pangle ad SDK's init entry (not the vendor's code): keeps what it is given.
package com.bykv.vk.openvk;

import android.content.Context;

public class TTVfSdk {
    private static Context context;
    private static TTVfConfig config;

    public static void init(Context context, TTVfConfig config) {
        TTVfSdk.context = context.getApplicationContext();
        TTVfSdk.config = config;
    }
}
