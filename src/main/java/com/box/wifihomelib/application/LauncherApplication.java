package com.box.wifihomelib.application;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import app.core.home.base.AppGlobals;
import app.lockscreen.AppLifecycleTracker;
import app.lockscreen.LockScreenGuard;
import app.lockscreen.LockStateListener;
import net.ellazo.ApiConfig;

/**
 * The app's Application: picks the server, starts everything through AppGlobals and the lock-screen guard, and
 * keeps the front-desk flag.
 */
public class LauncherApplication extends Application {

    /**
     * True while an activity of the app is started; MainActivity clears it when it sends the app home.
     */
    public static boolean isFrontDesk = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Debuggable builds use the dev server, all others production.
        boolean debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        ApiConfig.setEnvironment(debug ? ApiConfig.Environment.DEV : ApiConfig.Environment.PRODUCT);
        // The server of a run is a setting that replaces the environment's address.
        String baseUrl = System.getProperty("api.base.url");
        // An unset or empty property keeps the environment's address.
        if (!TextUtils.isEmpty(baseUrl)) {
            ApiConfig.baseUrl = baseUrl;
        }
        // Runs after the server is chosen.
        AppGlobals.init(this, debug);
        LockScreenGuard.getInstance(this).init();
        AppLifecycleTracker frontDeskTracker = new AppLifecycleTracker();
        frontDeskTracker.setStateListener(new LockStateListener() {
            @Override
            public void onStarted() {
                isFrontDesk = true;
            }

            @Override
            public void onStopped() {
                isFrontDesk = false;
            }

            @Override
            public void onHotStart() {
            }
        });
        registerActivityLifecycleCallbacks(frontDeskTracker);
    }
}
