/*
 * Checks the Wi-Fi detail page opened from MainActivity's home tab, with every system effect
 * played through Robolectric shadows. Scan results, the connection info and saved networks live on
 * the shadow WifiManager. Network state changes arrive as NETWORK_STATE_CHANGED_ACTION broadcasts,
 * and idleFor advances looper time for delayed steps such as the 15 s connect timeout. openDetail
 * builds a fresh MainActivity each time and stores it in the activity field, where dialog lookups
 * and started-intent checks read it. tearDown resets the shadow Wi-Fi state and the config so no
 * test sees another's networks or ads.
 */
package com.box.wifihomelib.view.main;

import static com.box.wifihomelib.ScreenTestSupport.idleFor;
import static com.box.wifihomelib.ScreenTestSupport.loadConfig;
import static com.box.wifihomelib.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.box.wifihomelib.MainActivity;
import com.box.wifihomelib.R;
import com.box.wifihomelib.ScreenTestSupport;
import com.box.wifihomelib.view.dialog.GCJSAlertDialogFragment;
import com.box.wifihomelib.view.dialog.GCJSWifiConnectDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Collections;

import lib.box.wifi.detail.DetailFragmentManager;
import lib.box.wifi.ui.main.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class GCJSWifiDetailFragmentTest {
    private MainActivity activity;
    private WifiManager wifiManager;

    @Before
    public void setUp() {
        // The application's WIFI_SERVICE is the instance whose shadow the page reads, so every
        // network set here reaches it.
        wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    @After
    public void tearDown() {
        // Runs ButterKnife's re-enable of clicks, so the next test's taps go through.
        idleFor(0);
        // clearConfig drops both the in-memory and the stored config, so ad locations stay closed
        // in the next test.
        ScreenTestSupport.clearConfig();
        shadowOf(wifiManager).setConnectionInfo(null);
        shadowOf(wifiManager).setScanResults(Collections.emptyList());
    }

    private void nearby(String ssid, String capabilities) {
        // setScanResults replaces the whole list, so the home tab shows exactly this one network,
        // as row 0. A capabilities string of only [ESS] describes an open network, and a WPA2
        // entry a secured one.
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = "00:11:22:33:44:55";
        result.capabilities = capabilities;
        result.level = -50;
        shadowOf(wifiManager).setScanResults(Collections.singletonList(result));
    }

    private void connectedTo(String ssid, int networkId) {
        // Callers pass the SSID already quoted, for example "Guest" in quotes, the form WifiInfo
        // reports.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setNetworkId(networkId);
        shadowOf(wifiManager).setConnectionInfo(info);
    }

    /** Opens the main screen and taps the first nearby network (or the current one) of the home tab. */
    private GCJSWifiDetailFragment openDetail(boolean current) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The home tab fragment is found by its tag; currentWifiView is its card for the network
        // connected now.
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("MainActivityClean0");
        if (current) {
            home.currentWifiView.performClick();
        } else {
            RecyclerView list = home.getView().findViewById(R.id.rv_wifi_list);
            // Measuring and laying the list out by hand makes RecyclerView create its row views;
            // without this, getChildAt(0) would be null.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 1000);
            list.getChildAt(0).performClick();
        }
        // 10 ms of looper time lets the click's posted work add the detail fragment under
        // DetailFragmentManager.TAG.
        idleFor(10);
        return (GCJSWifiDetailFragment) activity.getSupportFragmentManager().findFragmentByTag(DetailFragmentManager.TAG);
    }

    private void state(NetworkInfo.DetailedState state) {
        // Only CONNECTED keeps the coarse CONNECTED state; every other detailed state,
        // DISCONNECTED included, is sent with CONNECTING.
        NetworkInfo.State coarse = state == NetworkInfo.DetailedState.CONNECTED ? NetworkInfo.State.CONNECTED : NetworkInfo.State.CONNECTING;
        NetworkInfo info = ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, true, coarse);
        // The broadcast goes through the application, so any receiver registered for this action
        // gets it as it would from the system.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
        idleFor(10);
    }

    /** An open network connects ("连接中..."), then success closes the page, failure re-enables, 15 s times out. */
    @Test
    public void openNetworkConnectsAndEndsBySuccessFailureOrTimeout() {
        nearby("Guest", "[ESS]");
        GCJSWifiDetailFragment detail = openDetail(false);
        assertEquals(5, detail.mRecyclerView.getAdapter().getItemCount());
        assertEquals("立即连接", detail.mBtnOperate.getText().toString());
        detail.mBtnOperate.performClick();
        assertEquals("连接中...", detail.mBtnOperate.getText().toString());
        assertFalse(detail.mBtnOperate.isEnabled());
        // The state before the attempt got under way does not count as a failure.
        state(NetworkInfo.DetailedState.DISCONNECTED);
        // The DISCONNECTED that arrived before the attempt got under way left the request pending
        // rather than ending it.
        assertTrue(detail.connectRequested);
        state(NetworkInfo.DetailedState.CONNECTING);
        // Once CONNECTING has been seen, a DISCONNECTED ends the attempt as a failure: a toast
        // asks to check the password and the button is enabled again.
        state(NetworkInfo.DetailedState.DISCONNECTED);
        assertEquals("连接失败，请检查密码后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.mBtnOperate.isEnabled());

        idleFor(1000);
        detail.mBtnOperate.performClick();
        state(NetworkInfo.DetailedState.AUTHENTICATING);
        // The connection info names the network before CONNECTED arrives, so the page can match
        // the quoted SSID against Guest.
        connectedTo("\"Guest\"", 7);
        state(NetworkInfo.DetailedState.CONNECTED);
        assertTrue(ShadowToast.showedToast("连接成功"));
        assertFalse(DetailFragmentManager.getInstance().isShowing());

        shadowOf(wifiManager).setConnectionInfo(null);
        detail = openDetail(false);
        idleFor(1000);
        detail.mBtnOperate.performClick();
        // No state broadcast follows this click, so 15 s of looper time runs the timeout: a router
        // error toast, and the page closes.
        idleFor(15000);
        assertTrue(ShadowToast.showedToast("当前路由器有误，连接失败"));
        assertFalse(DetailFragmentManager.getInstance().isShowing());
    }

    /** A secured network asks for the password; the connect dialog posts the attempt to the page. */
    @Test
    public void securedNetworkAsksThePassword() {
        nearby("Home", "[WPA2-PSK-CCMP][ESS]");
        GCJSWifiDetailFragment detail = openDetail(false);
        detail.mBtnOperate.performClick();
        FragmentManager fragments = activity.getSupportFragmentManager();
        fragments.executePendingTransactions();
        GCJSWifiConnectDialog dialog = (GCJSWifiConnectDialog) fragments.findFragmentByTag(GCJSWifiConnectDialog.TAG);
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        alert.<android.widget.EditText>findViewById(R.id.et_wifi_password).setText("secret123");
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(10);
        // The last configured network is the one the dialog added; WifiConfiguration keeps an
        // ASCII passphrase in quotes, so secret123 is stored as "secret123" in quotes.
        WifiConfiguration added = wifiManager.getConfiguredNetworks().get(wifiManager.getConfiguredNetworks().size() - 1);
        assertEquals("\"secret123\"", added.preSharedKey);
        assertEquals("连接中...", detail.mBtnOperate.getText().toString());
    }

    /** The connected network is forgotten (page closes) or, refused, the alert leads to the Wi-Fi settings. */
    @Test
    public void connectedNetworkForgetsOrSendsToSettings() {
        WifiConfiguration saved = new WifiConfiguration();
        saved.SSID = "\"Office\"";
        // addNetwork returns the id the shadow assigns, so the connected network counts as saved
        // by this app and forgetting it closes the page.
        connectedTo("\"Office\"", wifiManager.addNetwork(saved));
        GCJSWifiDetailFragment detail = openDetail(true);
        assertEquals("取消保存", detail.mBtnOperate.getText().toString());
        detail.mBtnOperate.performClick();
        idleFor(10);
        assertFalse(DetailFragmentManager.getInstance().isShowing());

        // The system does not tell the id of a network this app did not add: it cannot be forgotten here.
        connectedTo("\"Office\"", -1);
        detail = openDetail(true);
        // With id -1 the page cannot forget the network and shows GCJSAlertDialogFragment instead;
        // its positive button starts the system Wi-Fi picker.
        detail.mBtnOperate.performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        GCJSAlertDialogFragment alert = (GCJSAlertDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(GCJSAlertDialogFragment.TAG);
        assertNotNull(alert);
        ((AlertDialog) alert.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(10);
        assertEquals("android.net.wifi.PICK_WIFI_NETWORK", shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** The feed ad fills layout_ad when its location is open; without the config nothing is asked. */
    @Test
    public void feedAdShownWhenAllowed() {
        nearby("Guest", "[ESS]");
        // loadConfig fetches the config that opens the feed ad location; waitFor allows up to 10 s
        // for the ad view to be added.
        loadConfig();
        GCJSWifiDetailFragment withAd = openDetail(false);
        waitFor(() -> withAd.layoutAd.getChildCount() > 0);
        // With the config cleared in memory and in storage, a second page gets no ad even after 1
        // s of looper time.
        ScreenTestSupport.clearConfig();
        GCJSWifiDetailFragment detail = openDetail(false);
        idleFor(1000);
        assertEquals(0, detail.layoutAd.getChildCount());
    }
}
