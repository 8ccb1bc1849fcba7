package lib.box.wifi.ad.listener;

import wifi.home.core.ad.listener.AdListener2;

/**
 * App-side listener of an interstitial-style ad shown by ad.scene.AdManager: a feed ad's calls (AdListener2) and the
 * close.
 */
public interface AdShowListener extends AdListener2 {

    /**
     * Called when the shown ad is closed.
     */
    void onAdClose();
}
