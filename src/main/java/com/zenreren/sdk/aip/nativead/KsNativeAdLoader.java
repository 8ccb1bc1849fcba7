/*
 * Fetches native ads for one slot through the kwad load manager and hands each result to the
 * caller wrapped in a KsNativeAdAdapter. doLoad reads the slot id, ad count and
 * FeedListNativeAdListener from the request, and each outcome goes first to that listener and then
 * to the base class's error or loaded hook.
 */
package com.zenreren.sdk.aip.nativead;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.zenreren.sdk.aip.logging.AdLogger;
import com.zenreren.sdk.aip.adapter.AdAdapterBase;
import com.zenreren.sdk.aip.request.AdRequest;
import com.zenreren.sdk.aip.request.InterstitialRequest;
import com.zenreren.sdk.api.ErrorInfo;
import com.zenreren.sdk.api.feedlist.FeedListNativeAdListener;
import com.zenreren.sdk.api.feedlist.NativeAdData;

import java.util.ArrayList;
import java.util.List;

public class KsNativeAdLoader extends AdAdapterBase {
    public static final String PLATFORM_ID = "LLKSN120FLAHI";

    @Override
    public boolean doLoad(AdRequest request) {
        final InterstitialRequest interstitialRequest = (InterstitialRequest) request;
        final FeedListNativeAdListener listener = interstitialRequest.getUserData();
        // The slot id string must be numeric; Long.valueOf throws otherwise, before any request is
        // made.
        long slotId = Long.valueOf(interstitialRequest.getSlotId());
        KsScene scene = new KsScene.Builder(slotId).adNum(interstitialRequest.getAdCount()).build();
        // Loading is asynchronous, so doLoad returns true at once and results arrive in the
        // callbacks below.
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                AdLogger.logIfEnabled(PLATFORM_ID, "onNoAD code = %s,msg = %s", code, msg);
                ErrorInfo errorInfo = new ErrorInfo(code, msg);
                listener.onAdError(errorInfo);
                KsNativeAdLoader.this.onAdError(errorInfo);
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> list) {
                ArrayList<NativeAdData> adapters = new ArrayList<NativeAdData>();
                for (KsNativeAd ad : list) {
                    // Each adapter keeps the shared request and this loader; the base hook is
                    // called with null after the user listener has the list.
                    KsNativeAdAdapter adapter = new KsNativeAdAdapter(ad, interstitialRequest, KsNativeAdLoader.this);
                    adapters.add(adapter);
                }
                listener.onAdLoaded(adapters);
                KsNativeAdLoader.this.onFeedListADLoaded(null);
            }
        });
        return true;
    }

    @Override
    public String getTag() {
        return PLATFORM_ID;
    }
}
