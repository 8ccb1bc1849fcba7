// Stand-in for the zad ad SDK (not the vendor's code): init, and full-screen / reward video ads.
package com.zad.sdk.Oapi;

import android.app.Activity;
import android.app.Application;

import standin.ad.PlaceholderAd;

/**
 * Loads answer on the main looper: after init, a numeric ad id gives a placeholder video ad
 * (onAdLoaded), anything else onAdError. Shown, it covers the activity: onAdShow, onAdClick on a tap,
 * and when closed onReward (reward ads) then onAdClose.
 */
public class ZadSdkApi {
    private static Application application;

    public static void init(Application application, String appId, String adId) {
        ZadSdkApi.application = application;
    }

    public static void loadFullScreenVideoAd(Activity activity, String posId, VideoAdListener listener) {
        load(posId, false, listener);
    }

    public static void loadRewardVideoAd(Activity activity, String posId, VideoAdListener listener) {
        load(posId, true, listener);
    }

    private static void load(String posId, boolean reward, VideoAdListener listener) {
        PlaceholderAd.post(() -> {
            if (application != null && PlaceholderAd.isSlot(posId)) {
                listener.onAdLoaded(new VideoAd(reward, listener));
            } else {
                listener.onAdError(PlaceholderAd.NO_AD, PlaceholderAd.noAdMessage(posId));
            }
        });
    }

    public static class VideoAd {
        private final boolean reward;
        private final VideoAdListener listener;

        VideoAd(boolean reward, VideoAdListener listener) {
            this.reward = reward;
            this.listener = listener;
        }

        public void show(Activity activity) {
            PlaceholderAd.showFullScreen(activity, PlaceholderAd.ZAD_COLOR, listener::onAdShow, listener::onAdClick, () -> {
                if (reward) {
                    listener.onReward();
                }
                listener.onAdClose();
            });
        }
    }

    public interface VideoAdListener {
        void onAdLoaded(VideoAd ad);

        void onAdError(int code, String message);

        void onAdShow();

        void onAdClick();

        void onReward();

        void onAdClose();
    }
}
