/*
 * Drives AdForm end to end against the installed plug-in slot table, with AdRecorder as the
 * listener of every kind. The first test walks the failure paths in a fixed order and checks the
 * whole sequence of errors at once. The second loads each ad type through the Kuaishou slot, shows
 * it on the host layout or the activity, taps through it, and compares the callback order and the
 * broadcast events.
 */
package com.zenreren.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sdk.api.R;
import com.zenreren.sdk.aip.plugin.ExtractResult;
import com.zenreren.sdk.aip.plugin.PluginLoader;
import com.zenreren.sdk.aip.plugin.PluginPaths;
import com.zenreren.sdk.api.feedlist.AdLayout;
import com.zenreren.sdk.api.feedlist.NativeAdData;
import com.zenreren.sdk.api.splash.SplashAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdFormTest extends AdFormTestBase {

    /**
     * Preconditions, a missing slot and a platform without adapters reach the listener (and load nothing);
     * a handed-over session outlives a later init that finds no plug-in file.
     */
    @Test
    public void failedLoadsReachTheListener() throws Exception {
        AdRecorder recorder = new AdRecorder();
        // Each of the next five loads differs from a good load in one way, and each ends in
        // error:100. The five are: sInit cleared, a call from another thread, an application
        // context instead of the activity, and a null context for two ad types.
        AdForm.sInit = false;
        form("ks").loadSplashAd(recorder);
        AdForm.sInit = true;
        Thread worker = new Thread(() -> form("ks").loadSplashAd(recorder));
        worker.start();
        // join makes the worker's error land before the next call, which keeps the recorded order
        // fixed.
        worker.join();
        new AdForm.Builder((Context) activity.getApplication()).setCodeId("ks").build().loadSplashAd(recorder);
        new AdForm.Builder((Context) null).setCodeId("ks").build().loadInterstitialAd(recorder);
        new AdForm.Builder((Context) null).setCodeId("ks").build().loadRewardVideoAd(recorder);
        // A code id absent from the slot table gives 502. p101 names platform 101, which has no
        // adapters, and gives 111.
        form("unknown").loadFullScreenVideoAd(recorder);
        form("p101").loadRewardVideoAd(recorder);
        // loadPlugin hands over a session from the extracted file. Deleting the file before
        // ADSDK.init shows that an init finding no file leaves that session in use, so the feed
        // load still returns one ad.
        File plugin = PluginPaths.getInstance().getPluginFile(activity);
        PluginLoader.loadPlugin(ExtractResult.extract(plugin), 0);
        plugin.delete();
        ADSDK.init(activity.getApplication(), new SdkConfig.Builder().build());
        form("ks").loadFeedListNativeAd(recorder);
        // await idles the main looper until loaded:1 appears; by then every earlier error has been
        // recorded too.
        assertEquals("[error:100, error:100, error:100, error:100, error:100, error:502, error:111, loaded:1]",
                recorder.await("loaded:1").events.toString());
    }

    /**
     * Each load type reaches its Kuaishou adapter, which loads, shows and reports (a splash with a plain
     * listener too; a feed ad bound again to another view).
     */
    @Test
    public void kuaishouLoadsOfEveryType() throws Exception {
        // The broadcast count is taken first, so dispatched(since) lists only this splash's
        // events.
        int since = AdRecorder.broadcasts();
        AdRecorder splash = new AdRecorder();
        form("ks").loadSplashAd(splash);
        assertTrue(splash.await("loaded").ad.show(host));
        splash.await("exposure");
        ((ViewGroup) host.findViewById(R.id.clt_sdk_viewid_ad_container)).getChildAt(0).performClick();
        // Listener and broadcast names differ: the broadcasts have request and sp_loaded where the
        // listener has loaded and show. The click, made on the first child of the
        // clt_sdk_viewid_ad_container view under host, leads to the dismiss.
        assertEquals("[loaded, show, exposure, click, dismiss]", splash.await("dismiss").events.toString());
        assertEquals("[request, sp_loaded, exposure, click, dismiss]", AdRecorder.dispatched(since).toString());
        // a plain splash listener hears no load, yet the loaded ad shows
        AdRecorder plain = new AdRecorder();
        // loadSplashAd returns the form, and its prrcy field is cast to AdInterface and shown
        // directly.
        AdForm plainForm = form("ks").loadSplashAd(new SplashAdListener() {
            @Override public void onAdShow() { plain.onAdShow(); }
            @Override public void onAdExposure() { plain.onAdExposure(); }
            @Override public void onAdClicked() { plain.onAdClicked(); }
            @Override public void onAdDismissed() { plain.onAdDismissed(); }
            @Override public void onAdError(ErrorInfo errorInfo) { plain.onAdError(errorInfo); }
        });
        // Idling 100 ms of looper time gives the load time to finish, since nothing signals the
        // end of the load to this listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(((AdInterface) plainForm.prrcy).show(host));
        plain.await("exposure");

        AdRecorder interstitial = new AdRecorder();
        form("ks").loadInterstitialAd(interstitial);
        assertTrue(interstitial.await("loaded").ad.show(activity));
        interstitial.await("exposure");
        // clickAndClose taps the cover the ad put over the activity and then its close child. The
        // interstitial hears the click but records no dismiss.
        AdRecorder.clickAndClose(activity);
        assertEquals("[loaded, show, exposure, click]", interstitial.events.toString());

        AdRecorder reward = new AdRecorder();
        form("ks").loadRewardVideoAd(reward);
        assertTrue(reward.await("loaded").ad.show(activity));
        reward.await("exposure");
        AdRecorder.clickAndClose(activity);
        // After the click the reward video adds completed, reward and dismiss; the full-screen
        // video below adds the same without reward.
        assertEquals("[loaded, show, exposure, click, completed, reward, dismiss]", reward.events.toString());

        AdRecorder fullScreen = new AdRecorder();
        form("ks").loadFullScreenVideoAd(fullScreen);
        assertTrue(fullScreen.await("loaded").ad.show(activity));
        fullScreen.await("exposure");
        AdRecorder.clickAndClose(activity);
        assertEquals("[loaded, show, exposure, click, completed, dismiss]", fullScreen.events.toString());

        AdRecorder feed = new AdRecorder();
        form("ks").loadFeedListNativeAd(feed);
        View item = new View(activity);
        host.addView(item);
        NativeAdData data = feed.await("loaded:1").list.get(0);
        // Binding makes item the clickable view. The expected list has clicked before exposed.
        data.bindView(item, null, null, Collections.singletonList(item), feed);
        item.performClick();
        assertEquals("[loaded:1, clicked, exposed]", feed.await("exposed").events.toString());
        View row = new View(activity);
        host.addView(row);
        data.bindView(row, null, null, Collections.singletonList(row), feed);
        assertTrue("a second plain view gets its own AdLayout", row.getParent() instanceof AdLayout);
        AdRecorder feedList = new AdRecorder();
        // loadFeedListAd and loadFeedListAd2 are only checked to deliver one item each.
        form("ks").loadFeedListAd(feedList);
        feedList.await("loaded:1");
        AdRecorder feedList2 = new AdRecorder();
        form("ks").loadFeedListAd2(feedList2);
        feedList2.await("loaded:1");

        AdRecorder none = new AdRecorder();
        // ks_none has slotId 0 in the table, and the only event heard is error:40004.
        form("ks_none").loadRewardVideoAd(none);
        assertEquals("[error:40004]", none.await("error:40004").events.toString());
    }
}
