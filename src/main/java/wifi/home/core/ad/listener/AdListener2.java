package wifi.home.core.ad.listener;

/**
 * App-side listener of a feed ad shown by ad.scene.AdManager.
 */
public interface AdListener2 {

    void onAdLoaded();

    void onAdError(String message);

    /**
     * Reported separately from onAdLoaded: loading and showing are distinct events.
     */
    void onAdShow();
}
