/*
 * Cooling page with one fixed text. start opens it with no extras through GCJSPageActivity.start,
 * which adds NEW_TASK when the context is not an activity.
 */
package com.box.wifihomelib.view.activity;

import android.content.Context;

import com.box.wifihomelib.R;

/**
 * The phone cooling page.
 */
public class GCJSCoolingActivity extends GCJSPageActivity {

    public static void start(Context context, boolean fromNotification) {
        start(context, GCJSCoolingActivity.class, null);
    }

    @Override
    public CharSequence getContent() {
        return getString(R.string.page_cooling_content);
    }
}
