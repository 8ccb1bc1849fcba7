/*
 * Creates a new adapter on each call, chosen by the request's exact runtime class; subclasses of
 * the listed request types match nothing and get EMPTY.
 */
package com.zenreren.sdk.aip.adapter.gdt;

import com.zenreren.sdk.aip.ad.splash.SplashAdapter;
import com.zenreren.sdk.aip.ad.video.FullScreenVideoAdapter;
import com.zenreren.sdk.aip.ad.video.RewardVideoAdapter;
import com.zenreren.sdk.aip.adapter.AdStrategy;
import com.zenreren.sdk.aip.request.AdRequest;
import com.zenreren.sdk.aip.request.FeedRequest;
import com.zenreren.sdk.aip.request.FullScreenAdRequest;
import com.zenreren.sdk.aip.request.FullScreenRequest;

/**
 * GDT (platform 100) adapters by the request's exact class: splash, reward video, full-screen video;
 * AdStrategy.EMPTY for other types.
 */
public class GdtAdapterFactory {
    public static AdStrategy createAdapter(AdRequest request) {
        Class<?> type = request.getClass();
        // Compares Class objects with ==, not instanceof. FullScreenRequest maps to the splash
        // adapter and FeedRequest to the reward video adapter.
        if (type == FullScreenRequest.class) {
            return new SplashAdapter();
        } else if (type == FeedRequest.class) {
            return new RewardVideoAdapter();
        } else if (type == FullScreenAdRequest.class) {
            return new FullScreenVideoAdapter();
        }
        return AdStrategy.EMPTY;
    }
}
