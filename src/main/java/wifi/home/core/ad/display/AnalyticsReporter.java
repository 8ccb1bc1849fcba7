package wifi.home.core.ad.display;

import android.app.Activity;

import ad.scene.AdManager;
import lib.box.wifi.ad.listener.AdShowListener;
import lib.box.wifi.stat.AppInitHelper;

/**
 * The ad before an extra function opens (location "function_click"), counted in the statistics.
 */
public class AnalyticsReporter {
    public static final String LOCATION = "function_click";

    public static void showAd(Activity activity, AdShowListener listener) {
        // Counted before the ad is asked for, so every call counts, whatever the listener later
        // hears.
        AppInitHelper.onEvent(LOCATION);
        AdManager.getInstance().showAd(activity, LOCATION, listener);
    }
}
