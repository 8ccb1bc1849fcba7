package com.zenreren.sdk.aip.plugin;

import android.content.Context;

import com.zenreren.sdk.aip.adapter.AdContext;
import com.zenreren.sdk.aip.logging.AdLogger;
import com.zenreren.sdk.api.SdkConfig;

/**
 * The ad plug-in: its session (the plug-in file at PluginPaths, or one handed over through loadPlugin)
 * and the AdPlugin that serves AdForm's loads from it.
 */
public class PluginLoader {
    public static final String TAG = "PLGLDR";
    private static final PluginLoader instance = new PluginLoader();

    private final AdPlugin plugin = new AdPlugin();
    /**
     * Starts as FAILED until a usable session arrives. Volatile, so a session set on one thread is
     * seen by readers on others.
     */
    private volatile ExtractResult session = ExtractResult.FAILED;

    public static PluginLoader getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return AdContext.getAppContext();
    }

    /**
     * Keeps the application context (AdContext), applies the log setting and reads the plug-in file kept at PluginPaths.
     */
    public static void initialize(Context context, SdkConfig config) {
        // The log setting is applied first, so the load below logs under it.
        AdLogger.setEnabled(config.isOpenLog());
        AdContext.init(context);
        // Version 0 for the file already on disk; the version is used only in the log line.
        loadPlugin(ExtractResult.extract(PluginPaths.getInstance().getPluginFile(context)), 0);
    }

    /**
     * Makes a usable session the one the plug-in serves (a failed one changes nothing).
     */
    public static void loadPlugin(ExtractResult session, int version) {
        AdLogger.logIfEnabled(TAG, "LDPLG failed = %s , type = %s , version = %s", session.isFailed(), session.getType(), version);
        // A failed session never replaces a usable one; the last usable session stays.
        if (!session.isFailed()) {
            instance.session = session;
        }
    }

    public ExtractResult getPluginSession() {
        return session;
    }

    public AdPlugin getPlugin() {
        return plugin;
    }
}
