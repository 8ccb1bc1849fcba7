package com.zenreren.sdk.aip.adapter;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the adapters' work later on the main thread, where the ad networks and views need it.
 */
public class AdExecutor {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void execute(Runnable runnable) {
        // Always posted, never run at once, even when called on the main thread.
        handler.post(runnable);
    }

    public static Handler getHandler() {
        return handler;
    }

    /**
     * Returns the same handler as getHandler.
     */
    public static Handler getMainHandler() {
        return handler;
    }
}
