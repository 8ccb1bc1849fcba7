/*
 * Registers a runtime receiver for the notification's click broadcast, once per application
 * context. Each click opens MainActivity with the clicked flag. Because the receiver is registered
 * at runtime, clicks are handled only after registerClickReceiver has run in the current process.
 */
package app.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * The receiver of GreenCleanNotification's clicks: each opens MainActivity with the clicked "notification_flag".
 */
public class NotificationState {
    public static final String ACTION_CLICK = "com.box.wifihomelib.NOTIFICATION_CLICK";
    public static final String EXTRA_FLAG = "notification_flag";

    /**
     * The context the receiver is registered on; a second call for the same one does nothing.
     */
    public static Context registeredContext;

    public static void registerClickReceiver(Context context) {
        Context app = context.getApplicationContext();
        // Every caller maps to the same application context, so any call after the first returns
        // here.
        if (registeredContext == app) {
            return;
        }
        registeredContext = app;
        IntentFilter filter = new IntentFilter(ACTION_CLICK);
        // From Android 13 the export flag can be passed. NOT_EXPORTED still admits this app's own
        // broadcasts, such as those built by clickIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(new ClickReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(new ClickReceiver(), filter);
        }
    }

    public static class ClickReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent main = new Intent();
            main.setClassName(context, "com.box.wifihomelib.MainActivity");
            // A missing extra reads as 0, the body click.
            main.putExtra(EXTRA_FLAG, intent.getIntExtra(EXTRA_FLAG, 0));
            // A receiver context needs NEW_TASK to start an activity. SINGLE_TOP with CLEAR_TOP
            // reuses a running MainActivity instead of stacking a new one.
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(main);
        }
    }
}
