package com.zenreren.sdk.aip.plugin;

import android.content.Context;

import java.io.File;

/**
 * Where the plug-in file lives: in the app's files, in a folder named for the SDK version code the
 * plug-in serves.
 */
public class PluginPaths {
    private static final PluginPaths instance = new PluginPaths();
    /** Same value as AdForm.getSdkVersionCode(). */
    private static final int VERSION_CODE = 150903062;

    public static PluginPaths getInstance() {
        return instance;
    }

    public int getVersionCode() {
        return VERSION_CODE;
    }

    public File getPluginFile(Context context) {
        return new File(context.getFilesDir(), "clt_plugin/" + VERSION_CODE + "/plugin.json");
    }
}
