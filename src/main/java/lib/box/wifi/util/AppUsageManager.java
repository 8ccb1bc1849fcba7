package lib.box.wifi.util;

/**
 * MainActivity's usage-stats switch and refresh: nothing in the app reads per-package usage, so neither keeps
 * anything.
 */
public class AppUsageManager {
    private static final AppUsageManager INSTANCE = new AppUsageManager();

    public static AppUsageManager getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing is kept, so this switch has no effect.
     */
    public void setEnabled(boolean enabled) {
    }

    public void refresh() {
    }
}
