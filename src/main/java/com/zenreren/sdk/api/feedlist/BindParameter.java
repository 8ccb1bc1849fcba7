/*
 * A plain holder whose public fields all start as null. The host sets the ones it needs and the
 * getters return them unchanged. Its fields match the arguments of NativeAdData's bindView forms,
 * including close from one form and params from another, so one object can carry everything those
 * calls take.
 */
package com.zenreren.sdk.api.feedlist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;
import java.util.Map;

/**
 * What NativeAdData.bindView(BindParameter) binds: the ad view, its layout params, the clickable and
 * close views, the listener and extra parameters.
 */
public class BindParameter {
    public View view;
    public ViewGroup.LayoutParams adViewLayoutParams;
    public FrameLayout.LayoutParams adlogoLayoutParams;
    public List<View> clickableViews;
    public View close;
    public NativeAdListener nativeAdListener;
    public Map<String, String> params;

    public View getView() {
        return view;
    }

    public ViewGroup.LayoutParams getAdViewLayoutParams() {
        return adViewLayoutParams;
    }

    public FrameLayout.LayoutParams getAdlogoLayoutParams() {
        return adlogoLayoutParams;
    }

    public List<View> getClickableViews() {
        return clickableViews;
    }

    public View getClose() {
        return close;
    }

    public NativeAdListener getNativeAdListener() {
        return nativeAdListener;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
