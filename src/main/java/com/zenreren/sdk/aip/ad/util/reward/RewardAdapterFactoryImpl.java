package com.zenreren.sdk.aip.ad.util.reward;

import com.zenreren.sdk.aip.ad.util.ZadVideoAdapter;

/**
 * zad reward video adapter (ZadVideoAdapter), reporting to the RewardVideoAdListener held as the request's
 * user data.
 */
public class RewardAdapterFactoryImpl extends ZadVideoAdapter {
    public static final String TAG = "LLZADRVHI";

    public RewardAdapterFactoryImpl() {
        // true means a reward video is loaded and completion is reported with the reward.
        super(TAG, true);
    }
}
