package com.box.wifihomelib;

import static com.box.wifihomelib.ScreenTestSupport.clearStartedPages;
import static com.box.wifihomelib.ScreenTestSupport.idleFor;
import static com.box.wifihomelib.ScreenTestSupport.loadConfig;
import static com.box.wifihomelib.ScreenTestSupport.nextStartedPage;
import static com.box.wifihomelib.ScreenTestSupport.registerRequests;
import static com.box.wifihomelib.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.box.wifihomelib.config.BaseConfigManager;
import com.box.wifihomelib.entity.BaseConfigEntity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import lib.box.wifi.util.SpHelper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void tearDown() {
        // The config and the register flag are reset so that no test inherits them from the one
        // before.
        ScreenTestSupport.clearConfig();
        SpHelper.putBoolean("wifi_box_register", false);
    }

    /** Without a cached config the splash opens MainActivity at once; the register flag registers again. */
    @Test
    public void withoutConfigMainOpensAtOnce() {
        ScreenTestSupport.clearConfig();
        // With the flag set, the splash is expected to send a new register request. The count
        // taken before it is the baseline.
        SpHelper.putBoolean("wifi_box_register", true);
        long registers = registerRequests();
        // Intents from earlier tests are dropped, so nextStartedPage sees only what this splash
        // starts.
        clearStartedPages();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStartedPage());
        assertTrue(splash.isFinishing());
        // The register request completes off the main thread, so it is waited for rather than
        // asserted at once.
        waitFor(() -> registerRequests() > registers);
    }

    /**
     * On a later launch (the config stored, none in memory yet) the splash ad (Kuaishou's placeholder after GDT's
     * refusal) shows at once and stops the counter; its end opens MainActivity.
     */
    @Test
    public void splashAdShownThenItsEndOpensMain() {
        loadConfig();
        // loadConfig leaves the config both stored and in memory. Dropping only the in-memory copy
        // makes this run look like a later launch.
        BaseConfigManager.getInstance().cacheBaseConfigEntity = null;
        clearStartedPages();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.isAdReady);
        assertEquals(1, splash.splashContainer.getChildCount());
        int progress = splash.progress;
        // A second of looper time with the ad showing must leave the counter unchanged.
        idleFor(1000);
        assertEquals(progress, splash.progress);
        assertNull(nextStartedPage());
        // The ad's end is expected within the next 5 s of looper time, and only then does
        // MainActivity start.
        idleFor(5000);
        assertEquals(MainActivity.class.getName(), nextStartedPage());
        assertTrue(splash.isFinishing());
    }

    /** A clicked splash ad waits for the return to the app, then jumps; a failed one jumps at once. */
    @Test
    public void clickedAdJumpsAfterResumeAndFailedAdAtOnce() {
        loadConfig();
        clearStartedPages();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        waitFor(() -> splash.isAdReady);
        idleFor(10);
        splash.splashContainer.getChildAt(0).performClick();
        assertTrue(splash.hasAdClick);
        // Leaving the app after the click must start nothing; only the resume below does.
        controller.pause().stop();
        assertNull(nextStartedPage());
        controller.restart().resume();
        idleFor(100);
        assertEquals(MainActivity.class.getName(), nextStartedPage());

        // Only a GDT source, which serves no splash: the error opens MainActivity.
        BaseConfigManager.getInstance().cacheBaseConfigEntity = new Gson().fromJson("{\"platformList\":[],\"adLocations\":"
                + "{\"splash\":{\"open\":true,\"adSources\":[{\"platformType\":\"tencent\",\"codeId\":\"4000000001\"}]}}}",
                BaseConfigEntity.class);
        // This activity reads the entity set just above, whose only splash source is expected to
        // fail.
        SplashActivity failed = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The failure arrives asynchronously, so the test waits on finishing instead of asserting
        // right after setup.
        waitFor(() -> failed.isFinishing());
        assertFalse(failed.isAdReady);
        assertEquals(MainActivity.class.getName(), nextStartedPage());
    }
}
