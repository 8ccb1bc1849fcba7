package com.zenreren.sdk.aip.ad.util.fullscreen;

import com.zenreren.sdk.aip.ad.util.ZadVideoAdapter;

/**
 * zad full-screen video adapter (ZadVideoAdapter), reporting to the FullScreenVideoAdListener held as the
 * request's user data.
 */
public class FullScreenAdapterFactoryImpl extends ZadVideoAdapter {
    public static final String TAG = "LLZADFSVHI";

    public FullScreenAdapterFactoryImpl() {
        // false means completion is reported when the video closes, not on a reward.
        super(TAG, false);
    }
}
