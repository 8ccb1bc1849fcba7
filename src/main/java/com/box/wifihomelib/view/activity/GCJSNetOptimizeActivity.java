/*
 * Network optimize page with one fixed text. It is opened without extras through
 * GCJSPageActivity.start.
 */
package com.box.wifihomelib.view.activity;

import android.content.Context;

import com.box.wifihomelib.R;

/**
 * The network optimize page.
 */
public class GCJSNetOptimizeActivity extends GCJSPageActivity {

    public static void start(Context context, boolean fromNotification) {
        start(context, GCJSNetOptimizeActivity.class, null);
    }

    @Override
    public CharSequence getContent() {
        return getString(R.string.page_net_optimize_content);
    }
}
