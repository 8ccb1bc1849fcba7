package lib.box.wifi.ad.loader.splash;

/**
 * Whether a hot-start splash may be shown; SplashActivity turns it off while it is in front.
 */
public class SplashAdState {
    /**
     * Starts true; while it is false, no hot-start splash may be shown.
     */
    public static boolean hotSplashEnabled = true;
}
