/*
 * Holds the application context and picks the adapter strategy for an ad request. getAppContext
 * returns null until init has been called. resolveStrategy maps the request's platform id, taken
 * from getAdIndex, to the matching factory.
 */
package com.zenreren.sdk.aip.adapter;

import android.content.Context;

import com.zenreren.sdk.aip.adapter.bid.Platform901AdapterFactory;
import com.zenreren.sdk.aip.bootstrap.AdAdapterFactory;
import com.zenreren.sdk.aip.adapter.gdt.GdtAdapterFactory;
import com.zenreren.sdk.aip.loader.JdAdHandlerFactory;
import com.zenreren.sdk.aip.adapter.platform101.Platform101AdapterFactory;
import com.zenreren.sdk.aip.adapter.platform102.Platform102AdapterFactory;
import com.zenreren.sdk.aip.adapter.platform202.Platform202AdapterFactory;
import com.zenreren.sdk.aip.request.AdRequest;
import com.zenreren.sdk.aip.logging.AdLogger;

public class AdContext {

    public static final String TAG = "ADPSSORMGR";
    public static final AdContext instance = new AdContext();

    public static Context appContext;

    public static void init(Context context) {
        // Only the application context is kept, so the static field never holds on to an Activity
        // passed in.
        appContext = context.getApplicationContext();
    }

    public static AdContext getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Ids 100, 101, 202, 102, 901, 107 and 201 each go to their own factory. Any other id, such as
     * 105 or UNKNOWN (-1), keeps AdStrategy.EMPTY.
     */
    public AdStrategy resolveStrategy(AdRequest request) {
        int platform = request.getAdIndex();
        AdStrategy strategy = AdStrategy.EMPTY;
        if (AdPlatformIds.PLATFORM_100 == platform) {
            strategy = GdtAdapterFactory.createAdapter(request);
        }else if(AdPlatformIds.PLATFORM_101 == platform){
            strategy = Platform101AdapterFactory.createAdapter(request);
        }else if(AdPlatformIds.PLATFORM_202 == platform){
            strategy = Platform202AdapterFactory.createAdapter(request);
        }else if(AdPlatformIds.PLATFORM_102 == platform){
            strategy = Platform102AdapterFactory.createAdapter(request);
        }else if(AdPlatformIds.PLATFORM_901 == platform){
            strategy = Platform901AdapterFactory.createAdapter(request);
        }else if(AdPlatformIds.PLATFORM_107 == platform) {
            strategy = AdAdapterFactory.createAdapter(request);
        } else if(AdPlatformIds.PLATFORM_201 == platform) {
            strategy = JdAdHandlerFactory.createHandler(request);
        }

        // This is an identity check, so it also logs when a matched factory returns EMPTY itself.
        // Either way the caller receives EMPTY and must handle it.
        if (strategy == AdStrategy.EMPTY) {
            AdLogger.logIfEnabled(TAG, "ADPSOR EXCP");
        }
        return strategy;
    }

}
