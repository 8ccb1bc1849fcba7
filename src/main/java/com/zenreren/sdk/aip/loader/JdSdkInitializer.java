/*
 * Starts the JD ad SDK at most once per process, using the given app key as the SDK app id and
 * with SDK logging switched off.
 */
package com.zenreren.sdk.aip.loader;

import android.app.Application;
import android.content.Context;

import com.jd.ad.sdk.JadYunSdk;
import com.jd.ad.sdk.JadYunSdkConfig;
import com.zenreren.sdk.aip.logging.AdLogger;

import java.util.concurrent.atomic.AtomicBoolean;

public class JdSdkInitializer {
    public static AtomicBoolean initialized = new AtomicBoolean();

    static public void init(Context context,String appKey){
        // compareAndSet lets only the first caller, even across threads, run the setup; later
        // calls return at once, so an app key passed afterwards is ignored.
        if(initialized.compareAndSet(false,true)){
            AdLogger.debugLog("JD_TAG","init");
            JadYunSdkConfig config = new JadYunSdkConfig
                    .Builder()
                    .setAppId(appKey)
                    .setEnableLog(false)
                    .build();
            // The application context is cast to Application because the SDK init takes an
            // Application.
            JadYunSdk.init((Application)context.getApplicationContext(), config);
        }
    }
}
