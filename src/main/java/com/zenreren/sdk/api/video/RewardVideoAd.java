/*
 * Loads and shows one rewarded video for a single code id by building an AdForm and registering
 * itself as that form's listener. Every event the form reports is forwarded to the caller's
 * listener when one is set, and onAdLoaded also keeps the controller that show uses later.
 * isRecycled and recycle delegate to the form, so both report false before any load.
 */
package com.zenreren.sdk.api.video;

import android.app.Activity;
import android.content.Context;

import com.zenreren.sdk.api.AdForm;
import com.zenreren.sdk.api.AdInterface;
import com.zenreren.sdk.api.ErrorInfo;
import com.zenreren.sdk.api.VerificationData;
import com.zenreren.sdk.api.common.BasicAd;

import java.util.Map;

public class RewardVideoAd extends BasicAd implements RewardVideoAdListener {
    public AdInterface adController;
    public String codeId;
    public String rewardName;
    public int rewardAmount;
    public String userId;
    public boolean volumeOn;
    public AdForm adreq;
    /**
     * May be null; every forwarding method checks it before calling.
     */
    public RewardVideoAdListener rewardVideoAdListener;
    public VerificationData verificationData;

    public RewardVideoAd(String codeId, boolean volumeOn, RewardVideoAdListener rewardVideoAdListener) {
        this(codeId, volumeOn, null, rewardVideoAdListener);
    }
    public RewardVideoAd(String codeId, boolean volumeOn, VerificationData verificationData, RewardVideoAdListener rewardVideoAdListener) {
        // Fills in the fixed reward name, an amount of 0 and the fixed user id for callers that
        // give none.
        this(codeId, "rewardName", 0, "userId", volumeOn, verificationData, rewardVideoAdListener);
    }

    public RewardVideoAd(String codeId, String rewardName, int rewardAmount, String userId, boolean volumeOn, RewardVideoAdListener rewardVideoAdListener) {
        this(codeId, rewardName, rewardAmount, userId, volumeOn, null, rewardVideoAdListener);
    }

    public RewardVideoAd(String codeId, String rewardName, int rewardAmount, String userId, boolean volumeOn, VerificationData verificationData, RewardVideoAdListener rewardVideoAdListener) {
        this.codeId = codeId;
        this.verificationData = verificationData;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
        this.userId = userId;
        this.volumeOn = volumeOn;
        this.rewardVideoAdListener = rewardVideoAdListener;
    }

    private void loadAndShow(Activity context) {
        adreq = new AdForm.Builder(context).setCodeId(codeId).setRewardName(this.rewardName).setRewardAmount(this.rewardAmount).setUserID(this.userId).setVolumeOn(this.volumeOn).build();
        adreq.loadRewardVideoAd(this);
    }

    @Override
    public boolean isRecycled() {
        return adreq != null ? adreq.isRecycled() : false;
    }

    public void load(final Context context) {
        // Each call builds a fresh form and replaces adreq, so recycle and isRecycled afterwards
        // reach only the newest one. The download-confirm listener is read here, so it must be set
        // before load.
        adreq = new AdForm.Builder(context)
                .setCodeId(codeId)
                .setRewardName(this.rewardName)
                .setRewardAmount(this.rewardAmount)
                .setUserID(this.userId)
                .setVerificationData(this.verificationData)
                .setDownloadConfirmListener(appDownloadConfirmListener)
                .setVolumeOn(this.volumeOn)
                .build();
        // This object is the listener, so the form's events reach the forwarding methods below.
        adreq.loadRewardVideoAd(this,true);
    }

    public void onAdClicked() {
        if (this.rewardVideoAdListener != null) {
            this.rewardVideoAdListener.onAdClicked();
        }
    }

    public void onAdDismissed() {
        if (this.rewardVideoAdListener != null) {
            this.rewardVideoAdListener.onAdDismissed();
        }
    }

    public void onAdError(ErrorInfo errorInfo) {
        if (this.rewardVideoAdListener != null) {
            this.rewardVideoAdListener.onAdError(errorInfo);
        }
    }

    public void onAdExposure() {
        if (this.rewardVideoAdListener != null) {
            this.rewardVideoAdListener.onAdExposure();
        }
    }

    public void onAdLoaded(AdInterface adInterface) {
        // Stored before forwarding, so a listener that calls show from inside onAdLoaded already
        // finds the controller.
        this.adController = adInterface;
        if (this.rewardVideoAdListener != null) {
            this.rewardVideoAdListener.onAdLoaded(adInterface);
        }
    }

    public void onAdShow() {
        if (this.rewardVideoAdListener != null) {
            this.rewardVideoAdListener.onAdShow();
        }
    }

    public void onAdVideoCached() {
        if (this.rewardVideoAdListener != null) {
            this.rewardVideoAdListener.onAdVideoCached();
        }
    }

    public void onAdVideoCompleted() {
        if (this.rewardVideoAdListener != null) {
            this.rewardVideoAdListener.onAdVideoCompleted();
        }
    }

    public void onReward(Map<String, Object> map) {
        if (this.rewardVideoAdListener != null) {
            this.rewardVideoAdListener.onReward(map);
        }
    }

    @Override
    public boolean recycle() {
        // Returns false before any load, otherwise whatever the form's own recycle returns.
        return this.adreq != null ? this.adreq.recycle() : false;
    }

    public boolean show(Activity activity) {
        boolean ret = false;
        // With no loaded controller, with AdInterface.EMPTY, or when show returns false, the
        // failure goes out as an error with code 100 through onAdError, which drops it if no
        // listener is set.
        if (adController != null && adController != AdInterface.EMPTY) {
            ret = adController.show(activity);
        }
        if (!ret) {
            onAdError(new ErrorInfo(100, "展示失败"));
        }
        return ret;
    }

}
