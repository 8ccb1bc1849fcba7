package com.zenreren.sdk.aip.plugin;

import android.content.Context;

import com.zenreren.sdk.aip.adapter.AdContext;
import com.zenreren.sdk.aip.adimpl.AdCache;
import com.zenreren.sdk.aip.logging.AdLogger;
import com.zenreren.sdk.api.SdkConfig;

/**
 * The ad plug-in: its session (the plug-in file at PluginPaths, or one handed over through loadPlugin)
 * and the AdPlugin that serves AdForm's loads from it.
 */
public class PluginLoader {
    public static final String TAG = "PLGLDR";
    private static final PluginLoader instance = new PluginLoader();
    private static Context appContext;

    private final AdPlugin plugin = new AdPlugin();
    private volatile ExtractResult session = ExtractResult.FAILED;

    public static PluginLoader getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Keeps the application context, applies the log setting and reads the plug-in file kept at PluginPaths.
     */
    public static void initialize(Context context, SdkConfig config) {
        appContext = context.getApplicationContext();
        AdLogger.setEnabled(config.isOpenLog());
        AdContext.init(context);
        instance.session = ExtractResult.extract(PluginPaths.getInstance().getPluginFile(appContext));
    }

    /**
     * Makes a usable session the one the plug-in serves (a failed one changes nothing); a version above 0
     * becomes the stored plug-in version.
     */
    public static void loadPlugin(ExtractResult session, int version) {
        AdLogger.logIfEnabled(TAG, "LDPLG failed = %s , type = %s , version = %s", session.isFailed(), session.getType(), version);
        if (!session.isFailed()) {
            instance.session = session;
            if (version > 0) {
                AdCache.getInstance().setVersion(version);
            }
        }
    }

    public ExtractResult getPluginSession() {
        return session;
    }

    public AdPlugin getPlugin() {
        return plugin;
    }
}
