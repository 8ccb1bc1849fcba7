/*
 * Robolectric tests of MainActivity: tab switching and its ad lock, permission results, resume
 * behaviour, wallpaper events, back handling and notification flags. In one test the class itself
 * subscribes to the event bus, collecting AppResumeEvent objects and EventMessage codes in events.
 * tearDown unregisters it and clears the config loaded by loadConfig so state does not leak
 * between tests. Effects are checked through started activities, ChannelBus posts, broadcasts and
 * the reports StandInServer receives, with idleFor and waitFor covering delayed and asynchronous
 * work.
 */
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
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.box.wifihomelib.application.LauncherApplication;
import com.box.wifihomelib.view.activity.GCJSAnimationActivity;
import com.box.wifihomelib.view.activity.GCJSChatCleanActivity;
import com.box.wifihomelib.view.activity.GCJSCoolingActivity;
import com.box.wifihomelib.view.activity.GCJSNetOptimizeActivity;
import com.box.wifihomelib.view.activity.GCJSWifiAntiRubNetActivity;
import com.box.wifihomelib.view.activity.GCJSWifiOptimizeActivity;
import com.box.wifihomelib.view.activity.GCJSWifiSpeedTestActivity;
import com.box.wifihomelib.view.fragment.GCJSDeepCleanFragment;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import lib.box.wifi.detail.DetailFragmentManager;
import lib.box.wifi.event.AppResumeEvent;
import lib.box.wifi.main.WallpaperEvent;
import lib.box.wifi.ui.main.HomeFragment;
import lib.box.wifi.util.BusUtils;
import lib.box.wifi.util.EventMessage;
import lib.box.wifi.util.SpHelper;
import lib.box.wifi.util.bus.ChannelBus;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Filled only while this instance is registered with BusUtils; the two subscribers below add
     * to it.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onAppResume(AppResumeEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onEventMessage(EventMessage message) {
        events.add(message.code);
    }

    @After
    public void tearDown() {
        BusUtils.unregister(this);
        // Cleared after every test so the next one starts without the ad config unless it loads it
        // itself.
        ScreenTestSupport.clearConfig();
    }

    private static boolean reported(String action) {
        // Matches the action wrapped in quotes, so a name cannot match as part of a longer action.
        return StandInServer.shared().reports().stream().anyMatch(report -> report.contains("\"" + action + "\""));
    }

    /** Tabs added once by tag and shown/hidden, tab events reported, the "tabclick" ad gate and lock, "tab_cutover". */
    @Test
    public void tabsSwitchReportAndGateTheTabAd() {
        loadConfig();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        // Tabs are tagged MainActivityClean plus their index, which lets the test find them
        // through the fragment manager.
        Fragment home = fragments.findFragmentByTag("MainActivityClean0");
        assertTrue(home instanceof HomeFragment);
        assertTrue(activity.tabClickLocked);
        // The start locks tab clicks; 3000 ms of idle time releases the lock.
        idleFor(3000);
        assertFalse(activity.tabClickLocked);

        activity.findViewById(R.id.tv_tab_clean).performClick();
        Fragment clean = fragments.findFragmentByTag("MainActivityClean1");
        assertTrue(clean instanceof GCJSDeepCleanFragment);
        assertTrue(home.isHidden() && !clean.isHidden());
        // Switching tabs with the config loaded sets the lock again.
        assertTrue(activity.tabClickLocked);

        activity.findViewById(R.id.tv_tab_home).performClick();
        // The same instance comes back by tag, so returning to a tab reuses its fragment instead
        // of adding another.
        assertSame(home, fragments.findFragmentByTag("MainActivityClean0"));
        assertTrue(!home.isHidden() && clean.isHidden());

        ChannelBus.get().post("tab_cutover", 1);
        // A short idle lets the main looper deliver the channel post before the tab is checked.
        idleFor(10);
        assertEquals(1, activity.currentTab);
        assertTrue(home.isHidden() && !clean.isHidden());
        assertTrue(activity.findViewById(R.id.tv_tab_clean).isSelected());
        // Reports reach the server asynchronously, hence waitFor rather than a plain assertion.
        waitFor(() -> reported("tab_home_click") && reported("tab_clean_click"));

        // Without the config the ad is not asked for, so nothing locks; Home goes back to tab 0.
        ScreenTestSupport.clearConfig();
        // Waiting out the lock from the earlier click lets this click through.
        idleFor(3000);
        activity.findViewById(R.id.tv_tab_home).performClick();
        assertFalse(activity.tabClickLocked);
        assertEquals(0, activity.currentTab);
    }

    /** The permission result posts "scan_start_file"; resume after pause; wallpaper event; unknown SSID. */
    @Test
    public void permissionResumeWallpaperAndWifiEvents() {
        loadConfig();
        BusUtils.register(this);
        Application app = RuntimeEnvironment.getApplication();
        SpHelper.putBoolean("wall_paper_status", true);
        SpHelper.putBoolean("wifi_optimize_guide_status", false);
        SpHelper.putBoolean("wallpaper_status", false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        List<Object> scans = new ArrayList<>();
        ChannelBus.get().observe("scan_start_file").subscribe(scans::add);

        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        long registers = registerRequests();
        // 111 equals PermissionHelper.REQUEST_CODE, so the activity handles this result and posts
        // true on scan_start_file.
        activity.onRequestPermissionsResult(111, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(true, scans.get(scans.size() - 1));
        // With the phone permission the device info goes to the register endpoint again.
        waitFor(() -> registerRequests() > registers);
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(111, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(false, scans.get(scans.size() - 1));
        int posts = scans.size();
        // A different request code is ignored, so no new post reaches the channel.
        activity.onRequestPermissionsResult(112, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(posts, scans.size());

        // Started pages and broadcasts are cleared first, so the checks below see only what this
        // pause and resume trigger.
        clearStartedPages();
        shadowOf(app).clearBroadcastIntents();
        controller.pause().resume();
        assertEquals(GCJSAnimationActivity.class.getName(), nextStartedPage());
        assertTrue(events.get(events.size() - 1) instanceof AppResumeEvent);
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.box.heart.LIVE_WALL_PAPER".equals(i.getAction())));
        // The Wi-Fi notice follows 5 s later; the emulator knows no SSID.
        idleFor(5000);
        assertTrue(events.contains(266));
        // A second pause and resume starts no page, so the animation page opened only once.
        controller.pause().resume();
        assertNull(nextStartedPage());

        SpHelper.putBoolean("wall_paper_status", false);
        BusUtils.post(new WallpaperEvent());
        // With wall_paper_status false, the event opens the system wallpaper picker.
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(app).getNextStartedActivity().getAction());
        idleFor(300);
        // The flag turns true only after the launch, hence the 300 ms idle before checking.
        assertTrue(SpHelper.getBoolean("wall_paper_status", false));
        // Reset so that later tests start with the flag off.
        SpHelper.putBoolean("wall_paper_status", false);
    }

    /** Back on a detail page only closes it; back twice within 2 s sends the app home and shows the "quit" ad. */
    @Test
    public void backTwiceGoesHome() {
        loadConfig();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        DetailFragmentManager.getInstance().show(new Fragment());
        idleFor(100);
        // The first back is taken by the detail page, so no exit toast appears.
        activity.onBackPressed();
        assertFalse(DetailFragmentManager.getInstance().isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Child count of the content view before leaving, used later to see the quit ad's view
        // being added.
        int covers = content.getChildCount();
        clearStartedPages();
        activity.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        // The second back only warns; nothing is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Set true so the test can see the home press clear it.
        LauncherApplication.isFrontDesk = true;
        activity.onBackPressed();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(LauncherApplication.isFrontDesk);
        // The app is sent to the background with a home intent, not finished.
        assertFalse(activity.isFinishing());
        // The ad view is added asynchronously, so the test waits for it.
        waitFor(() -> content.getChildCount() > covers);
    }

    /** A notification flag (new or launch intent) shows the notification and opens its page; other flags open nothing. */
    @Test
    public void notificationFlagsOpenTheirPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Flags and pages are parallel arrays: flag 1 opens GCJSAnimationActivity, flag 10 opens
        // GCJSWifiOptimizeActivity, and so on.
        int[] flags = {1, 2, 3, 4, 6, 7, 10};
        Class<?>[] pages = {GCJSAnimationActivity.class, GCJSCoolingActivity.class, GCJSWifiSpeedTestActivity.class,
                GCJSWifiAntiRubNetActivity.class, GCJSChatCleanActivity.class, GCJSNetOptimizeActivity.class,
                GCJSWifiOptimizeActivity.class};
        clearStartedPages();
        for (int i = 0; i < flags.length; i++) {
            activity.onNewIntent(new Intent().putExtra("notification_flag", flags[i]));
            assertEquals(pages[i].getName(), nextStartedPage());
        }
        activity.onNewIntent(new Intent().putExtra("notification_flag", 5));
        // Flag 5 has no page.
        assertNull(nextStartedPage());
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The flagged intents also posted at least one notification.
        assertFalse(shadowOf(manager).getAllNotifications().isEmpty());
        // The same flag arrives through the launch intent instead of onNewIntent.
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("notification_flag", 2)).setup();
        nextStartedPage(); // the storage permission request, started after the page
        assertEquals(GCJSCoolingActivity.class.getName(), nextStartedPage());
    }
}
