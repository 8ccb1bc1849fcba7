/*
 * A single native ad as the host receives it, in the list given to
 * FeedListNativeAdListener.onAdLoaded. The getters expose its texts, image URLs and kind. The
 * load, bind and show methods connect it to the host's activity, views and media container, and
 * IRecycler is a supertype.
 */
package com.zenreren.sdk.api.feedlist;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenreren.sdk.api.AdBundle;
import com.zenreren.sdk.api.hp.IRecycler;

import java.util.List;
import java.util.Map;

/**
 * One loaded native ad: its texts and images, and binding it to the host's views.
 */
public interface NativeAdData extends IRecycler {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    List<String> getImageList();

    boolean isAppAd();

    boolean isVideoAd();

    int getAdPatternType();

    int getDataSource();

    AdBundle getAdExtras();

    boolean isLoaded();

    /**
     * The listener reports completion or error. AdLoadListener.EMPTY can be passed when the caller
     * wants no reports.
     */
    boolean load(AdLoadListener adLoadListener);

    void bindActivity(Activity activity);

    /**
     * The bindView forms take the same view, layout params, clickable views and listener. They
     * differ only in also taking a close view, a params map, or everything bundled in a
     * BindParameter.
     */
    View bindView(View view, ViewGroup.LayoutParams adViewLayoutParams, FrameLayout.LayoutParams adlogoLayoutParams,
                  List<View> clickableViews, NativeAdListener listener);

    View bindView(View view, ViewGroup.LayoutParams adViewLayoutParams, FrameLayout.LayoutParams adlogoLayoutParams,
                  List<View> clickableViews, View close, NativeAdListener listener);

    View bindView(View view, ViewGroup.LayoutParams adViewLayoutParams, FrameLayout.LayoutParams adlogoLayoutParams,
                  List<View> clickableViews, NativeAdListener listener, Map<String, String> params);

    View bindView(BindParameter bindParameter);

    void bindMediaView(MediaAdView mediaAdView, NativeAdMediaListener nativeAdMediaListener);

    boolean showAdView();

    void resume();
}
