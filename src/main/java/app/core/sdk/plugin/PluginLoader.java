package app.core.sdk.plugin;

import android.content.Context;

import com.zenreren.sdk.aip.plugin.ExtractResult;

import java.io.File;

/**
 * Loads the plug-in file the app stored under "plugin_path" and hands its session over to the ad SDK's plug-in.
 */
public class PluginLoader {

    public static void load(Context context, String path, PluginCallbacks.PluginLoadCallback callback) {
        File file = new File(path);
        // A missing path or a directory gives onError with the path, and onResult is not called.
        if (!file.isFile()) {
            callback.onError("plugin file not found", path);
            return;
        }
        ExtractResult session = ExtractResult.extract(file);
        // The session goes to the SDK only when extraction succeeded; the callback reports the
        // same outcome.
        if (!session.isFailed()) {
            com.zenreren.sdk.aip.plugin.PluginLoader.loadPlugin(session, 0);
        }
        callback.onResult(!session.isFailed());
    }
}
