/*
 * Hosts GCJSDeepCleanFragment and posts under SCAN_KEY on ChannelBus whether storage permission is
 * held. The post happens on every creation, including after recreation.
 */
package com.box.wifihomelib.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.box.wifihomelib.R;
import com.box.wifihomelib.base.GCJSBaseActivity;
import com.box.wifihomelib.view.fragment.GCJSDeepCleanFragment;

import lib.box.wifi.util.bus.ChannelBus;
import lib.box.wifi.util.permission.PermissionHelper;

/**
 * The deep clean page: GCJSDeepCleanFragment, told to scan when storage may be read.
 */
public class GCJSDeepCleanActivity extends GCJSBaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, GCJSDeepCleanActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_deep_clean_gcjs;
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        super.initView(bundle);
        if (bundle == null) {
            // commitNow adds the fragment synchronously, so it is in place before the post below.
            // A plain commit would defer the add.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new GCJSDeepCleanFragment()).commitNow();
        }
        // This runs even when the fragment was restored rather than added, so the permission state
        // is sent on every creation.
        ChannelBus.get().post(GCJSDeepCleanFragment.SCAN_KEY, PermissionHelper.hasStoragePermission());
    }
}
