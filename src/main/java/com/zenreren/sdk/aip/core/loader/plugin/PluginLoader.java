package com.zenreren.sdk.aip.core.loader.plugin;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Loads a native library by name; false when it can't be found or loaded.
 */
public interface PluginLoader {

    /**
     * System.loadLibrary.
     */
    PluginLoader systemLoader = new PluginLoader() {
        @Override
        public boolean load(Context context, String libName) {
            try {
                System.loadLibrary(libName);
                return true;
            } catch (Throwable e) {
                return false;
            }
        }
    };

    /**
     * Asks the context's class loader for the library's path (its public findLibrary, reached by
     * reflection) and loads that file.
     */
    PluginLoader reflectLoader = new PluginLoader() {
        @Override
        public boolean load(Context context, String libName) {
            try {
                ClassLoader classLoader = context.getClassLoader();
                // getMethod finds inherited public methods too, so the loader's own class need not
                // declare findLibrary.
                Method findLibrary = classLoader.getClass().getMethod("findLibrary", String.class);
                String path = (String) findLibrary.invoke(classLoader, libName);
                // Null means the class loader knows no library by that name.
                if (path == null) {
                    return false;
                }
                // System.load needs the absolute path that findLibrary returns.
                System.load(path);
                return true;
            } catch (Throwable e) {
                return false;
            }
        }
    };

    boolean load(Context context, String libName);
}
