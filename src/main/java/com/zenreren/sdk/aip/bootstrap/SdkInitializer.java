/*
 * Passes the given context, app id and app name to KsAdSDK.init in a config that shows
 * notifications and turns debug mode off.
 */
package com.zenreren.sdk.aip.bootstrap;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

public class SdkInitializer {
    public static void init(Context context, String appId, String appName) {
        KsAdSDK.init(
                context,
                new SdkConfig.Builder()
                        .appId(appId)
                        .appName(appName)
                        .showNotification(true)
                        .debug(false)
                        .build()
        );
    }
}
