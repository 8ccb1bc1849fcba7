/*
 * Tries a list of code ids in order, one RewardVideoAd at a time, until one loads. Each failure
 * stores its error and starts the next id, and when the ids run out the caller's listener receives
 * the last error. Events from the current attempt are forwarded to the caller's listener, and the
 * loaded controller is kept for show. The iterator is created once, so the list is consumed a
 * single time, and recycle releases every attempt that was created.
 */
package com.zenreren.sdk.api.video;

import android.app.Activity;
import android.content.Context;

import com.zenreren.sdk.aip.logging.AdLogger;
import com.zenreren.sdk.api.AdInterface;
import com.zenreren.sdk.api.ErrorCode;
import com.zenreren.sdk.api.ErrorInfo;
import com.zenreren.sdk.api.VerificationData;
import com.zenreren.sdk.api.common.BasicAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MIRewardVideoAd extends BasicAd {
    public static final String TAG = "MIExpressRewardVideoAd";
    public AdInterface adController;
    public boolean volumeOn = false;
    public ErrorInfo lastErrorInfo;
    /**
     * Shared by every load call; advancing it is what moves the fallback to the next id, and once
     * exhausted every later load reports an error at once.
     */
    public Iterator<String> codeIdIterator;
    public List<String> codeIdList;
    public RewardVideoAdListener rewardVideoAdListener;
    public VerificationData verificationData;
    /**
     * Every per-id ad this wrapper made, so recycle() releases them and their forms.
     */
    public List<RewardVideoAd> rewardVideoAds = new ArrayList<>();

    public MIRewardVideoAd(String [] codeIdList, boolean volumeOn, RewardVideoAdListener rewardVideoAdListener) {
        this(codeIdList, volumeOn, null, rewardVideoAdListener);
    }
    public MIRewardVideoAd(String [] codeIdList, boolean volumeOn, VerificationData verificationData, RewardVideoAdListener rewardVideoAdListener) {
        // Arrays.asList wraps the given array, so a null array fails here, while an empty one
        // makes the first load report the fixed no-ad error straight away.
        this.codeIdList = Arrays.asList(codeIdList);
        this.codeIdIterator = this.codeIdList.iterator();
        this.volumeOn = volumeOn;
        this.rewardVideoAdListener = rewardVideoAdListener;
        this.verificationData = verificationData;
    }

    public void load(final Context context) {
        AdLogger.logIfEnabled(TAG, "load");
        if (codeIdIterator.hasNext()) {
            final String codeId = codeIdIterator.next();
            AdLogger.logIfEnabled(TAG, "load start , codeId = " + codeId);
            // Every callback below uses rewardVideoAdListener without a null check, so the caller
            // must supply one.
            RewardVideoAd rewardVideoAd = new RewardVideoAd(codeId, volumeOn, verificationData, new RewardVideoAdListener() {
                @Override
                public void onAdClicked() {
                    AdLogger.logIfEnabled(TAG, "onAdClicked");
                    rewardVideoAdListener.onAdClicked();
                }

                @Override
                public void onAdDismissed() {
                    AdLogger.logIfEnabled(TAG, "onAdDismissed");
                    rewardVideoAdListener.onAdDismissed();
                }

                @Override
                public void onAdError(ErrorInfo errorInfo) {
                    // try the next code id
                    lastErrorInfo = errorInfo;
                    // Recursion drives the fallback: with ids A, B, C and A failing, this loads B;
                    // if C also fails, the next call takes the else branch and reports C's error.
                    load(context);
                }

                @Override
                public void onAdExposure() {
                    AdLogger.logIfEnabled(TAG, "onAdExposure");
                    rewardVideoAdListener.onAdExposure();
                }

                @Override
                public void onAdLoaded(AdInterface adInterface) {
                    AdLogger.logIfEnabled(TAG, "onAdLoaded");
                    // Only the attempt that loads sets the controller, and show() uses it directly
                    // rather than going through the RewardVideoAd.
                    adController = adInterface;
                    rewardVideoAdListener.onAdLoaded(adInterface);
                }

                @Override
                public void onAdShow() {
                    AdLogger.logIfEnabled(TAG, "onAdShow");
                    rewardVideoAdListener.onAdShow();
                }

                @Override
                public void onAdVideoCached() {
                    AdLogger.logIfEnabled(TAG, "onAdVideoCached");
                    rewardVideoAdListener.onAdVideoCached();
                }

                @Override
                public void onAdVideoCompleted() {
                    AdLogger.logIfEnabled(TAG, "onAdVideoCompleted");
                    rewardVideoAdListener.onAdVideoCompleted();
                }

                @Override
                public void onReward(Map<String, Object> map) {
                    AdLogger.logIfEnabled(TAG, "onReward");
                    rewardVideoAdListener.onReward(map);
                }

            });
            // Added before loading so recycle() also covers attempts that later fail.
            rewardVideoAds.add(rewardVideoAd);
            // Set before load because RewardVideoAd.load hands its download-confirm listener to
            // the AdForm builder when it builds the form.
            rewardVideoAd.setDownloadConfirmListener(appDownloadConfirmListener);
            rewardVideoAd.load(context);
        } else {
            AdLogger.logIfEnabled(TAG, "end");
            // Null when no attempt has failed, for example with an empty id list, and then a fixed
            // error with code 2 is sent instead.
            if(lastErrorInfo != null){
                rewardVideoAdListener.onAdError(lastErrorInfo);
            }else{
                rewardVideoAdListener.onAdError(new ErrorInfo(2, "无广告!"));
            }
        }
    }

    @Override
    public boolean recycle() {
        // Recycles every attempt, loaded or failed, before the base class's own recycle, whose
        // result is returned.
        for (RewardVideoAd rewardVideoAd : rewardVideoAds) {
            rewardVideoAd.recycle();
        }
        return super.recycle();
    }

    public boolean show(Activity activity) {
        AdLogger.logIfEnabled(TAG, "show");
        // Falls through to the error when nothing has loaded, the controller is AdInterface.EMPTY,
        // or its show returns false; the error carries ErrorCode.ERROR_SHOW.
        if(adController != null && adController != AdInterface.EMPTY){
            boolean rlt = adController.show(activity);
            AdLogger.logIfEnabled(TAG, "show-sp1 rlt = %s", rlt);
            if(rlt){
                return true;
            }
        }
        rewardVideoAdListener.onAdError(new ErrorInfo(ErrorCode.ERROR_SHOW, "展示失败"));
        return false;
    }

}
