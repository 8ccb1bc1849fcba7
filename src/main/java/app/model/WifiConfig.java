package app.model;

import android.content.Context;

import androidx.core.util.Pair;

import com.box.wifihomelib.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One Wi-Fi network as the screens show it: the connected one, or (as WifiConfig2) one found nearby.
 */
public class WifiConfig implements Serializable {
    public String ssid;
    public String bssid;
    /**
     * The security part of a scan result, e.g. "[WPA2-PSK-CCMP][ESS]"; "" for an open network.
     */
    public String capabilities = "";
    public int level;
    public int networkId = -1;
    public boolean connected;

    /**
     * Returns the field unchanged.
     */
    public String SSID() {
        return ssid;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isEncrypt() {
        // Any security that securityOf reports, other than SECURITY_NONE, counts as encrypted.
        return !WifiConnector.SECURITY_NONE.equals(WifiConnector.securityOf(capabilities));
    }

    /**
     * The rows of the detail list: name and value.
     */
    public List<Pair<String, String>> createArgsList(Context context) {
        // Five rows in a fixed order: name, state, signal, security, BSSID.
        List<Pair<String, String>> args = new ArrayList<>();
        args.add(new Pair<>(context.getString(R.string.wifi_detail_name), ssid));
        args.add(new Pair<>(context.getString(R.string.wifi_detail_state), context.getString(connected ? R.string.wifi_state_connected : R.string.wifi_state_not_connected)));
        args.add(new Pair<>(context.getString(R.string.wifi_detail_signal), context.getString(WifiConnector.signalText(level))));
        args.add(new Pair<>(context.getString(R.string.wifi_detail_security), WifiConnector.securityOf(capabilities)));
        // A null bssid shows as an empty value, while ssid is passed as it is.
        args.add(new Pair<>(context.getString(R.string.wifi_detail_bssid), bssid == null ? "" : bssid));
        return args;
    }
}
