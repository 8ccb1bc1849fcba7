/*
 * Two tabs, indexed 0 and 1 in the order of the tabs array. select marks the tab at the given
 * index as selected and tells the listener only when the index changes. init selects
 * TabIndexHolder.defaultTab.
 */
package com.box.wifihomelib.view.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.box.wifihomelib.R;

import lib.box.wifi.ui.view.tab.TabIndexHolder;

/**
 * The main screen's bottom tabs: 0 home, 1 deep clean.
 */
public class GCJSNavigationBottomView extends LinearLayout {
    private final TextView[] tabs;
    private OnTabChangeListener onTabChangeListener;
    /**
     * Starts at -1, before any select call, so the first call always goes through, including one
     * for tab 0.
     */
    public int selectedTab = -1;

    public GCJSNavigationBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_navigation_bottom_gcjs, this, true);
        tabs = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_clean)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(view -> select(index));
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        onTabChangeListener = listener;
    }

    /**
     * Selects the default tab and tells the listener.
     */
    public void init() {
        select(TabIndexHolder.defaultTab);
    }

    public void select(int index) {
        // Choosing the current tab again does nothing, and the listener is not called.
        if (index == selectedTab) {
            return;
        }
        selectedTab = index;
        for (int i = 0; i < tabs.length; i++) {
            // An index outside 0..1 leaves every tab unselected, but it is still stored and
            // reported to the listener.
            tabs[i].setSelected(i == index);
        }
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChange(index);
        }
    }

    public interface OnTabChangeListener {
        void onTabChange(int tabIndex);
    }
}
