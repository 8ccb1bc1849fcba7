package com.box.wifihomelib;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.box.wifihomelib.config.BaseConfigManager;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import lib.box.wifi.util.SpHelper;
import standin.server.StandInServer;

/**
 * Shared steps of the screen tests: the config from the stand-in server, waiting on the main looper, started pages.
 */
public class ScreenTestSupport {

    /**
     * Fetches the config (baseInfo.json of the stand-in server) through BaseConfigManager and waits for the cache.
     */
    public static void loadConfig() {
        // The shared server is started first, so the config request below has a server to reach.
        StandInServer.shared();
        // Without this, the wait below could pass at once on a config left by an earlier test.
        clearConfig();
        BaseConfigManager.getInstance().requestConfig(false);
        waitFor(() -> BaseConfigManager.getInstance().getCacheBaseConfigEntity() != null);
    }

    /**
     * The requests the stand-in server's register endpoint has received so far.
     */
    public static long registerRequests() {
        return StandInServer.shared().received().stream().filter(r -> r.path.endsWith("/register")).count();
    }

    public static void clearConfig() {
        BaseConfigManager.getInstance().cacheBaseConfigEntity = null;
        // The stored copy under CACHE_KEY is cleared too, not only the in-memory entity, so
        // neither can satisfy a later check.
        SpHelper.putString(BaseConfigManager.CACHE_KEY, null);
    }

    /**
     * Runs the main looper (and lets background threads work) until the condition holds; fails after 10 s.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The condition is checked before each step, so one that already holds returns without
        // running the looper.
        for (int step = 0; !condition.getAsBoolean(); step++) {
            // The limit is 1000 steps of 10 ms sleep, about 10 s of wall time plus the looper
            // work.
            assertTrue("condition not met in time", step < 1000);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // idle() runs only the main-looper tasks already due and leaves the clock where it is.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void idleFor(long millis) {
        // This advances the looper clock, so delayed tasks up to that time run; 0 runs only what
        // is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The class name of the next started activity, null when none was started; clears what came before.
     */
    public static String nextStartedPage() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    public static void clearStartedPages() {
        // The empty body is enough: each call removes one started intent, so this drains the
        // queue.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }
}
