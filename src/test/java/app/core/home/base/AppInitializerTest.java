/*
 * Drives AppInitializer end to end under Robolectric against StandInServer. A first start fetches
 * the base config, registers a user, resolves a city, reports app_start and starts the ad SDKs. A
 * second start through refresh then replays saved state. A separate test covers crash report
 * set-up and reading a process name. State lives in static singletons, so the first test resets
 * the fields it waits on.
 */
package app.core.home.base;

import static com.box.wifihomelib.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.box.wifihomelib.config.BaseConfigManager;
import com.box.wifihomelib.config.control.ControlManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.sdk.aip.plugin.PluginLoader;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import app.core.main.system.SystemEventManager;
import app.notification.NotificationState;
import lib.box.wifi.data.config.AppPrefs;
import lib.box.wifi.util.SpHelper;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {

    @BeforeClass
    public static void startServer() {
        // Created once for the whole class; the app start and the reports() checks both use this
        // shared instance.
        StandInServer.shared();
    }

    /** The app's start against the stand-in server, then a second start replaying the saved platforms. */
    @Test
    public void appStartFetchesRegistersAndStartsTheSdks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Cleared so that the wait below can only succeed after a fresh fetch, not on config left
        // by an earlier test.
        BaseConfigManager.getInstance().cacheBaseConfigEntity = null;
        XzAdSdkManager.get().mUnionInitAppIdMap.clear();

        // Start-up work completes asynchronously, so the test waits for all four results before
        // asserting anything.
        waitFor(() -> BaseConfigManager.getInstance().getCacheBaseConfigEntity() != null
                && !AppPrefs.getUserId().isEmpty() && "北京市".equals(AppPrefs.getCity())
                && StandInServer.shared().reports().stream().anyMatch(r -> r.contains("\"action\":\"app_start\"")));
        assertTrue(ControlManager.getInstance().canShow("splash"));
        assertEquals("1110000001", XzAdSdkManager.get().mUnionInitAppIdMap.get("tencent"));
        assertEquals(AppPrefs.getUserId(), XzAdSdkManager.get().getUserId());
        assertTrue(SpHelper.getString("init_union_sdk_json", "").contains("kuaishou"));
        assertTrue(!AppPrefs.getOaid().isEmpty());

        // next start: the union SDK replays the saved list, the stored plug-in is handed over
        File plugin = new File(app.getFilesDir(), "stored_plugin.json");
        try (FileOutputStream out = new FileOutputStream(plugin)) {
            out.write("{\"type\":2,\"slots\":{\"j1\":{\"platform\":107,\"appKey\":\"a\",\"slotId\":\"s\"}}}".getBytes());
        }
        SpHelper.putString("plugin_path", plugin.getPath());
        // These three resets make refresh behave like a new start: events not yet received, union
        // SDK not yet started, no ids mapped.
        SystemEventManager.getInstance().receiving = false;
        XzAdSdkManager.get().initUnionSdkResult = false;
        XzAdSdkManager.get().mUnionInitAppIdMap.clear();
        AppInitializer.getInstance().refresh();
        // The map was just cleared, so this id can only come from the union SDK list saved under
        // init_union_sdk_json by the first start.
        assertEquals("520000001", XzAdSdkManager.get().mUnionInitAppIdMap.get("kuaishou"));
        assertTrue(SystemEventManager.getInstance().receiving);
        // The slot comes from the JSON file written above, found through the plugin_path
        // preference.
        assertEquals("s", PluginLoader.getInstance().getPluginSession().getSlot("j1").slotId);

        // the notification's click receiver, registered once however often the start runs
        app.sendBroadcast(new Intent(NotificationState.ACTION_CLICK).setPackage(app.getPackageName())
                .putExtra("notification_flag", 3));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.box.wifihomelib.MainActivity", started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("notification_flag", 0));
        // An empty queue after the first started page rules out a second click receiver added by
        // refresh.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Crash report set up with the app id, the process name read from /proc. */
    @Test
    public void crashReportAndProcessName() {
        AppInitializer.getInstance().initCrashReport(RuntimeEnvironment.getApplication(), false);
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());

        String name = AppInitializer.getProcessName((int) ProcessHandle.current().pid());
        assertNotNull(name);
        // A last character above a space means the name carries no trailing newline, NUL or
        // padding from the file.
        assertTrue(!name.isEmpty() && name.charAt(name.length() - 1) > ' ');
        // No process has pid -1, so the lookup fails and yields null.
        assertNull(AppInitializer.getProcessName(-1));
    }
}
