/*
 * Picks an AdStrategy from the request's exact runtime class: full-screen requests get
 * FullScreenAdapterFactoryImpl, interstitial requests get RewardAdapterFactoryImpl, and every
 * other request gets AdStrategy.DEFAULT.
 */
package com.zenreren.sdk.aip.ad.util;

import com.zenreren.sdk.aip.adapter.AdStrategy;
import com.zenreren.sdk.aip.request.AdRequest;
import com.zenreren.sdk.aip.request.FullScreenRequest;
import com.zenreren.sdk.aip.request.InterstitialRequest;
import com.zenreren.sdk.aip.ad.util.fullscreen.FullScreenAdapterFactoryImpl;
import com.zenreren.sdk.aip.ad.util.reward.RewardAdapterFactoryImpl;

public class AdapterFactory {
    public static AdStrategy createAdapter(AdRequest request) {
        // Class names are compared for equality, not with instanceof, so a subclass of either
        // request type falls through to DEFAULT.
        String clzName = request.getClass().getName();
        if (clzName.equals(FullScreenRequest.class.getName())) {
            return new FullScreenAdapterFactoryImpl();
        } else if (clzName.equals(InterstitialRequest.class.getName())) {
            return new RewardAdapterFactoryImpl();
        }
        return AdStrategy.DEFAULT;
    }
}
