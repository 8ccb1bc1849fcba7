package com.zenreren.sdk.aip.plugin;

import android.content.Context;

import com.zenreren.sdk.api.AdForm;

import java.io.File;

/**
 * Where the plug-in file lives: in the app's files, in a folder named for the SDK version code the
 * plug-in serves.
 */
public class PluginPaths {
    private static final PluginPaths instance = new PluginPaths();

    public static PluginPaths getInstance() {
        return instance;
    }

    public int getVersionCode() {
        return AdForm.getSdkVersionCode();
    }

    public File getPluginFile(Context context) {
        // Example: version code 123 gives files/clt_plugin/123/plugin.json, so a new SDK version
        // reads a new folder, not the old file.
        return new File(context.getFilesDir(), "clt_plugin/" + getVersionCode() + "/plugin.json");
    }
}
