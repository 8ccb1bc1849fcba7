// Stand-in for the Kuaishou ad SDK's ad loader (not the vendor's code).
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;

import standin.ad.PlaceholderAd;

/**
 * Each load answers on the main looper: placeholder ads for a slot id above 0, else onError.
 */
public class KsLoadManager {

    /**
     * Success here rests only on a slot id above 0 and no request is sent, while the SDK asks its
     * server, where any id can still fail.
     */
    private static void answer(KsScene scene, BiConsumer<Integer, String> onError, Runnable onLoad) {
        PlaceholderAd.post(() -> {
            if (scene.posId > 0) {
                onLoad.run();
            } else {
                onError.accept(PlaceholderAd.NO_AD, PlaceholderAd.noAdMessage(String.valueOf(scene.posId)));
            }
        });
    }

    /**
     * This stub never calls onRequestResult, which the SDK calls with the ad count before the load
     * callback.
     */
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        answer(scene, listener::onError, () -> listener.onSplashScreenAdLoad(new KsSplashScreenAd()));
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        answer(scene, listener::onError,
                () -> listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd())));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        answer(scene, listener::onError,
                () -> listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd())));
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        answer(scene, listener::onError,
                () -> listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd())));
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        answer(scene, listener::onError, () -> {
            List<KsNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, scene.adNum); i++) {
                ads.add(new KsNativeAd(scene.posId));
            }
            listener.onNativeAdLoad(ads);
        });
    }

    /** The content page is a fragment showing the placeholder. */
    public void loadContentPage(KsScene scene, ContentPageListener listener) {
        answer(scene, listener::onError, () -> listener.onContentPageLoad(new ContentPageFragment()));
    }

    public static class ContentPageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return PlaceholderAd.view(inflater.getContext(), PlaceholderAd.KS_COLOR);
        }
    }

    public interface ContentPageListener {
        void onError(int code, String msg);

        void onContentPageLoad(Fragment page);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> adList);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> adList);
    }
}
