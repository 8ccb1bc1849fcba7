package app.model;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.box.wifihomelib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and changes the device's Wi-Fi through WifiManager.
 */
public class WifiConnector {
    public static final String SECURITY_NONE = "NONE";
    public static final String UNKNOWN_SSID = "<unknown ssid>";

    /**
     * Taken from the application context so the manager does not hold on to an activity.
     */
    private static WifiManager wifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * The raw SSID of the connection, "<unknown ssid>" when the system does not tell it, "" without connection info.
     */
    public static String getSsid(Context context) {
        WifiInfo info = wifiManager(context).getConnectionInfo();
        return info == null || info.getSSID() == null ? "" : info.getSSID();
    }

    /**
     * The network the device is connected to, or null.
     */
    public static WifiConfig current(Context context) {
        WifiInfo info = wifiManager(context).getConnectionInfo();
        if (info == null) {
            return null;
        }
        // The system gives the SSID in double quotes; they are stripped so it compares with
        // ScanResult.SSID, e.g. "\"Home\"" becomes "Home".
        String ssid = info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
        // The system gives "<unknown ssid>" when it withholds the name; that counts as no
        // connection.
        if (TextUtils.isEmpty(ssid) || UNKNOWN_SSID.equals(ssid)) {
            return null;
        }
        WifiConfig config = new WifiConfig();
        config.ssid = ssid;
        config.bssid = info.getBSSID();
        config.level = info.getRssi();
        config.networkId = info.getNetworkId();
        config.connected = true;
        // The connection info carries no security type, so it is taken from a scan result with the
        // same SSID. The last match wins, and it stays null when none matches.
        for (ScanResult result : scanResults(context)) {
            if (ssid.equals(result.SSID)) {
                config.capabilities = result.capabilities;
            }
        }
        return config;
    }

    /**
     * The network the Wi-Fi optimize page works on when a notification opens it: the current one.
     */
    public static WifiConfig buildNotification(Context context) {
        return current(context);
    }

    /**
     * The networks of the last scan, without the connected one and without hidden ones.
     */
    public static List<WifiConfig2> scan(Context context) {
        WifiConfig connected = current(context);
        List<WifiConfig2> list = new ArrayList<>();
        for (ScanResult result : scanResults(context)) {
            // Drops entries with an empty SSID and every access point of the connected SSID. Other
            // SSIDs still appear once per access point.
            if (TextUtils.isEmpty(result.SSID) || (connected != null && result.SSID.equals(connected.ssid))) {
                continue;
            }
            WifiConfig2 config = new WifiConfig2();
            config.ssid = result.SSID;
            config.bssid = result.BSSID;
            // Stored as "" rather than null.
            config.capabilities = result.capabilities == null ? "" : result.capabilities;
            config.level = result.level;
            list.add(config);
        }
        return list;
    }

    private static List<ScanResult> scanResults(Context context) {
        List<ScanResult> results = wifiManager(context).getScanResults();
        // Never null, so callers can loop without a check.
        return results == null ? new ArrayList<>() : results;
    }

    /**
     * Adds the network (with the password of a WifiConfig2) and asks the system to join it.
     */
    public static boolean connect(Context context, WifiConfig config) {
        WifiConfiguration configuration = new WifiConfiguration();
        // WifiConfiguration wants the SSID and keys in double quotes; unquoted values are read as
        // hex.
        configuration.SSID = "\"" + config.ssid + "\"";
        String password = config instanceof WifiConfig2 ? ((WifiConfig2) config).password : "";
        // WPA3 (SAE) networks also take the pre-shared key branch below.
        String security = securityOf(config.capabilities);
        if ("WEP".equals(security)) {
            configuration.wepKeys[0] = "\"" + password + "\"";
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (SECURITY_NONE.equals(security)) {
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            configuration.preSharedKey = "\"" + password + "\"";
        }
        WifiManager manager = wifiManager(context);
        int networkId = manager.addNetwork(configuration);
        // addNetwork gives -1 on failure. enableNetwork with true also turns away from the other
        // saved networks.
        return networkId != -1 && manager.enableNetwork(networkId, true);
    }

    /**
     * Removes the saved network; false when the system refuses (e.g. a network this app did not add) or does
     * not tell its id.
     */
    public static boolean forget(Context context, WifiConfig config) {
        return config.networkId != -1 && wifiManager(context).removeNetwork(config.networkId);
    }

    /**
     * Checks in the order WEP, SAE, then PSK/EAP/WPA, so "[WPA2-PSK+SAE-CCMP]" gives "WPA3". Null
     * or no match gives "NONE".
     */
    public static String securityOf(String capabilities) {
        if (capabilities == null) {
            return SECURITY_NONE;
        }
        if (capabilities.contains("WEP")) {
            return "WEP";
        }
        if (capabilities.contains("SAE")) {
            return "WPA3";
        }
        if (capabilities.contains("PSK") || capabilities.contains("EAP") || capabilities.contains("WPA")) {
            return "WPA/WPA2";
        }
        return SECURITY_NONE;
    }

    /**
     * Maps an RSSI in dBm to a string resource over 4 levels (0 to 3): 3 is strong, 2 is medium, 0
     * or 1 is weak. E.g. -50 dBm gives level 3, strong.
     */
    public static int signalText(int level) {
        int bars = WifiManager.calculateSignalLevel(level, 4);
        return bars >= 3 ? R.string.wifi_signal_strong : bars == 2 ? R.string.wifi_signal_medium : R.string.wifi_signal_weak;
    }
}
