// Stand-in for the JD ad SDK's init entry (not the vendor's code): keeps what it is given.
package com.jd.ad.sdk;

import android.app.Application;

public class JadYunSdk {
    private static Application application;
    private static JadYunSdkConfig config;

    public static void init(Application application, JadYunSdkConfig config) {
        JadYunSdk.application = application;
        JadYunSdk.config = config;
    }
}
