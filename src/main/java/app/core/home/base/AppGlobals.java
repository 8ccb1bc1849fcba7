/*
 * Process-wide static state for the app: the Application, the debug flag and lazily cached system
 * services, plus the startup entry point. init stores the Application and debug flag first,
 * because AppInitializer reads them back through getAppContext and isDebugMode. It then registers
 * the activity lifecycle tracker and starts the TaskScheduler. Getters that read appContext
 * directly need init or setAppContext to have run first.
 */
package app.core.home.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.home.base.context.ContextProvider;
import app.lockscreen.AppLifecycleTracker;
import app.core.home.util.TaskScheduler;

public class AppGlobals {

    public static boolean debugMode = false;
    public static Application appContext = null;
    public static String sessionId = "";
    public static PackageManager packageManager = null;
    public static ActivityManager activityManager = null;
    public static long startTime = 0;


    public static Resources getResources() {
        return appContext.getResources();
    }

    /**
     * Order matters: appContext and debugMode must be set before initAll, which reads both while
     * wiring the SDKs.
     */
    public static void init(Application context, boolean debug) {
        appContext = context;
        debugMode = debug;
        AppInitializer.getInstance().initAll();
        registerLifecycle(context);
        TaskScheduler.getInstance().start();
    }

    public static void setAppContext(Application context) {
        appContext = context;
    }

    /**
     * Falls back to ContextProvider while appContext is still null. getResources,
     * getPackageManager, getWifiSsid and getActivityManager read appContext directly instead.
     */
    public static Application getAppContext() {
        Application app = appContext;
        return app == null ? ContextProvider.getInstance().getApplication() : app;
    }

    public static PackageManager getPackageManager() {
        // Double-checked lock: the first call fetches the manager from appContext and caches it,
        // and later calls return the cached instance without locking.
        if (packageManager == null) {
            synchronized (AppGlobals.class) {
                if (packageManager == null) {
                    packageManager = appContext.getPackageManager();
                }
            }
        }
        return packageManager;
    }

    /**
     * Returns "" when there is no connection info or the SSID is empty; otherwise returns the SSID
     * with its quotes removed, shortened when long.
     */
    public static String getWifiSsid() {
        String ssid;
        WifiInfo wifiInfo = ((WifiManager) appContext.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        if (wifiInfo == null) {
            return "";
        }
        String SSID = wifiInfo.getSSID();
        if (TextUtils.isEmpty(SSID)) {
            return "";
        }
        // Names over 18 characters after quote removal keep their first 15 plus "...". For
        // example, the 23-character MyVeryLongNetworkName01 becomes MyVeryLongNetwo..., while an
        // 18-character name is kept whole.
        if (SSID.replace("\"", "").replace("\"", "").length() > 18) {
            String wifiName = SSID.replace("\"", "").replace("\"", "");
            ssid = wifiName.substring(0, 15) + "...";
        } else {
            StringBuilder ssidBuilder = new StringBuilder();
            ssidBuilder.append(SSID.replace("\"", "").replace("\"", ""));
            ssidBuilder.append("");
            ssid = ssidBuilder.toString();
        }
        return ssid;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static void registerLifecycle(Application context) {
        // The override only calls super, so every callback behaves as AppLifecycleTracker defines
        // it.
        context.registerActivityLifecycleCallbacks(new AppLifecycleTracker() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                super.onActivityCreated(activity, bundle);
            }
        });
    }

    public static void onActivityVisible(Activity activity) {
    }

    public static ActivityManager getActivityManager() {
        // Same lazy double-checked caching as getPackageManager, using the ACTIVITY_SERVICE system
        // service.
        if (activityManager == null) {
            synchronized (AppGlobals.class) {
                if (activityManager == null) {
                    activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
                }
            }
        }
        return activityManager;
    }

}
