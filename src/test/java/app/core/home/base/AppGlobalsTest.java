/*
 * Robolectric tests of AppGlobals: how the SSID from the shadow WifiManager's connection info is
 * shortened, and what getAppContext returns when the stored context is null.
 */
package app.core.home.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class AppGlobalsTest {

    /**
     * Installs a connection info with the raw SSID, quotes included as the platform reports them,
     * and returns what getWifiSsid makes of it.
     */
    private static String ssidOf(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) AppGlobals.appContext.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        return AppGlobals.getWifiSsid();
    }

    /** The SSID loses its quotes; past 18 characters it is cut to 15 plus "...". */
    @Test
    public void wifiSsidIsTrimmed() {
        assertEquals("HomeNet", ssidOf("\"HomeNet\""));
        assertEquals("ABCDEFGHIJKLMNOPQR", ssidOf("\"ABCDEFGHIJKLMNOPQR\""));
        // Twenty letters exceed 18, so the first 15, A to O, get three dots, giving 18 characters.
        assertEquals("ABCDEFGHIJKLMNO...", ssidOf("\"ABCDEFGHIJKLMNOPQRST\""));
    }

    /** A missing context falls back to the current application. */
    @Test
    public void missingContextFallsBackToTheApplication() {
        Application app = AppGlobals.appContext;
        AppGlobals.setAppContext(null);
        try {
            assertSame(RuntimeEnvironment.getApplication(), AppGlobals.getAppContext());
        } finally {
            // Restored in finally so that later tests in the same process still see the real
            // context.
            AppGlobals.setAppContext(app);
        }
    }
}
