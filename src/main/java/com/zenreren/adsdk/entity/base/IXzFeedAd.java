package com.zenreren.adsdk.entity.base;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * One self-rendered feed ad: its texts, and the view the app renders it in (shows and clicks are
 * reported once it is registered).
 */
public interface IXzFeedAd {

    String getTitle();

    String getDescription();

    void registerViewForInteraction(ViewGroup adView, List<View> clickViews);
}
