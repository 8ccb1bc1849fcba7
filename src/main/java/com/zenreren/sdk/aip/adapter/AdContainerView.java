package com.zenreren.sdk.aip.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Root layout the SDK builds for a splash: the ad container with the skip layout above it.
 */
public class AdContainerView extends RelativeLayout {
    /**
     * Built in code only; there is no constructor for XML inflation.
     */
    public AdContainerView(Context context) {
        super(context);
    }
}
