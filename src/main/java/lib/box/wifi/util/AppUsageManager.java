package lib.box.wifi.util;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.home.base.AppGlobals;

/**
 * Foreground time per package over the last day, from the system's usage stats (when the user allows it).
 */
public class AppUsageManager {
    private static final AppUsageManager INSTANCE = new AppUsageManager();
    private boolean enabled;
    private volatile Map<String, Long> foregroundTime = new HashMap<>();

    public static AppUsageManager getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void refresh() {
        if (!enabled) {
            return;
        }
        UsageStatsManager manager = (UsageStatsManager) AppGlobals.getAppContext().getSystemService(Context.USAGE_STATS_SERVICE);
        if (manager == null) {
            return;
        }
        long now = System.currentTimeMillis();
        List<UsageStats> stats = manager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - 24 * 60 * 60 * 1000L, now);
        Map<String, Long> times = new HashMap<>();
        if (stats != null) {
            for (UsageStats stat : stats) {
                times.put(stat.getPackageName(), stat.getTotalTimeInForeground());
            }
        }
        foregroundTime = times;
    }
}
