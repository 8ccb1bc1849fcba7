package lib.box.wifi.stat;

import app.core.home.stats.StatsInitializer;

/**
 * The main screen's statistics, reported through StatsInitializer.
 */
public class AppInitHelper {

    /**
     * Reports that the main screen opened.
     */
    public static void init() {
        // Sends the "main_show" event every time init runs.
        onEvent("main_show");
    }

    public static void onEvent(String action) {
        StatsInitializer.onEvent(action);
    }
}
