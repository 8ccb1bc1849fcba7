package com.zenreren.sdk.aip.adapter.bid.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Screen sizes and checks on an activity's views.
 */
public class ViewUtils {

    public static int getWidth(Context context) {
        // Follows the current configuration, so the value changes with rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Same value as getWidth.
     */
    public static int getScreenWidth(Context context) {
        return getWidth(context);
    }

    /**
     * True when a text view of the activity's window reads "跳过" (skip).
     */
    public static boolean hasSkipButton(Activity activity) {
        return hasText(activity.getWindow().getDecorView(), "跳过");
    }

    /**
     * True when the activity already shows its own skip button, so there is nothing to adjust.
     */
    public static boolean isHandled(Activity activity) {
        return hasSkipButton(activity);
    }

    public static boolean isActivityDestroyed(Activity activity) {
        // A null activity counts as destroyed. isDestroyed needs API level 17.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) {
            // Text that contains the word also matches, for example "跳过 5".
            return ((TextView) view).getText().toString().contains(text);
        }
        // Searches depth-first over the whole tree, hidden views included, and stops at the first
        // match.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
