// Stand-in for the zad ad SDK's init entry (not the vendor's code): keeps what it is given.
package com.zad.sdk.Oapi;

import android.app.Application;

public class ZadSdkApi {
    private static Application application;
    private static String appId;
    private static String adId;

    public static void init(Application application, String appId, String adId) {
        ZadSdkApi.application = application;
        ZadSdkApi.appId = appId;
        ZadSdkApi.adId = adId;
    }
}
