/*
 * Inflates a back icon and a title into itself. Clicks on the icon go to the single listener set
 * by setOnIconClickListener and are ignored while it is null.
 */
package com.box.wifihomelib.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.box.wifihomelib.R;

/**
 * A page header: a back button and a title.
 */
public class GCJSCommonHeaderView extends LinearLayout {
    private final TextView titleView;
    private OnIconClickListener onIconClickListener;

    public GCJSCommonHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_common_header_gcjs, this, true);
        titleView = findViewById(R.id.tv_header_title);
        // The listener is read at click time, so it can be set or replaced after construction.
        findViewById(R.id.iv_header_back).setOnClickListener(view -> {
            if (onIconClickListener != null) {
                onIconClickListener.onNavigationClick(view);
            }
        });
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setOnIconClickListener(OnIconClickListener listener) {
        onIconClickListener = listener;
    }

    /**
     * An abstract class rather than an interface, so a lambda cannot implement it; callers must
     * subclass it.
     */
    public abstract static class OnIconClickListener {
        public abstract void onNavigationClick(View view);
    }
}
