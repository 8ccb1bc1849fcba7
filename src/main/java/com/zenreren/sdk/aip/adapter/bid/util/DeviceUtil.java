/*
 * Reads device and network values directly from system services and properties on every call, with
 * nothing cached. Most getters turn a null result into "" so callers can put the value straight
 * into a request. Only getIp catches exceptions; in every other getter, a failing system call
 * reaches the caller.
 */
package com.zenreren.sdk.aip.adapter.bid.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's facts for bid requests. Values the system withholds come back empty.
 */
public class DeviceUtil {

    public static String getUserAgent(Context context) {
        // The VM's default HTTP agent property, not a WebView's user agent.
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    /**
     * The first IPv4 address of an interface that is up, not the loopback one; "" when there is none.
     */
    public static String getIp(Context context) {
        try {
            // Interfaces and addresses are scanned in the order the system lists them, so with
            // Wi-Fi and mobile both present, either one may win; a null interface list makes
            // Collections.list throw, which the catch turns into "".
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // An address of four raw bytes is IPv4; IPv6 addresses have 16 bytes and are
                    // skipped.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no interfaces readable
        }
        return "";
    }

    /**
     * The IMEI; throws SecurityException without the phone-state permission.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = telephonyManager.getDeviceId();
        return deviceId == null ? "" : deviceId;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        // Reads ANDROID_ID from secure settings; null becomes "".
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    public static String getSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String ssid = wifiManager.getConnectionInfo().getSSID();
        // The system returns the SSID wrapped in double quotes, and every quote is removed, so
        // "\"home\"" becomes home.
        return ssid == null ? "" : ssid.replace("\"", "");
    }

    public static long getSysCompileTime() {
        // The build time, in milliseconds since the epoch.
        return Build.TIME;
    }

    /**
     * "wifi", "mobile" or "none".
     */
    public static String getNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /**
     * The MCC+MNC of the network operator, "" when unknown.
     */
    public static String getOperator(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager.getNetworkOperator();
        return operator == null ? "" : operator;
    }
}
