/*
 * Wi-Fi optimize page. start stores the network under "wifi", and that network may be null, for
 * example when WifiConnector.buildNotification finds no connection. getContent reads it back and
 * shows the not-connected text for null, otherwise the page text formatted with the network's
 * SSID().
 */
package com.box.wifihomelib.view.activity;

import android.content.Context;
import android.os.Bundle;

import com.box.wifihomelib.R;

import app.model.WifiConfig;

/**
 * The Wi-Fi optimize page for one network (the "wifi" extra; null when none is connected).
 */
public class GCJSWifiOptimizeActivity extends GCJSPageActivity {

    public static void start(Context context, WifiConfig wifi, boolean fromNotification) {
        Bundle extras = new Bundle();
        extras.putSerializable("wifi", wifi);
        start(context, GCJSWifiOptimizeActivity.class, extras);
    }

    @Override
    public CharSequence getContent() {
        WifiConfig wifi = (WifiConfig) getIntent().getSerializableExtra("wifi");
        return wifi == null ? getString(R.string.wifi_not_connected) : getString(R.string.page_wifi_optimize_content, wifi.SSID());
    }
}
