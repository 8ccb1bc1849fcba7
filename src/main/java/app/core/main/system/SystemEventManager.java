package app.core.main.system;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import app.core.home.base.AppGlobals;
import app.notification.GreenCleanNotification;
import lib.box.wifi.util.SpHelper;

/**
 * Listens for the screen's unlock. Once receiving is on (after the plug-in loaded), unlocking the screen
 * shows the notice bar again.
 */
public class SystemEventManager {
    /**
     * SpHelper key of the notice bar switch (on unless turned off).
     */
    public static final String NOTICE_BAR_KEY = "notice_bar_open";

    public static SystemEventManager instance;

    public Application registeredApp;
    /**
     * Stays off until startReceiving; unlocks before then are dropped, not queued.
     */
    public boolean receiving = false;

    public static SystemEventManager getInstance() {
        if (instance == null) {
            synchronized (SystemEventManager.class) {
                if (instance == null) {
                    instance = new SystemEventManager();
                }
            }
        }
        return instance;
    }

    /**
     * Registers the receiver of the unlock on the application, once per application.
     */
    public void start() {
        Application app = AppGlobals.getAppContext();
        // A second start with the same application does nothing, so each application gets only one
        // receiver.
        if (registeredApp == app) {
            return;
        }
        registeredApp = app;
        IntentFilter filter = new IntentFilter(Intent.ACTION_USER_PRESENT);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (receiving) {
                    showNoticeBarIfOpen();
                }
            }
        };
        // From Android 13 (TIRAMISU) on, the exported flag is passed to registerReceiver
        // explicitly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter);
        }
    }

    public void startReceiving() {
        receiving = true;
    }

    public void showNoticeBarIfOpen() {
        // A missing key counts as on.
        if (SpHelper.getBoolean(NOTICE_BAR_KEY, true)) {
            GreenCleanNotification.showNotification();
        }
    }
}
