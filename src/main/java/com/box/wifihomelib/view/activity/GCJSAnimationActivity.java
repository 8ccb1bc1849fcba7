package com.box.wifihomelib.view.activity;

import android.content.Context;

import com.box.wifihomelib.R;

/**
 * The one-tap speed-up page (also the optimize guide and notification 1).
 */
public class GCJSAnimationActivity extends GCJSPageActivity {

    /**
     * Opens with no extras; fromNotification is not passed on.
     */
    public static void start(Context context, boolean fromNotification) {
        start(context, GCJSAnimationActivity.class, null);
    }

    @Override
    public CharSequence getContent() {
        return getString(R.string.page_animation_content);
    }
}
