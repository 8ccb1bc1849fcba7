/*
 * Reads the hardware address of the interface named wlan0 and formats it as lowercase hex
 * separated by colons; a missing interface, a hidden address or any exception gives "".
 */
package com.zenreren.sdk.aip.adapter.bid.util;

import android.content.Context;

import java.net.NetworkInterface;

/**
 * The Wi-Fi interface's hardware address, "" when the system hides it.
 */
public class MacUtil {
    public static String getMac(Context context) {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] address = wlan == null ? null : wlan.getHardwareAddress();
            if (address == null) {
                return "";
            }
            StringBuilder mac = new StringBuilder();
            for (byte b : address) {
                // Writes each byte as two hex digits and puts a colon before all but the first, so
                // bytes 0x0a and 0xff give 0a:ff.
                mac.append(mac.length() == 0 ? "" : ":").append(String.format("%02x", b));
            }
            return mac.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
