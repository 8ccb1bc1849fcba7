// Stand-in for the GDT (Tencent) ad SDK's reward video ad (not the vendor's code).
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

import standin.ad.PlaceholderAd;

/**
 * loadAD gives a placeholder for a numeric slot (onADLoad, onVideoCached) or onError; showAD covers
 * the activity with it: onADShow and onADExpose, onADClick on a tap, onVideoComplete, onReward and
 * onADClose when closed.
 */
public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions options;
    private boolean shown;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * volumeOn is ignored in this stub, since the placeholder has no sound; in the GDT SDK it
     * turns the video's sound on.
     */
    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, appId, posId, listener);
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        PlaceholderAd.post(() -> {
            if (!PlaceholderAd.isSlot(posId)) {
                listener.onError(new AdError(PlaceholderAd.NO_AD, PlaceholderAd.noAdMessage(posId)));
                return;
            }
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD(Activity activity) {
        shown = true;
        PlaceholderAd.showFullScreen(activity, PlaceholderAd.GDT_COLOR, () -> {
            listener.onADShow();
            listener.onADExpose();
        }, listener::onADClick, () -> {
            Map<String, Object> reward = new HashMap<>();
            if (options != null) {
                reward.put("userId", options.userId);
                reward.put("customData", options.customData);
            }
            listener.onVideoComplete();
            listener.onReward(reward);
            listener.onADClose();
        });
    }
}
