package lib.box.wifi.util;

import android.util.Log;

/**
 * The app's debug switch: log lines are written only while it is on.
 */
public class DebugSwitch {
    public static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        DebugSwitch.enabled = enabled;
    }

    public static void log(String tag, String msg) {
        // Off until setEnabled(true), so nothing is logged by default.
        if (enabled) {
            Log.d(tag, msg);
        }
    }
}
