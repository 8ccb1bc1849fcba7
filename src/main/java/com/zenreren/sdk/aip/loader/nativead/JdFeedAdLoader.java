/*
 * Loads one JD feed ad for an InterstitialRequest whose user data is a FeedListNativeAdListener,
 * and reports the result to that listener. doLoad sizes the image slot from the screen width and
 * needs a top activity from ActivityStack before it can start the load. In the success callback
 * only the first material of the returned ad is wrapped in a JdNativeAdWrapper, which goes back as
 * a one-item list.
 */
package com.zenreren.sdk.aip.loader.nativead;

import android.app.Activity;

import com.jd.ad.sdk.JadAdNative;
import com.jd.ad.sdk.core.an.JadMaterialData;
import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.core.an.JadNativeAdCallback;
import com.jd.ad.sdk.model.JadNativeSlot;
import com.jd.ad.sdk.model.error.JadError;
import com.zenreren.sdk.aip.adapter.AdAdapterBase;
import com.zenreren.sdk.aip.adapter.bid.util.ViewUtils;
import com.zenreren.sdk.aip.request.AdRequest;
import com.zenreren.sdk.aip.request.InterstitialRequest;
import com.zenreren.sdk.aip.activity.ActivityStack;
import com.zenreren.sdk.aip.logging.AdLogger;
import com.zenreren.sdk.api.ErrorCode;
import com.zenreren.sdk.api.ErrorInfo;
import com.zenreren.sdk.api.feedlist.FeedListNativeAdListener;
import com.zenreren.sdk.api.feedlist.NativeAdData;

import java.util.ArrayList;
import java.util.List;

public class JdFeedAdLoader extends AdAdapterBase {
    public static final String TAG = "LLJDNIVFLAHI";

    @Override
    public boolean doLoad(AdRequest newRequest) {
        // The cast assumes the request is an InterstitialRequest, as the handler factory routes
        // them; the listener must be non-null because every outcome calls it.
        final InterstitialRequest interstitial = (InterstitialRequest)newRequest;
        final FeedListNativeAdListener listener = interstitial.getUserData();

        String slotId = newRequest.getSlotId();

        int iw1  = 0;
        int ih1  = 0;

        AdLogger.debugLog(TAG,"iw = " + iw1 + " , ih = " + ih1);

        final int iw = ViewUtils.getScreenWidth(newRequest.getContext());

        // Height follows a 1.7 width-to-height ratio and is truncated: a 1080 px screen gives 1080
        // / 1.7 = 635.29, so 635. The clamp keeps a zero or tiny width from giving a height below
        // 1.
        int ih = (int)(iw/1.7);
        if (ih < 1) {
            ih = 1;
        }
        AdLogger.debugLog(TAG,"iw1 = " + iw + " , ih1 = " + ih);

        final JadNativeSlot slot = new JadNativeSlot.Builder()
                .setPlacementId(slotId)
                .setImageSize(iw, ih)
                .setSupportDeepLink(false)
                .build();

        Activity activity = ActivityStack.getInstance().getTopActivity();
        AdLogger.logIfEnabled(TAG, "TA %s",activity);
        // Without a foreground activity the load cannot start, so the error goes to the listener
        // and false tells the caller that nothing is pending.
        if (activity == null) {
            listener.onAdError(new ErrorInfo(ErrorCode.ERROR_LOAD,
                 "activity not found!"));
            return false;
        }

        JadAdNative.getInstance().loadFeedAd(activity, slot, new JadNativeAdCallback() {

            @Override
            public void nativeAdDidLoad(JadNativeAd jadNativeAd) {
                AdLogger.debugLog(TAG, "onAdLoaded");
                // A null ad, a null or empty data list, and a null first entry all produce the
                // same "data empty!" error.
                if (jadNativeAd == null || jadNativeAd.getDataList() == null || jadNativeAd.getDataList().isEmpty() || jadNativeAd.getDataList().get(0) == null) {
                    listener.onAdError(new ErrorInfo(ErrorCode.ERROR_LOAD,
                            "data empty!"));
                } else {
                    List<NativeAdData> adapterList = new ArrayList<>();

                    JadMaterialData data = jadNativeAd.getDataList().get(0);
                    adapterList.add(new JdNativeAdWrapper(jadNativeAd, data, interstitial,JdFeedAdLoader.this));
                    listener.onAdLoaded(adapterList);
                }
            }

            @Override
            public void nativeAdDidFail(JadNativeAd jadNativeAd, JadError jadError) {
                AdLogger.debugLog(TAG, "onAdError " + jadError);
                // The JD error code and message pass into ErrorInfo unchanged.
                listener.onAdError(new ErrorInfo(jadError.getCode(), jadError.getMessage()));
            }

        });

        // true only means the request was submitted; the outcome arrives later through the
        // callback.
        return true;
    }

}
