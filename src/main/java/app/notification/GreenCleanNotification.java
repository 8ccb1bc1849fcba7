/*
 * Posts the app's ongoing notification, whose body and three action buttons each carry a broadcast
 * PendingIntent made by clickIntent. Each PendingIntent is tagged with a flag: 0 for the body, 1
 * to 3 for the buttons. NotificationState's receiver turns that flag into a MainActivity launch,
 * so the receiver must be registered for a click to do anything. On Android 8.0 and later the
 * channel is created before each post.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.box.wifihomelib.R;

import app.core.home.base.AppGlobals;

/**
 * The app's standing notification: its body opens the app, its buttons speed-up (flag 1), cooling (2) and speed
 * test (3), each through NotificationState's receiver.
 */
public class GreenCleanNotification {
    public static final String CHANNEL_ID = "green_clean";
    public static final int NOTIFICATION_ID = 1001;

    public static void showNotification() {
        Context context = AppGlobals.getAppContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0. Creating the same channel id again on
        // a later call does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.core_notification_channel), NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.core_ic_notification)
                .setContentTitle(context.getString(R.string.core_notification_title))
                .setContentText(context.getString(R.string.core_notification_text))
                .setOngoing(true)
                .setContentIntent(clickIntent(context, 0))
                .addAction(0, context.getString(R.string.core_notification_speed_up), clickIntent(context, 1))
                .addAction(0, context.getString(R.string.core_notification_cooling), clickIntent(context, 2))
                .addAction(0, context.getString(R.string.core_notification_speed_test), clickIntent(context, 3));
        // Because NOTIFICATION_ID is fixed, each call replaces the shown notification instead of
        // adding another one.
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * The flag is also the request code. The four intents differ only in their extras, which do
     * not make intents distinct, so with a single request code FLAG_UPDATE_CURRENT would leave all
     * four carrying the last flag. For example, cooling gets request code 2 and extra 2.
     */
    private static PendingIntent clickIntent(Context context, int flag) {
        Intent intent = new Intent(NotificationState.ACTION_CLICK);
        // Setting the package limits delivery to this app, which the receiver's not-exported
        // registration needs.
        intent.setPackage(context.getPackageName());
        intent.putExtra(NotificationState.EXTRA_FLAG, flag);
        return PendingIntent.getBroadcast(context, flag, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
