/*
 * Picks the ad adapter for a request by comparing the request's runtime class name with five known
 * request classes, creating a new adapter instance on each call.
 */
package com.zenreren.sdk.aip.bootstrap;

import com.zenreren.sdk.aip.adapter.AdStrategy;
import com.zenreren.sdk.aip.ad.video2.FullScreenVideoAdapter;
import com.zenreren.sdk.aip.ad.video2.RewardVideoAdapter;
import com.zenreren.sdk.aip.interstitial.InterstitialAdapter;
import com.zenreren.sdk.aip.nativead.KsNativeAdLoader;
import com.zenreren.sdk.aip.request.AdRequest;
import com.zenreren.sdk.aip.request.FeedRequest;
import com.zenreren.sdk.aip.request.FullScreenAdRequest;
import com.zenreren.sdk.aip.request.FullScreenRequest;
import com.zenreren.sdk.aip.request.InterstitialAdInfo;
import com.zenreren.sdk.aip.request.InterstitialRequest;
import com.zenreren.sdk.aip.splash2.SplashAdapter;

public class AdAdapterFactory {
    public static AdStrategy createAdapter(AdRequest req) {
        // Returned unchanged when no branch matches, so callers get EMPTY rather than null.
        AdStrategy adapter = AdStrategy.EMPTY;
        // Matching is on the exact class name, so a subclass of any listed request class falls
        // through to EMPTY; a null request throws NullPointerException here.
        String cName = req.getClass().getName();
        if (cName.equals(FullScreenRequest.class.getName())) {
            adapter = new SplashAdapter();
        } else if (cName.equals(InterstitialRequest.class.getName())) {
            adapter = new KsNativeAdLoader();
        } else if (cName.equals(FeedRequest.class.getName())) {
            adapter = new RewardVideoAdapter();
        } else if (cName.equals(FullScreenAdRequest.class.getName())) {
            adapter = new FullScreenVideoAdapter();
        } else if (cName.equals(InterstitialAdInfo.class.getName())) {
            adapter = new InterstitialAdapter();
        }
        return adapter;
    }

}
