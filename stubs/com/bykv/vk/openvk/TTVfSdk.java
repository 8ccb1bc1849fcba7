// Stand-in for the Pangle ad SDK's init entry (not the vendor's code): init needs nothing here.
package com.bykv.vk.openvk;

import android.content.Context;

public class TTVfSdk {

    public static void init(Context context, TTVfConfig config) {
    }
}
