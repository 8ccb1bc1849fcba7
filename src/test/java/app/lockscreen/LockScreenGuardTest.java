/*
 * Robolectric tests of the lock-screen background logic. They cover LockScreenGuard's handler
 * messages as the app goes to the background, with and without a hot-start lock, and
 * AppLifecycleTracker's started-activity count, front-desk flag and top-activity check. Time moves
 * by idling the main looper, so delayed messages run in test order.
 */
package app.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

import lib.box.wifi.util.SpHelper;

@RunWith(RobolectricTestRunner.class)
public class LockScreenGuardTest {

    private static void idleFor(long ms) {
        // Runs every main-looper task that falls due within the given span, advancing the shadow
        // clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Going to background checks the password, polls while one is set; a hot-start lock holds it off. */
    @Test
    public void backgroundPollsThePasswordUnlessHotStartLocked() {
        Application app = RuntimeEnvironment.getApplication();
        LockScreenGuard guard = new LockScreenGuard(app);
        guard.init();
        // Reporting a secure keyguard is how the test gives the guard a device password to find.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();

        activity.pause().stop();
        assertTrue(guard.isAppInBackground());
        assertTrue(guard.lockHandler.hasMessages(0));
        idleFor(100);
        // Within 100 ms message 1 is queued, and a second later it is queued again, so it re-posts
        // itself while the keyguard stays secure.
        assertTrue(guard.lockHandler.hasMessages(1));
        idleFor(1000);
        assertTrue(guard.lockHandler.hasMessages(1));
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(false);
        idleFor(1000);
        // Once the keyguard is no longer secure, the next run of message 1 queues no successor, so
        // polling ends.
        assertFalse(guard.lockHandler.hasMessages(1));

        guard.lockHotStart();
        activity.start().stop();
        assertFalse(guard.lockHandler.hasMessages(0));
        guard.scheduleHotStartRelease();
        idleFor(1100);
        // The lock still holds after 1100 ms and is gone by 1300 ms, so the release delay lies
        // between those two.
        assertTrue(guard.hotStartLocked);
        idleFor(200);
        assertFalse(guard.hotStartLocked);
        // The application outlives the test, so a tracker left registered would keep counting
        // activities of later tests.
        app.unregisterActivityLifecycleCallbacks(guard.lifecycleTracker);
    }

    /** The tracker counts started activities; front desk follows the app unless the wallpaper flag is off. */
    @Test
    public void trackerCountsAndTellsFrontDeskAndTopActivity() {
        Application app = RuntimeEnvironment.getApplication();
        AppLifecycleTracker tracker = new AppLifecycleTracker();
        app.registerActivityLifecycleCallbacks(tracker);
        SpHelper.putBoolean("form_wall_paper_status", true);

        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // setup starts the activity, so the count is 1; stopping it brings the count back to 0.
        assertEquals(1, tracker.activityCount);
        assertFalse(AppLifecycleTracker.isInBackground());
        assertTrue(AppLifecycleTracker.isFrontDesk());
        activity.pause().stop();
        assertEquals(0, tracker.activityCount);
        assertTrue(AppLifecycleTracker.isInBackground());
        assertFalse(AppLifecycleTracker.isFrontDesk());
        SpHelper.putBoolean("form_wall_paper_status", false);
        // With form_wall_paper_status off, isFrontDesk reports true even while the app is in the
        // background.
        assertTrue(AppLifecycleTracker.isFrontDesk());
        app.unregisterActivityLifecycleCallbacks(tracker);

        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app.getPackageName(), "Any");
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setTasks(Collections.singletonList(task));
        // Only the package decides: both tasks use the class name Any, and only the own-package
        // one counts.
        assertTrue(AppLifecycleTracker.isTopActivityOwnApp());
        task.topActivity = new ComponentName("other.app", "Any");
        assertFalse(AppLifecycleTracker.isTopActivityOwnApp());
        shadowOf(manager).setTasks(Collections.emptyList());
        // An empty task list gives false rather than an error.
        assertFalse(AppLifecycleTracker.isTopActivityOwnApp());
    }
}
