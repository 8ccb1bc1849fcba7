/*
 * Load does the work the ad types share, and each public method supplies only a factory. The
 * factory builds its own request type from the slot's app key and slot id, adding any fields that
 * only that type carries. Order matters: the session is checked first, then the slot, then the
 * factory runs, the common fields are set, and the adapter is resolved and asked to load. A failed
 * step reports to the listener and skips the rest.
 */
package com.zenreren.sdk.aip.plugin;

import com.zenreren.sdk.aip.adapter.AdContext;
import com.zenreren.sdk.aip.adapter.AdStrategy;
import com.zenreren.sdk.aip.request.AdRequest;
import com.zenreren.sdk.aip.request.FeedRequest;
import com.zenreren.sdk.aip.request.FullScreenAdRequest;
import com.zenreren.sdk.aip.request.FullScreenRequest;
import com.zenreren.sdk.aip.request.InterstitialAdInfo;
import com.zenreren.sdk.aip.request.InterstitialRequest;
import com.zenreren.sdk.api.AdBaseListener;
import com.zenreren.sdk.api.AdForm;
import com.zenreren.sdk.api.ErrorCode;
import com.zenreren.sdk.api.ErrorInfo;
import com.zenreren.sdk.api.feedlist.FeedListAdListener;
import com.zenreren.sdk.api.feedlist.FeedListNativeAdListener;
import com.zenreren.sdk.api.feedlist.NativeExpressLoadListener;
import com.zenreren.sdk.api.interstitial.InterstitialAdListener;
import com.zenreren.sdk.api.pi.PRRCY;
import com.zenreren.sdk.api.splash.SplashAdListener;
import com.zenreren.sdk.api.video.FullScreenVideoAdListener;
import com.zenreren.sdk.api.video.RewardVideoAdListener;

import java.util.function.BiFunction;

/**
 * The plug-in's loads, one per ad type: each looks the form's code id up in the form's session, builds
 * the request for its type, fills it from the form and has AdContext's adapter load it. The adapter is
 * returned; without a session or slot, or when no adapter loads, the listener hears the error and null
 * is returned.
 */
public class AdPlugin {

    /**
     * Besides the common fields, the splash request copies the ad container, skip view and
     * timeout. The form is read only when the factory runs, which is after the slot has been
     * found.
     */
    public PRRCY ls(final AdForm form, SplashAdListener listener) {
        return load(form, listener, (appKey, slotId) -> {
            FullScreenRequest request = new FullScreenRequest(appKey, slotId);
            request.container = form.getAdContainer();
            request.skipView = form.getSkipContainer();
            request.timeout = form.getTimeoutMs();
            return request;
        });
    }

    public PRRCY li(final AdForm form, InterstitialAdListener listener) {
        return load(form, listener, (appKey, slotId) -> {
            InterstitialAdInfo request = new InterstitialAdInfo(appKey, slotId);
            request.adSize = form.getAdSize();
            return request;
        });
    }

    /**
     * Reward video and full-screen video need nothing beyond the common fields, so their
     * constructors serve as the factory.
     */
    public PRRCY lv(AdForm form, RewardVideoAdListener listener) {
        return load(form, listener, FeedRequest::new);
    }

    public PRRCY lfv(AdForm form, FullScreenVideoAdListener listener) {
        return load(form, listener, FullScreenAdRequest::new);
    }

    /**
     * All three feed variants share loadFeed. It takes a FeedListNativeAdListener, which
     * FeedListAdListener extends and to which the other two listener types must be assignable.
     */
    public PRRCY lne(AdForm form, FeedListAdListener listener) {
        return loadFeed(form, listener);
    }

    public PRRCY ln(AdForm form, FeedListNativeAdListener listener) {
        return loadFeed(form, listener);
    }

    public PRRCY lne2(AdForm form, NativeExpressLoadListener listener) {
        return loadFeed(form, listener);
    }

    /**
     * Each feed request asks for the form's ad count, replacing the request's own default of 1.
     */
    private PRRCY loadFeed(final AdForm form, FeedListNativeAdListener listener) {
        return load(form, listener, (appKey, slotId) -> {
            InterstitialRequest request = new InterstitialRequest(appKey, slotId);
            request.adCount = form.getAdRequestCount();
            return request;
        });
    }

    private PRRCY load(AdForm form, AdBaseListener listener, BiFunction<String, String, AdRequest> newRequest) {
        ExtractResult session = form.getPRF();
        if (session.isFailed()) {
            listener.onAdError(new ErrorInfo(ErrorCode.Api.ERROR_NOTFOUND_SOURCE, "插件未加载"));
            return null;
        }
        ExtractResult.Slot slot = session.getSlot(form.getCodeId());
        if (slot == null) {
            listener.onAdError(new ErrorInfo(ErrorCode.Api.ERROR_NOTFOUND_SOURCE, ErrorCode.NO_AD + ": " + form.getCodeId()));
            return null;
        }
        // The factory runs only once both checks have passed. The common setters below then apply
        // to whatever type it built.
        AdRequest request = newRequest.apply(slot.appKey, slot.slotId);
        request.setContext(form.getContext());
        request.setActivity(form.getActivity());
        request.setVideoConfig(form.getVideoConfig());
        request.setVerification(form.getVerificationData());
        request.setConfirmListener(form.getSttDownloadConfirmListener());
        request.setEnabled(form.isVolumeOn());
        request.setPlacementId(form.getCodeId());
        request.setPosition(form.getAdType());
        // The slot's platform id is passed as the ad index, and the listener travels with the
        // request as its user data.
        request.setAdIndex(slot.platform);
        request.setUserData(listener);
        // The strategy is resolved only after every field is set, since resolveStrategy receives
        // the finished request.
        AdStrategy strategy = AdContext.getInstance().resolveStrategy(request);
        if (!strategy.loadAd(request)) {
            listener.onAdError(new ErrorInfo(ErrorCode.ERROR_LOAD, "广告加载失败: " + form.getCodeId()));
            return null;
        }
        return (PRRCY) strategy;
    }
}
