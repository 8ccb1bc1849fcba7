/*
 * Speed test page with one fixed text, opened without extras through GCJSPageActivity.start.
 */
package com.box.wifihomelib.view.activity;

import android.content.Context;

import com.box.wifihomelib.R;

/**
 * The network speed test page.
 */
public class GCJSWifiSpeedTestActivity extends GCJSPageActivity {

    public static void start(Context context, boolean fromNotification) {
        start(context, GCJSWifiSpeedTestActivity.class, null);
    }

    @Override
    public CharSequence getContent() {
        return getString(R.string.page_speed_test_content);
    }
}
