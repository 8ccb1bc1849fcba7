package lib.box.wifi.ad.listener;

/**
 * App-side listener of an interstitial-style ad shown by ad.scene.AdManager.
 */
public interface AdShowListener {

    void onAdShow();

    void onAdClose();

    void onAdLoaded();

    void onAdError(String error);
}
