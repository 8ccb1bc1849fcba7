/*
 * Base of the single-text pages. Every subclass shares one layout and supplies its text through
 * getContent, which initView places in tv_page_content. The static start method builds the intent
 * for any of them.
 */
package com.box.wifihomelib.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.box.wifihomelib.R;
import com.box.wifihomelib.base.GCJSBaseActivity;

/**
 * A function page: titled by its manifest label, showing one line of text.
 */
public abstract class GCJSPageActivity extends GCJSBaseActivity {

    static void start(Context context, Class<? extends Activity> page, Bundle extras) {
        Intent intent = new Intent(context, page);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Starting an activity from a non-activity context, such as the application or a receiver,
        // needs NEW_TASK. From an activity the page joins the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_page_gcjs;
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        // This runs after the base onCreate has set the layout, so the view exists. getContent may
        // read getIntent here.
        super.initView(bundle);
        ((TextView) findViewById(R.id.tv_page_content)).setText(getContent());
    }

    public abstract CharSequence getContent();
}
