/*
 * Posts and cancels delayed tasks on one Handler bound to the main looper, so every task runs on
 * the UI thread whatever thread posts it.
 */
package wifi.home.core.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Delayed tasks on the main thread.
 */
public class HandlerUtils {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public static void removeCallbacks(Runnable task) {
        handler.removeCallbacks(task);
    }
}
