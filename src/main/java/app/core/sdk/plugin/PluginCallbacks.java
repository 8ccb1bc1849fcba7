package app.core.sdk.plugin;

/**
 * Callbacks of the app's plug-in loading.
 */
public class PluginCallbacks {

    /**
     * The two outcomes are exclusive: a missing file gives onError only.
     */
    public interface PluginLoadCallback {
        /**
         * The file was read: success when it held a usable plug-in, now handed over to the ad SDK.
         */
        void onResult(boolean success);

        /**
         * The file could not be read: what failed and the path.
         */
        void onError(String error, String detail);
    }
}
