/*
 * Initializes the third-party SDK that a request's platform needs; AdAdapterBase.loadAd calls it
 * just before doLoad.
 */
package com.zenreren.sdk.aip.adapter;

import com.zenreren.sdk.aip.bootstrap.SdkInitializer;
import com.zenreren.sdk.aip.adapter.gdt.GdtInitializer;
import com.zenreren.sdk.aip.adapter.gdt.TimeUtil;
import com.zenreren.sdk.aip.loader.JdSdkInitializer;
import com.zenreren.sdk.aip.request.AdRequest;
import com.zenreren.sdk.aip.logging.AdLogger;

public class PlatformInitializer {
    public static final String TAG = "LLADIILIZER";

    public static void init(AdRequest request) {
        int platform = request.getAdIndex();
        AdLogger.logIfEnabled(TAG, "SRT(%s)", platform);

        // Platform 100 is initialized only when TimeUtil.getSdkVersion() is at least 4.38. At 4.37
        // it just logs and skips the init, and doLoad still runs afterwards.
        double gdtMinSdkVer = 4.38;
        if (platform == AdPlatformIds.PLATFORM_100) {
            if(TimeUtil.getSdkVersion() >= gdtMinSdkVer){
                // ads gdt
                AdLogger.logIfEnabled(TAG, "GDTIT");
                GdtInitializer.init(request);
            }else{
                AdLogger.logIfEnabled(TAG, "GDTLVDON");
            }
        }else if(platform == AdPlatformIds.PLATFORM_101
                || (platform == AdPlatformIds.PLATFORM_901)
                || (platform == AdPlatformIds.PLATFORM_102)){
            // no initialization needed for these platforms
        }else if(platform == AdPlatformIds.PLATFORM_107){
            // Platforms 107 and 201 initialize with the request's context and app key, and 107
            // also passes the request's tag. Ids not listed in these branches get no
            // initialization.
            SdkInitializer.init(request.getContext(), request.getAppKey(), request.getTag());
        }else if(platform == AdPlatformIds.PLATFORM_201){
            JdSdkInitializer.init(request.getContext(), request.getAppKey());
        }
    }
}
