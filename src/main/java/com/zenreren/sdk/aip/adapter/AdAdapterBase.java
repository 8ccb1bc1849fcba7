/*
 * Base class for platform ad adapters: it runs the shared load flow and reports lifecycle events,
 * while doLoad does the platform-specific loading. loadAd stores the request, reports a request
 * event, runs PlatformInitializer and then doLoad. The on* callbacks that subclasses call later
 * become AdEventRecord instances sent through AdEventDispatcher. All reporting reads the stored
 * request, so loadAd must run before any callback.
 */
package com.zenreren.sdk.aip.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.zenreren.sdk.api.AdBundle;
import com.zenreren.sdk.api.AdInterface;
import com.zenreren.sdk.api.ErrorCode;
import com.zenreren.sdk.api.ErrorInfo;
import com.zenreren.sdk.api.pi.PRRCY;
import com.zenreren.sdk.aip.request.AdRequest;
import com.zenreren.sdk.aip.adimpl.AdEventDispatcher;
import com.zenreren.sdk.aip.adimpl.AdEventRecord;
import com.zenreren.sdk.aip.plugin.PluginLoader;
import com.zenreren.sdk.aip.logging.AdLogger;

public abstract class AdAdapterBase implements AdStrategy, AdInterface, PRRCY {
    public static final String TAG = "BICADPSOR";
    public AdRequest request;


    @Override
    public boolean loadAd(AdRequest request) {
        AdLogger.logIfEnabled(getTag(),"PAD");
        this.request = request;

        // This runs before the try block. The request event is therefore sent even when
        // initialization or doLoad fails, and an exception thrown while reporting it is not caught
        // here.
        onAdRequest();
        try {
            PlatformInitializer.init(request);
            boolean ret = doLoad(request);
            AdLogger.logIfEnabled(getTag(),"PAD RLT = %s", ret);
            return ret;

        } catch (Throwable throwable) {
            // Any Throwable from init or doLoad, Errors included, becomes a false return after
            // logging.
            throwable.printStackTrace();
            AdLogger.logIfEnabled(getTag(),"PAD EXP = %s",Log.getStackTraceString(throwable));
            return false;
        }
    }

    public abstract boolean doLoad(AdRequest request);

    public void onAdRequest() {
        AdLogger.logIfEnabled(getTag(), "onAdRequest");
        trackEvent("request");
    }

    public void onAdClicked() {
        AdLogger.logIfEnabled(getTag(), "onAdClicked");
        trackEvent("click");
    }

    /**
     * Only logs and sends no event; exposure is reported through onAdExposure instead.
     */
    public void onAdShow() {
        AdLogger.logIfEnabled(getTag(), "onAdShow(DIS REPT)");
    }

    public void onAdExposure() {
        AdLogger.logIfEnabled(getTag(), "onAdExposure");
        trackEvent("exposure");
    }

    public void onAdDismissed( ) {
        AdLogger.logIfEnabled(getTag(), "onAdDismissed");
        trackEvent("dismiss");
    }

    public void onVideoComplete() {
        AdLogger.logIfEnabled(getTag(), "onVideoComplete");
        trackEvent("video_completed");
    }
    public void onAdLoaded(AdInterface  ad) {
        AdLogger.logIfEnabled(getTag(), "onAdLoaded");

        trackEvent("sp_loaded");

    }
    public void onFeedListADLoaded(AdInterface  ad) {
        AdLogger.logIfEnabled(getTag(), "onFeedListADLoaded");
        trackEvent("loaded");
    }
    /**
     * Wraps the exception as ERROR_UNKNOW_EXCEPTION, with its full stack trace text as the
     * message.
     */
    public void onAdError(Throwable e) {
        onAdError(new ErrorInfo(ErrorCode.ERROR_UNKNOW_EXCEPTION, Log.getStackTraceString(e)));
    }
    public void onAdError(ErrorInfo error) {
        AdLogger.logIfEnabled(getTag(),"onAdError code = %s , msg = %s", error.getCode(),error.getMessage());
        // Error records carry only the code, message and placement id. They lack the position, ad
        // index and "expsid" extra that trackEvent adds.
        AdEventRecord result = AdEventRecord.create(
                "error",
                error.getCode(),
                error.getMessage(),
                request.getPlacementId());

        AdEventDispatcher.getInstance().dispatch(PluginLoader.getAppContext(), result, request);
    }

    public void onRewardVideoADLoaded(AdInterface ad) {
        AdLogger.logIfEnabled(getTag(),"onRewardVideoADLoaded");
        trackEvent("video_loaded");
    }

    /**
     * Every non-error event is recorded with code 0 and an empty message. It is tagged with the
     * request's placement, position and ad index, and the request key is stored as the extra
     * "expsid".
     */
    private void trackEvent(String event) {
        final AdEventRecord rec = AdEventRecord.create(event, 0, "",
                request.getPlacementId(),request.getPosition(),request.getAdIndex()).withExtra("expsid",
                request.getRequestKey());
        AdEventDispatcher.getInstance().dispatch(PluginLoader.getAppContext(), rec, request);
    }

    /**
     * The default show variants do nothing and return false; adapters that can display an ad
     * override them.
     */
    @Override
    public boolean show(Activity activity) {
        return false;
    }

    @Override
    public boolean show(ViewGroup container) {
        return false;
    }

    @Override
    public boolean show() {
        return false;
    }

    @Override
    public AdBundle getAdExtras() {
        return null;
    }

    @Override
    public boolean rye() {
        return false;
    }

    /**
     * Every log call in this class goes through this method, so a subclass can override it to log
     * under its own tag.
     */
    public String getTag() {
        return TAG;
    }
}
