package lib.box.wifi.ad.listener;

/**
 * App-side listener of the splash ad shown by ad.scene.AdManager.
 */
public interface SplashAdListener {

    void onAdLoaded();

    void onAdClose();

    void onAdSkip();

    void onAdError(String error);

    /**
     * Tells which platform and which ad id filled the splash.
     */
    void onAdReady(String platformName, String adId);

    void onAdClick();
}
