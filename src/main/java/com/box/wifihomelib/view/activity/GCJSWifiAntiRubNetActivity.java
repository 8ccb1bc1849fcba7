/*
 * Anti-rub-net page with one fixed text, opened without extras through GCJSPageActivity.start.
 */
package com.box.wifihomelib.view.activity;

import android.content.Context;

import com.box.wifihomelib.R;

/**
 * The anti-rub-net page (who else uses the Wi-Fi).
 */
public class GCJSWifiAntiRubNetActivity extends GCJSPageActivity {

    public static void start(Context context, boolean fromNotification) {
        start(context, GCJSWifiAntiRubNetActivity.class, null);
    }

    @Override
    public CharSequence getContent() {
        return getString(R.string.page_anti_rub_net_content);
    }
}
