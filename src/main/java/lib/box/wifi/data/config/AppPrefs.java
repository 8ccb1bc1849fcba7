package lib.box.wifi.data.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

import lib.box.wifi.util.SpHelper;

/**
 * The app's stored identity and values: device id, IMEI, OAID, user id, city.
 */
public class AppPrefs {
    public static Context context;

    /**
     * Keeps the context and makes sure a device id is stored.
     */
    public static void init(Context context) {
        // The application context is kept, since a static field holding an activity would hold it
        // past its end.
        AppPrefs.context = context.getApplicationContext();
        // Only when none is stored yet; initDeviceId itself overwrites the stored id with
        // ANDROID_ID.
        if (TextUtils.isEmpty(getDeviceId())) {
            initDeviceId();
        }
    }

    /**
     * The device id is the ANDROID_ID; without one, the stored id or a new random one.
     */
    public static void initDeviceId() {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(deviceId)) {
            // Keeps an earlier id before making a random one, so the id stays stable when
            // ANDROID_ID is missing.
            deviceId = TextUtils.isEmpty(getDeviceId()) ? UUID.randomUUID().toString() : getDeviceId();
        }
        SpHelper.putString("device_id", deviceId);
    }

    /**
     * Stores the IMEI when the system gives it (phone permission granted and allowed to this app).
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static void initImei() {
        try {
            // Needs the phone permission; a refused call throws and leaves any stored IMEI as it
            // is.
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            // An empty result keeps the earlier stored value.
            if (!TextUtils.isEmpty(imei)) {
                SpHelper.putString("imei", imei);
            }
        } catch (Exception e) {
            // not allowed to this app
        }
    }

    public static String getDeviceId() {
        return SpHelper.getString("device_id", "");
    }

    public static String getImei() {
        return SpHelper.getString("imei", "");
    }

    public static String getOaid() {
        return SpHelper.getString("oaid", "");
    }

    public static void setOaid(String oaid) {
        SpHelper.putString("oaid", oaid);
    }

    public static String getUserId() {
        return SpHelper.getString("user_id", "");
    }

    public static void setUserId(String userId) {
        SpHelper.putString("user_id", userId);
    }

    public static String getCity() {
        return SpHelper.getString("city", "");
    }

    public static void saveCity(String city) {
        SpHelper.putString("city", city);
    }
}
