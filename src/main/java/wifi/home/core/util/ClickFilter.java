/*
 * Throttles clicks through one shared instance that remembers the last accepted click time.
 */
package wifi.home.core.util;

import android.os.SystemClock;

/**
 * Lets one click through per interval, shared by every screen that asks.
 */
public class ClickFilter {
    public static final long MIN_INTERVAL_MS = 800;
    private static final ClickFilter INSTANCE = new ClickFilter();

    /**
     * Starting below zero lets the first click through even at elapsed time 0: 0 - (-800) = 800,
     * which is not below 800.
     */
    private long lastClickTime = -MIN_INTERVAL_MS;

    public static ClickFilter getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
