package lib.box.wifi.util;

import android.widget.Toast;

import app.core.home.base.AppGlobals;

/**
 * Short toasts on the application context.
 */
public class ToastUtils {

    public static void show(CharSequence text) {
        // Uses the application context, so a toast can show with no activity in front.
        Toast.makeText(AppGlobals.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }
}
