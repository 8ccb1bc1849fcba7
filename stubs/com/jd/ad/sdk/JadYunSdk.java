// Stand-in for the JD ad SDK's init entry (not the vendor's code): init needs nothing here.
package com.jd.ad.sdk;

import android.app.Application;

public class JadYunSdk {

    public static void init(Application application, JadYunSdkConfig config) {
    }
}
