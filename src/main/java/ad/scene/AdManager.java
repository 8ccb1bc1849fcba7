/*
 * One shared instance serves three ad kinds (splash, interstitial, feed), and all three follow the
 * same path. The location's sources are read again from the cached config on each call. If there
 * are none, the app listener gets onAdError at once and the SDK is never called. Otherwise a
 * setting model is built from the sources, null and the location, and the SDK is given an adapter
 * that maps its callbacks onto the app listener. Splash uses its own anonymous adapter.
 * Interstitial and feed share XzAdForward, and interstitial adds its close.
 */
package ad.scene;

import android.app.Activity;
import android.view.ViewGroup;

import com.box.wifihomelib.config.BaseConfigManager;
import com.box.wifihomelib.entity.BaseConfigEntity;
import com.zenreren.adsdk.callback.IXzFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzInterstitialAdListener;
import com.zenreren.adsdk.callback.IXzSplashAdListener;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.model.XzFeedAdSettingModel;
import com.zenreren.adsdk.model.XzInteractionAdSettingModel;
import com.zenreren.adsdk.model.XzSplashAdSettingModel;
import com.zenreren.adsdk.net.response.AdSourceBean;

import java.util.List;

import lib.box.wifi.ad.listener.AdShowListener;
import lib.box.wifi.ad.listener.SplashAdListener;
import wifi.home.core.ad.listener.AdListener2;

/**
 * The app's ads: a location's sources from the cached config go to the Xz SDK, whose callbacks reach the app
 * listener. A location without sources gives onAdError.
 */
public class AdManager {
    /**
     * Built eagerly at class load; the class keeps no other fields, so every caller shares a
     * stateless instance.
     */
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Each missing link gives null: no cached config, no location map, no entry for the location,
     * or a null or empty source list. Callers therefore need one null check; for example, an entry
     * whose list is empty also ends in onAdError.
     */
    private static List<AdSourceBean.SourceInfoListBean> sourcesOf(String location) {
        BaseConfigEntity entity = BaseConfigManager.getInstance().getCacheBaseConfigEntity();
        if (entity == null || entity.getAdLocations() == null || entity.getAdLocations().get(location) == null) {
            return null;
        }
        List<AdSourceBean.SourceInfoListBean> sources = entity.getAdLocations().get(location).getAdSources();
        return sources == null || sources.isEmpty() ? null : sources;
    }

    /**
     * For location "home_splash" this gives "no ad source for home_splash", the message each show
     * method passes to onAdError.
     */
    private static String noSource(String location) {
        return "no ad source for " + location;
    }

    /**
     * The listener must be non-null, since it is called directly, even on the no-source path
     * before anything loads.
     */
    public void showSplashAd(Activity activity, ViewGroup container, final String location, final SplashAdListener listener) {
        List<AdSourceBean.SourceInfoListBean> sources = sourcesOf(location);
        if (sources == null) {
            listener.onAdError(noSource(location));
            return;
        }
        // The ad is loaded into the given container, and each SDK callback below is translated one
        // by one.
        XzAdSdkManager.get().loadSplashAd(activity, new XzSplashAdSettingModel(sources, null, location), container, new IXzSplashAdListener() {
            @Override
            public void onAdLoaded() {
                listener.onAdLoaded();
                // The Xz SDK picks the source itself: the app knows the ad by its location.
                listener.onAdReady("xz", location);
            }

            // A show is not passed on; the app listener hears of the ad only through onAdLoaded
            // and onAdReady.
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
                listener.onAdClick();
            }

            @Override
            public void onAdSkip() {
                listener.onAdSkip();
            }

            // The SDK's dismiss becomes the app's close.
            @Override
            public void onAdDismiss() {
                listener.onAdClose();
            }

            @Override
            public void onAdError(String errMsg) {
                listener.onAdError(errMsg);
            }
        });
    }

    /**
     * An interstitial ad for the location.
     */
    public void showAd(Activity activity, String location, final AdShowListener listener) {
        List<AdSourceBean.SourceInfoListBean> sources = sourcesOf(location);
        if (sources == null) {
            listener.onAdError(noSource(location));
            return;
        }
        // The anonymous subclass adds the one callback XzAdForward leaves empty, so an
        // interstitial's close reaches the listener. Passing an AdShowListener where XzAdForward
        // takes an AdListener2 compiles only because AdShowListener is an AdListener2.
        XzAdSdkManager.get().loadInteractionAd(activity, new XzInteractionAdSettingModel(sources, null, location), new XzAdForward(listener) {
            @Override
            public void onAdClose() {
                listener.onAdClose();
            }
        });
    }

    /**
     * A feed ad in the container.
     */
    public void showFeedAd(Activity activity, String location, ViewGroup container, final AdListener2 listener) {
        List<AdSourceBean.SourceInfoListBean> sources = sourcesOf(location);
        if (sources == null) {
            listener.onAdError(noSource(location));
            return;
        }
        // The plain XzAdForward is used here, so a feed ad's close and click stay with the SDK.
        XzAdSdkManager.get().loadFeedExpressAd(activity, new XzFeedAdSettingModel(sources, null, location), container, new XzAdForward(listener));
    }

    /**
     * The Xz interstitial and feed calls on the app listener; a click is not passed on, nor (unless overridden) a close.
     */
    private static class XzAdForward implements IXzInterstitialAdListener, IXzFeedExpressAdListener {
        /**
         * The app listener every forwarded callback is called on; it is set once in the
         * constructor.
         */
        private final AdListener2 listener;

        XzAdForward(AdListener2 listener) {
            this.listener = listener;
        }

        @Override
        public void onAdLoaded() {
            listener.onAdLoaded();
        }

        @Override
        public void onAdShow() {
            listener.onAdShow();
        }

        @Override
        public void onAdClick() {
        }

        @Override
        public void onAdClose() {
        }

        @Override
        public void onAdError(String errMsg) {
            listener.onAdError(errMsg);
        }
    }
}
