package lib.box.wifi.util.bar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

/**
 * Status-bar styling of a screen: dark icons where the system has them, else a translucent dark bar.
 */
public class RequestManager {
    private final Activity activity;
    private boolean darkText;
    private float alpha;

    private RequestManager(Activity activity) {
        this.activity = activity;
    }

    public static RequestManager with(Activity activity) {
        return new RequestManager(activity);
    }

    /**
     * @param alpha the darkness of the bar where dark icons are not available (0..1)
     */
    public RequestManager setDarkText(boolean darkText, float alpha) {
        this.darkText = darkText;
        this.alpha = alpha;
        return this;
    }

    public void apply() {
        View decorView = activity.getWindow().getDecorView();
        // The light status bar flag exists only from Android M; before that, the bar is darkened
        // instead.
        if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // OR keeps the other flags that are already set.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (darkText) {
            // alpha 0..1 maps to 0..255, e.g. 0.2 -> 51; nothing is applied when darkText is
            // false.
            activity.getWindow().setStatusBarColor(Color.argb(Math.round(alpha * 255), 0, 0, 0));
        }
    }
}
