package app.ui.launch;

import android.app.Activity;

import ad.scene.AdManager;
import lib.box.wifi.ad.listener.AdShowListener;

/**
 * Opens the page of a scene: the interstitial ad of that location (e.g. "quit" when the app is left).
 */
public class ActivityLauncher {

    public static void launch(Activity activity, String scene) {
        // Only the ad is shown; every callback is empty, so nothing follows its close or error.
        AdManager.getInstance().showAd(activity, scene, new AdShowListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdError(String error) {
            }
        });
    }
}
