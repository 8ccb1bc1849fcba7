/*
 * Exercises the XzSdkCoreImpl returned by XzAdSdkManager.get() under Robolectric. Each test builds
 * source lists with sources(), calls a load, preload or show method with one Events listener, then
 * runs the main looper with idle() or await(). It then compares the space-joined callback names
 * logged since the last check. Because idle() clears the log, each assertion sees only the events
 * caused by the steps since the previous drain. The stt test first copies the plugin.json resource
 * to the plugin path and starts the union SDK, and the GDT test reads fields left on
 * XzGdtAdProvider.get() by loads made through sdk.
 */
package com.zenreren.adsdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.zenreren.adsdk.callback.IXzBannerAdListener;
import com.zenreren.adsdk.callback.IXzFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzFeedNativeAdListener;
import com.zenreren.adsdk.callback.IXzInterstitialAdListener;
import com.zenreren.adsdk.callback.IXzKsContentPageAdListener;
import com.zenreren.adsdk.callback.IXzPreloadFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzPreloadFeedExpressAdResultListener;
import com.zenreren.adsdk.callback.IXzPreloadInteractionAdResultListener;
import com.zenreren.adsdk.callback.IXzPreloadRewardVideoResultListener;
import com.zenreren.adsdk.callback.IXzRewardVideoAdListener;
import com.zenreren.adsdk.callback.IXzSplashAdListener;
import com.zenreren.adsdk.core.ad.provider.gdt.XzGdtAdProvider;
import com.zenreren.adsdk.core.appinfo.XzUnionSdkInfo;
import com.zenreren.adsdk.core.impl.XzSdkCoreImpl;
import com.zenreren.adsdk.entity.base.IXzFeedAd;
import com.zenreren.adsdk.model.XzBannerAdSettingModel;
import com.zenreren.adsdk.model.XzCpuAdSettingModel;
import com.zenreren.adsdk.model.XzFeedAdSettingModel;
import com.zenreren.adsdk.model.XzInteractionAdSettingModel;
import com.zenreren.adsdk.model.XzRewardVideoAdSettingModel;
import com.zenreren.adsdk.model.XzSplashAdSettingModel;
import com.zenreren.adsdk.model.content.XzContentPageAdSettingModel;
import com.zenreren.adsdk.net.response.AdSourceBean;
import com.zenreren.sdk.aip.plugin.PluginPaths;
import com.zenreren.sdk.api.AdRecorder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class XzAdSdkManagerTest {

    /**
     * Every test in this class goes through this one object, and the release test reads provider
     * fields that the loads made through it set.
     */
    private final XzSdkCoreImpl sdk = XzAdSdkManager.get();
    /**
     * Collects callback names in arrival order; idle() and await() drain it.
     */
    private final Events events = new Events();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        // A plain Activity whose content is a FrameLayout gives the view-based ads (splash,
        // banner, feed, cpu) a container that is attached to a window.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /** Each load reaches its provider and stand-in and comes back to the listener; failing sources fall through. */
    @Test
    public void loadsShowFromTheFirstSourceThatLoads() {
        // Four sources in order. Whichever of them fail, the listener sees no error as long as a
        // later one loads, since the log holds only "loaded show".
        sdk.loadSplashAd(activity, new XzSplashAdSettingModel(sources("pangle:1", "tencent:2", "kuaishou:x", "kuaishou:3"),
                null, "splash"), container, events);
        assertEquals("loaded show", idle());
        // The splash ad's view is the container's first child, and one click on it should log
        // exactly one click.
        container.getChildAt(0).performClick();
        assertEquals("click", idle());

        sdk.loadBannerExpressAd(activity, new XzBannerAdSettingModel(sources("kuaishou:1", "tencent:2"), null, "b"), container, events);
        assertEquals("loaded show", idle());
        sdk.loadFeedExpressAd(activity, new XzFeedAdSettingModel(sources("tencent:3"), null, "feed"), container, events);
        assertEquals("loaded show", idle());
        sdk.loadBDNativeCpuAd(activity, new XzCpuAdSettingModel(sources("baidu:1", "tencent:4"), null, "cpu"), container, events);
        assertEquals("loaded show", idle());

        sdk.loadInteractionAd(activity, new XzInteractionAdSettingModel(sources("tencent:5"), null, "tabclick"), events);
        assertEquals("loaded show", idle());
        // clickAndClose acts on the ad shown over the activity; for an interstitial the log gets
        // click and then close.
        AdRecorder.clickAndClose(activity);
        assertEquals("click close", idle());
        sdk.loadRewardVideoAd(activity, new XzRewardVideoAdSettingModel(sources("kuaishou:6"), null, "reward"), events);
        assertEquals("loaded show", idle());
        AdRecorder.clickAndClose(activity);
        // A reward video logs complete and reward between click and close, while the full-screen
        // video below logs only click and close.
        assertEquals("click complete reward close", idle());
        sdk.loadFullScreenVideoAd(activity, new XzRewardVideoAdSettingModel(sources("tencent:7"), null, "full"), events);
        assertEquals("loaded show", idle());
        AdRecorder.clickAndClose(activity);
        assertEquals("click close", idle());

        sdk.loadFeedNativeAd(activity, new XzFeedAdSettingModel(sources("kuaishou:8"), null, "native"), events);
        // The list overload logs "ads", the list size and the first ad's title, so this expects
        // one ad titled "Ad 8".
        assertEquals("ads 1 Ad 8", idle());
        // loadKsContentPage takes no activity or container; its result is a Fragment, which is
        // logged as "page".
        sdk.loadKsContentPage(new XzContentPageAdSettingModel(sources("tencent:9", "kuaishou:9"), null, "page"), events);
        assertEquals("page", idle());
    }

    /** A preload is kept for its show; interstitials are kept, checked and removed per location code. */
    @Test
    public void preloadsAreKeptForTheirShow() {
        // A preload only reports "preloaded", and nothing is shown until the matching show call.
        sdk.preloadRewardVideoAd(activity, new XzRewardVideoAdSettingModel(sources("tencent:1"), null, "r"), events);
        assertEquals("preloaded", idle());
        sdk.showPreloadRewardVideoAd(activity, events);
        assertEquals("show", idle());
        // The first show used the stored reward video, so a second show with nothing stored gets
        // the error callback.
        sdk.showPreloadRewardVideoAd(activity, events);
        assertEquals("error", idle());

        sdk.preloadFullScreenVideoAd(activity, new XzRewardVideoAdSettingModel(sources("tencent:2"), null, "f"), events);
        assertEquals("preloaded", idle());
        sdk.showPreloadFullScreenVideoAd(activity, events);
        assertEquals("show", idle());
        AdRecorder.clickAndClose(activity);
        assertEquals("click close", idle());
        // GDT makes its full-screen video with an activity: from the application context the next source serves.
        sdk.preloadFullScreenVideoAd(activity.getApplication(), new XzRewardVideoAdSettingModel(sources("tencent:2", "kuaishou:2"), null, "f"), events);
        assertEquals("preloaded", idle());
        sdk.showPreloadFullScreenVideoAd(activity, events);
        assertEquals("show", idle());

        sdk.preloadFeedExpressAd(activity, new XzFeedAdSettingModel(sources("kuaishou:3", "tencent:3"), null, "d"), events);
        assertEquals("preloaded", idle());
        sdk.showPreloadFeedExpressAd(activity, events);
        // The show call hands the view to onAdLoaded(View). Adding that view to the container
        // before idling lets its show event appear in the same log as "view".
        container.addView(events.preloadedView);
        assertEquals("view show", idle());

        sdk.preloadInteractionAd(activity, new XzInteractionAdSettingModel(sources("tencent:4", "kuaishou:4"), null, "quit"), events);
        assertEquals("preloaded", idle());
        // Interstitial preloads are held per location code: "quit" now has one, and "tabclick"
        // never had one.
        assertTrue(sdk.checkHasPreloadInteractionAdByLocationCode("quit"));
        assertFalse(sdk.checkHasPreloadInteractionAdByLocationCode("tabclick"));
        sdk.removeHasPreloadInteractionAdByLocationCode("quit");
        assertFalse(sdk.checkHasPreloadInteractionAdByLocationCode("quit"));
        // A new preload for "quit" after the removal; idle() drains its outcome without checking
        // it.
        sdk.preloadInteractionAd(activity, new XzInteractionAdSettingModel(sources("kuaishou:5"), null, "quit"), events);
        idle();
        // Two shows against one stored ad: the log expects one error and one show, with the error
        // logged first.
        sdk.showPreloadInteractionAd(activity, "quit", events);
        sdk.showPreloadInteractionAd(activity, "quit", events);
        assertEquals("error show", idle());
    }

    /** No source left, or none given -> the listener's error. */
    @Test
    public void noSourceLeftGivesTheListenersError() {
        // split keeps the trailing empty part, so "kuaishou:" yields an empty codeId.
        sdk.loadSplashAd(activity, new XzSplashAdSettingModel(sources("kuaishou:", "stt:1"), null, "splash"), container, events);
        // A null source list still ends in the listener's error callback; no exception reaches the
        // test.
        sdk.loadBannerExpressAd(activity, new XzBannerAdSettingModel(null, null, "b"), container, events);
        sdk.preloadRewardVideoAd(activity, new XzRewardVideoAdSettingModel(sources("pangle:1"), null, "r"), events);
        // Three failing requests give two listener errors and one preload failure, logged as
        // "error failed error".
        assertEquals("error failed error", idle());
    }

    /** stt sources load through ADSDK/AdForm and the plug-in's slot table to an ad network's stand-in. */
    @Test
    public void sttSourcesLoadThroughAdForm() throws Exception {
        // PluginPaths gives the plugin file for this activity; its parent directory may not exist
        // yet, hence mkdirs.
        File plugin = PluginPaths.getInstance().getPluginFile(activity);
        plugin.getParentFile().mkdirs();
        // REPLACE_EXISTING lets a rerun overwrite a plugin file left by an earlier run.
        Files.copy(StandInServer.class.getResourceAsStream("plugin.json"), plugin.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The copy comes first so the plugin file exists when the union SDK is started; the
        // Builder sets no network ids.
        sdk.initUnionSdk(activity.getApplication(), new XzUnionSdkInfo.Builder().build());

        sdk.loadSplashAd(activity, new XzSplashAdSettingModel(sources("stt:none", "stt:stt_splash"), null, "splash"), container, events);
        // stt loads finish asynchronously, so await advances the looper clock until the log starts
        // with the expected text; the first source's code "none" is not expected to serve.
        assertEquals("loaded show", await("loaded show"));
        sdk.loadRewardVideoAd(activity, new XzRewardVideoAdSettingModel(sources("stt:stt_reward"), null, "reward"), events);
        assertEquals("loaded show", await("loaded show"));
        AdRecorder.clickAndClose(activity);
        assertEquals("click complete reward close", await("click complete reward close"));
        sdk.loadFeedNativeAd(activity, new XzFeedAdSettingModel(sources("stt:stt_feed"), null, "native"), events);
        // Only the prefix is checked, because the ad's title comes from the plugin's data.
        assertTrue(await("ads 1").startsWith("ads 1 "));
    }

    /** A new load frees the banner, interstitial or reward video before it; release(code) frees what the code names. */
    @Test
    public void gdtReleaseFreesWhatTheAdTypeNames() {
        XzGdtAdProvider gdt = XzGdtAdProvider.get();
        // Loads one banner and then keeps the view the GDT provider holds for it.
        sdk.loadBannerExpressAd(activity, new XzBannerAdSettingModel(sources("tencent:1"), null, "b"), container, events);
        idle();
        View first = gdt.mGdtBannerAD;
        // Three loads run before a single idle: a second banner, an interstitial and a reward
        // video.
        sdk.loadBannerExpressAd(activity, new XzBannerAdSettingModel(sources("tencent:2"), null, "b"), container, events);
        sdk.loadInteractionAd(activity, new XzInteractionAdSettingModel(sources("tencent:3"), null, "i"), events);
        sdk.loadRewardVideoAd(activity, new XzRewardVideoAdSettingModel(sources("tencent:4"), null, "r"), events);
        idle();
        // The second banner load detached the first banner's view, and the container holds just
        // one child.
        assertEquals(null, first.getParent());
        assertEquals(1, container.getChildCount());

        // The checks after release(20) show that these codes leave the interstitial and the reward
        // video in place.
        for (int code : new int[]{10, 40, 50, 70}) {
            gdt.release(code);
        }
        // Code 20 empties the container; then 30 clears only the interstitial, and 60 clears only
        // the reward video.
        gdt.release(20);
        assertEquals(0, container.getChildCount());
        assertTrue(gdt.mGdtInterstitialAD != null && gdt.mGdtRewardVideoAD != null);
        gdt.release(30);
        assertTrue(gdt.mGdtInterstitialAD == null && gdt.mGdtRewardVideoAD != null);
        gdt.release(60);
        assertEquals(null, gdt.mGdtRewardVideoAD);
        sdk.loadBannerExpressAd(activity, new XzBannerAdSettingModel(sources("tencent:5"), null, "b"), container, events);
        sdk.loadInteractionAd(activity, new XzInteractionAdSettingModel(sources("tencent:6"), null, "i"), events);
        idle();
        // Code 0 frees the banner and the interstitial together and leaves the container empty.
        gdt.release(0);
        assertTrue(gdt.mGdtBannerAD == null && gdt.mGdtInterstitialAD == null && container.getChildCount() == 0);
    }

    /** Sources "platform:codeId" as the server's config gives them. */
    static List<AdSourceBean.SourceInfoListBean> sources(String... specs) {
        List<AdSourceBean.SourceInfoListBean> list = new ArrayList<>();
        for (String spec : specs) {
            // split with limit -1 keeps empty parts. Each spec needs a colon, otherwise parts[1]
            // is out of bounds. The id is "s" plus the list index and appId is "app-" plus the
            // platform, so sources("tencent:2", "kuaishou:3") gives ids s0 and s1 with appIds
            // app-tencent and app-kuaishou.
            String[] parts = spec.split(":", -1);
            list.add(new Gson().fromJson("{\"id\":\"s" + list.size() + "\",\"platformType\":\"" + parts[0]
                    + "\",\"appId\":\"app-" + parts[0] + "\",\"codeId\":\"" + parts[1] + "\"}", AdSourceBean.SourceInfoListBean.class));
        }
        return list;
    }

    /** Runs the main looper and gives the events since the last call. */
    private String idle() {
        // ShadowLooper.idle() runs only tasks that are due now and does not advance the clock, so
        // callbacks that are delayed or come from other threads need await instead.
        shadowOf(Looper.getMainLooper()).idle();
        String text = String.join(" ", events.log);
        events.log.clear();
        return text;
    }

    /** Runs the main looper (and its clock) until the events start as expected; gives them. */
    private String await(String expected) throws InterruptedException {
        // Runs up to 500 rounds, each with 10 ms of looper time and a 2 ms real sleep, for about 5
        // s of looper time. If the prefix never shows up, it returns whatever was logged and the
        // caller's assertion fails on that text.
        for (int i = 0; i < 500 && !String.join(" ", events.log).startsWith(expected); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(2);
        }
        return idle();
    }

    /**
     * A single object implements every listener interface the calls need, so one log records the
     * callbacks of all ad types in order; the onAdLoaded overloads separate plain, list, view and
     * fragment results.
     */
    public static class Events implements IXzSplashAdListener, IXzBannerAdListener, IXzFeedExpressAdListener,
            IXzInterstitialAdListener, IXzRewardVideoAdListener, IXzFeedNativeAdListener<List<IXzFeedAd>>,
            IXzPreloadFeedExpressAdListener, IXzKsContentPageAdListener, IXzPreloadRewardVideoResultListener,
            IXzPreloadInteractionAdResultListener, IXzPreloadFeedExpressAdResultListener {
        final List<String> log = new ArrayList<>();
        View preloadedView;

        public void onAdLoaded() {
            log.add("loaded");
        }

        /**
         * Adds three entries, and reads get(0), so the list must hold at least one ad.
         */
        public void onAdLoaded(List<IXzFeedAd> ads) {
            log.addAll(Arrays.asList("ads", String.valueOf(ads.size()), ads.get(0).getTitle()));
        }

        public void onAdLoaded(View adView) {
            log.add("view");
            // Kept so the test can put the preloaded view into a container and trigger its show
            // event.
            preloadedView = adView;
        }

        public void onAdLoaded(Fragment contentPage) {
            log.add("page");
        }

        public void onAdShow() {
            log.add("show");
        }

        public void onAdClick() {
            log.add("click");
        }

        public void onAdSkip() {
            log.add("skip");
        }

        public void onAdDismiss() {
            log.add("dismiss");
        }

        public void onAdClose() {
            log.add("close");
        }

        public void onReward() {
            log.add("reward");
        }

        public void onVideoComplete() {
            log.add("complete");
        }

        /**
         * The message is dropped and only "error" is logged, so tests cannot tell error causes
         * apart.
         */
        public void onAdError(String errMsg) {
            log.add("error");
        }

        public void onPreloadSuccess() {
            log.add("preloaded");
        }

        public void onPreloadFailed(String errMsg) {
            log.add("failed");
        }
    }
}
