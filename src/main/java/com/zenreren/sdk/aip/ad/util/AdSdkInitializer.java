/*
 * Starts the ZadSdkApi library at most once per process, and only when both ids are non-empty; a
 * shared AtomicBoolean records that the start has run.
 */
package com.zenreren.sdk.aip.ad.util;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.zad.sdk.Oapi.ZadSdkApi;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdSdkInitializer {
    public static AtomicBoolean initialized = new AtomicBoolean(false);

    public static void init(Context context, String appId, String adId) {
        // Empty ids return before the flag is touched, so a later call with real ids can still
        // initialize.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(adId)) {
            return;
        }
        // Initialize the SDK only once
        if (initialized.compareAndSet(false, true)) {
            ZadSdkApi.init((Application) context.getApplicationContext(), appId, adId);
        }
    }
}
