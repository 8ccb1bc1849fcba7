/*
 * Turns an AdEventRecord plus its request's slot id into an Intent and sends it with
 * Context.sendBroadcast on the caller's thread, logging the record through AdLogger first. The
 * single shared instance holds no state.
 */
package com.zenreren.sdk.aip.adimpl;

import android.content.Context;
import android.content.Intent;

import com.zenreren.sdk.aip.logging.AdLogger;
import com.zenreren.sdk.aip.request.AdRequest;

import java.util.Map;

/**
 * Sends each ad event as a broadcast within the app (action ACTION, one extra per field) and logs it.
 */
public class AdEventDispatcher {
    public static final String TAG = "ADEVTDSP";
    public static final String ACTION = "com.zenreren.sdk.AD_EVENT";
    private static final AdEventDispatcher instance = new AdEventDispatcher();

    public static AdEventDispatcher getInstance() {
        return instance;
    }

    public void dispatch(Context context, AdEventRecord record, AdRequest request) {
        AdLogger.logIfEnabled(TAG, "DSP %s", record);
        // setPackage limits delivery to receivers in the app's own package, and request must not
        // be null. The fixed fields go in first, so an extra with the same key, such as "code",
        // replaces them.
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName())
                .putExtra("event", record.event)
                .putExtra("code", record.code)
                .putExtra("message", record.message)
                .putExtra("placementId", record.placementId)
                .putExtra("position", record.position)
                .putExtra("adIndex", record.adIndex)
                .putExtra("slotId", request.getSlotId());
        for (Map.Entry<String, String> extra : record.extras.entrySet()) {
            intent.putExtra(extra.getKey(), extra.getValue());
        }
        // The broadcast is sent without a permission, so any receiver in the package registered
        // for ACTION gets it.
        context.sendBroadcast(intent);
    }
}
