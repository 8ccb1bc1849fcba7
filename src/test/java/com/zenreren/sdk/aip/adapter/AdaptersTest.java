/*
 * Loads ads through the adapter layer and compares the ordered event names each AdRecorder
 * collects. form, host and activity come from AdFormTestBase. After await for a named event, the
 * test reads the recorder's ad, list or events. AdRecorder.broadcasts and dispatched(since)
 * capture what AdAdapterBase dispatched between two points, which is checked separately from the
 * listener's events. The zad case skips AdForm and goes through AdapterFactory.createAdapter, with
 * a request that carries the activity and uses the recorder as user data.
 */
package com.zenreren.sdk.aip.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.sdk.api.R;
import com.zenreren.sdk.aip.ad.util.AdapterFactory;
import com.zenreren.sdk.aip.request.AdRequest;
import com.zenreren.sdk.aip.request.FullScreenRequest;
import com.zenreren.sdk.aip.request.InterstitialRequest;
import com.zenreren.sdk.api.AdForm;
import com.zenreren.sdk.api.AdFormTestBase;
import com.zenreren.sdk.api.AdRecorder;
import com.zenreren.sdk.api.feedlist.AdLayout;
import com.zenreren.sdk.api.feedlist.NativeAdData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest extends AdFormTestBase {

    /** GDT splash, reward and full-screen through their stand-in; AdAdapterBase dispatches the events. */
    @Test
    public void gdtAdapters() throws Exception {
        // The broadcast count before the splash, so dispatched(since) lists only what this test
        // causes.
        int since = AdRecorder.broadcasts();
        AdRecorder splash = new AdRecorder();
        form("gdt").loadSplashAd(splash);
        assertTrue(splash.await("loaded").ad.show(host));
        splash.await("exposure");
        // Clicking the default skip text ends the splash, which logs skip and then dismiss.
        host.findViewById(R.id.clt_sdk_viewid_skip_ad_txt).performClick();
        assertEquals("[loaded, show, exposure, skip, dismiss]", splash.await("dismiss").events.toString());
        // The dispatched list is not the listener's list: it has no show or skip, and the load
        // appears as sp_loaded after request.
        assertEquals("[request, sp_loaded, exposure, dismiss]", AdRecorder.dispatched(since).toString());

        AdRecorder reward = new AdRecorder();
        form("gdt").loadRewardVideoAd(reward);
        // The reward video is shown only after "cached", and the expected list has cached before
        // show.
        assertTrue(reward.await("cached").ad.show(activity));
        reward.await("exposure");
        AdRecorder.clickAndClose(activity);
        assertEquals("[loaded, cached, show, exposure, click, completed, reward, dismiss]", reward.events.toString());

        // Read again so the second dispatch check covers only the full-screen video.
        since = AdRecorder.broadcasts();
        AdRecorder fullScreen = new AdRecorder();
        form("gdt").loadFullScreenVideoAd(fullScreen);
        assertTrue(fullScreen.await("loaded").ad.show(activity));
        fullScreen.await("exposure");
        AdRecorder.clickAndClose(activity);
        // For full-screen video, cached comes before loaded, the reverse of the reward video's
        // order.
        assertEquals("[cached, loaded, show, exposure, click, dismiss]", fullScreen.events.toString());
        assertEquals("[request, sp_loaded, exposure, click, dismiss]", AdRecorder.dispatched(since).toString());
    }

    /**
     * JD splash (image fetched, countdown, skip; with the form's own skip view too; a click after the
     * countdown's 1 still ends in the dismissal) and feed (bound again to another view); a JD load error reaches
     * the listener.
     */
    @Test
    public void jdAdapters() throws Exception {
        AdRecorder splash = new AdRecorder();
        form("jd").loadSplashAd(splash);
        assertTrue(splash.await("loaded").ad.show(host));
        splash.await("exposure");
        host.findViewById(R.id.clt_sdk_viewid_skip_ad_txt).performClick();
        assertEquals("[loaded, exposure, skip, dismiss]", splash.events.toString());
        View ownSkip = new View(activity);
        AdRecorder withOwnSkip = new AdRecorder();
        // The caller's skip view replaces the default one, and clicking it ends the splash the
        // same way.
        new AdForm.Builder(activity).setCodeId("jd").setSkipContainer(ownSkip, null).build().loadSplashAd(withOwnSkip);
        assertTrue(withOwnSkip.await("loaded").ad.show(host));
        withOwnSkip.await("exposure");
        ownSkip.performClick();
        assertEquals("[loaded, exposure, skip, dismiss]", withOwnSkip.events.toString());
        AdRecorder lateClick = new AdRecorder();
        form("jd").loadSplashAd(lateClick);
        assertTrue(lateClick.await("loaded").ad.show(host));
        lateClick.await("exposure");
        // 4.5 s of looper time runs the countdown down before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        // Clicks the host's most recently added child; the expected list has click, then dismiss.
        host.getChildAt(host.getChildCount() - 1).performClick();
        assertEquals("[loaded, exposure, click, dismiss]", lateClick.await("dismiss").events.toString());
        AdRecorder none = new AdRecorder();
        form("jd_none").loadSplashAd(none);
        // No load event comes before the error, which carries its code.
        assertEquals("[error:40004]", none.await("error:40004").events.toString());

        AdRecorder feed = new AdRecorder();
        form("jd").loadFeedListNativeAd(feed);
        // "loaded:1" means the list has one item, which is bound below.
        NativeAdData data = feed.await("loaded:1").list.get(0);
        View item = new View(activity);
        host.addView(item);
        // The activity is bound before the view, and the view is in host before exposure is
        // awaited.
        data.bindActivity(activity);
        data.bindView(item, null, null, Collections.singletonList(item), feed);
        feed.await("exposed");
        item.performClick();
        assertEquals("[loaded:1, exposed, clicked]", feed.events.toString());
        View row = new View(activity);
        host.addView(row);
        // Binding the same data to a second view, which is checked by its parent type.
        data.bindView(row, null, null, Collections.singletonList(row), feed);
        assertTrue("a second plain view gets its own AdLayout", row.getParent() instanceof AdLayout);
    }

    /** zad full-screen and reward adapters (ad/util/AdapterFactory) over ZadSdkApi. */
    @Test
    public void zadAdapters() throws Exception {
        AdRecorder fullScreen = new AdRecorder();
        load(new FullScreenRequest("7000001", "7000000101"), fullScreen);
        assertTrue(fullScreen.await("loaded").ad.show(activity));
        fullScreen.await("exposure");
        AdRecorder.clickAndClose(activity);
        assertEquals("[loaded, show, exposure, click, completed, dismiss]", fullScreen.events.toString());

        AdRecorder reward = new AdRecorder();
        // Despite the InterstitialRequest type, the expected events include completed and reward.
        load(new InterstitialRequest("7000001", "7000000102"), reward);
        assertTrue(reward.await("loaded").ad.show(activity));
        reward.await("exposure");
        AdRecorder.clickAndClose(activity);
        assertEquals("[loaded, show, exposure, click, completed, reward, dismiss]", reward.events.toString());

        AdRecorder none = new AdRecorder();
        load(new FullScreenRequest("7000001", "none"), none);
        none.await("error:40004");
        // Code id "1" yields AdStrategy.DEFAULT from the factory.
        assertEquals(AdStrategy.DEFAULT, AdapterFactory.createAdapter(new AdRequest("7000001", "1")));
    }

    private void load(AdRequest request, AdRecorder recorder) {
        // Context and activity are both the test activity, and the recorder travels as user data;
        // assertTrue requires loadAd to accept the request.
        request.setContext(activity);
        request.setActivity(activity);
        request.setUserData(recorder);
        assertTrue(AdapterFactory.createAdapter(request).loadAd(request));
    }
}
