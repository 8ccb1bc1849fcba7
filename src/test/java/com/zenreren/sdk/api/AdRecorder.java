/*
 * Acts as one listener for every ad type in the tests, appending a short name per callback to a
 * list so a test can compare the full order at the end. Static helpers write the plug-in slot
 * table and start the SDK, tap through full-screen ads, and read back the events AdEventDispatcher
 * broadcast. await idles the Robolectric main looper until a named event shows up, which lets
 * callbacks posted to that looper run.
 */
package com.zenreren.sdk.api;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.zenreren.sdk.aip.adimpl.AdEventDispatcher;
import com.zenreren.sdk.aip.plugin.PluginPaths;
import com.zenreren.sdk.api.feedlist.FeedListAdListener;
import com.zenreren.sdk.api.feedlist.NativeAdData;
import com.zenreren.sdk.api.feedlist.NativeAdListener;
import com.zenreren.sdk.api.feedlist.NativeExpressLoadListener;
import com.zenreren.sdk.api.interstitial.InterstitialAdListener;
import com.zenreren.sdk.api.splash.SplashAdExtListener;
import com.zenreren.sdk.api.video.FullScreenVideoAdListener;
import com.zenreren.sdk.api.video.RewardVideoAdListener;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Test listener of every ad type: records what it hears, in order. */
public class AdRecorder implements SplashAdExtListener, InterstitialAdListener, RewardVideoAdListener,
        FullScreenVideoAdListener, FeedListAdListener, NativeExpressLoadListener, NativeAdListener {
    /** Plug-in slot table of the tests: platform 107 Kuaishou, 100 GDT, 201 JD, 101 (no adapters). */
    public static final String TABLE = "{\"type\":2,\"slots\":{"
            + "\"ks\":{\"platform\":107,\"appKey\":\"600000001\",\"slotId\":\"6000000101\"},"
            + "\"ks_none\":{\"platform\":107,\"appKey\":\"600000001\",\"slotId\":\"0\"},"
            + "\"gdt\":{\"platform\":100,\"appKey\":\"1100000001\",\"slotId\":\"1000000101\"},"
            + "\"jd\":{\"platform\":201,\"appKey\":\"200000001\",\"slotId\":\"2000000101\"},"
            + "\"jd_none\":{\"platform\":201,\"appKey\":\"200000001\",\"slotId\":\"none\"},"
            + "\"p101\":{\"platform\":101,\"appKey\":\"100000001\",\"slotId\":\"1010000101\"}}}";

    /**
     * A copy-on-write list, because callbacks can be added from other threads (one test loads from
     * a worker thread) while await reads the list on the test thread.
     */
    public final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * The last ad passed to onAdLoaded(AdInterface); each new load overwrites it.
     */
    public AdInterface ad;
    /**
     * The last list passed to onAdLoaded(List).
     */
    public List<NativeAdData> list;

    /** Puts the slot table where the plug-in file lives and starts the SDK as the host app does. */
    public static void installPlugin() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File file = PluginPaths.getInstance().getPluginFile(app);
        // mkdirs covers a first run where the plug-in directory does not exist yet. The file is
        // written before ADSDK.init, so init finds the table.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), TABLE.getBytes(StandardCharsets.UTF_8));
        ADSDK.init(RuntimeEnvironment.getApplication(), new SdkConfig.Builder().setAppName("test").build());
    }

    /** Runs the main looper (advancing its clock) until the event was heard. */
    public AdRecorder await(String event) throws InterruptedException {
        // Up to 800 rounds, each advancing 10 ms of looper time (8 s in all) and sleeping 2 ms of
        // real time so worker threads can post their results.
        for (int i = 0; i < 800 && !events.contains(event); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(2);
        }
        // When the event never comes, the failure message shows the events heard so far. Returning
        // this lets a caller chain .events, .ad or .list.
        assertTrue(event + " not in " + events, events.contains(event));
        return this;
    }

    /** Taps the full-screen placeholder an ad network put over the activity, then its close corner. */
    public static void clickAndClose(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The last child of the content frame is the most recently added view. Its child 0 is
        // taken to be the close corner.
        ViewGroup cover = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        cover.performClick();
        cover.getChildAt(0).performClick();
    }

    /** The events AdAdapterBase dispatched since the given count of broadcasts. */
    public static List<String> dispatched(int since) {
        List<String> names = new ArrayList<>();
        List<Intent> intents = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // since is a count of broadcasts of any action, so it must come from broadcasts(). Only
        // intents carrying AdEventDispatcher.ACTION are named.
        for (Intent intent : intents.subList(since, intents.size())) {
            if (AdEventDispatcher.ACTION.equals(intent.getAction())) {
                names.add(intent.getStringExtra("event"));
            }
        }
        return names;
    }

    /**
     * The count of all broadcasts so far, to pass to dispatched later.
     */
    public static int broadcasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();
    }

    @Override
    public void onAdLoaded(AdInterface adInterface) {
        ad = adInterface;
        events.add("loaded");
    }

    @Override
    public void onAdLoaded(List<NativeAdData> list) {
        this.list = list;
        // The list size is recorded, so tests wait for loaded:1 rather than loaded.
        events.add("loaded:" + list.size());
    }

    @Override
    public void onAdError(ErrorInfo errorInfo) {
        // Errors carry their code, for example error:502 for a code id absent from the table.
        events.add("error:" + errorInfo.getCode());
    }

    @Override
    public void onAdShow() {
        events.add("show");
    }

    @Override
    public void onAdExposure() {
        events.add("exposure");
    }

    @Override
    public void onAdClicked() {
        events.add("click");
    }

    @Override
    public void onAdDismissed() {
        events.add("dismiss");
    }

    /**
     * Ticks are not recorded, which keeps splash event lists independent of countdown timing.
     */
    @Override
    public void onAdTick(long millisUntilFinished) {
    }

    @Override
    public void onAdSkip() {
        events.add("skip");
    }

    @Override
    public void onAdVideoCached() {
        events.add("cached");
    }

    @Override
    public void onAdVideoCompleted() {
        events.add("completed");
    }

    @Override
    public void onReward(Map<String, Object> map) {
        events.add("reward");
    }

    @Override
    public void onADExposed() {
        // Native ads report through onADExposed and onADClicked. Recording them as exposed and
        // clicked keeps them apart from the exposure and click of other ad types.
        events.add("exposed");
    }

    @Override
    public void onADClicked() {
        events.add("clicked");
    }
}
