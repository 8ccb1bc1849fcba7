/*
 * Holds the fixed channel and the wallpaper switch, and builds a fresh map of common request
 * parameters. load() copies the server's "wallpaper" switch from ControlManager into a static
 * flag, which stays false until load runs. getCommonInfo gathers the application's package data,
 * the ids AppPrefs has stored, Build fields and the values in ApiParams.CommonValues. The device
 * fields therefore hold whatever DeviceUtils.init last wrote when the map is built.
 */
package lib.box.wifi.data.config;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.box.wifihomelib.config.control.ControlManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.core.home.base.AppGlobals;
import net.ellazo.ApiParams.CommonValues;
import net.ellazo.ApiParams.ParamKeys;

/**
 * App-wide settings: the channel, the feature switches of the server's config and the common info sent with
 * every request.
 */
public class AppConfig {
    /**
     * Sent under the channel key of each map that getCommonInfo builds.
     */
    public static final String CHANNEL = "official";

    /**
     * Public and mutable; load() overwrites it each time it runs.
     */
    public static boolean wallpaperEnabled = false;

    /**
     * Reads the feature switches from the cached config; the live wallpaper is on while its location is open.
     */
    public static void load() {
        wallpaperEnabled = ControlManager.getInstance().canShow("wallpaper");
    }

    public static boolean isWallpaperEnabled() {
        return wallpaperEnabled;
    }

    public static String getChannel() {
        return CHANNEL;
    }

    /**
     * The common info under ApiParams' keys: the app's identity, the stored ids and the device values that
     * DeviceUtils put into ApiParams.CommonValues.
     *
     * @param inFront whether the app is in front (the "backstage" value)
     */
    public static Map<String, Object> getCommonInfo(boolean inFront) {
        Application app = AppGlobals.getAppContext();
        // A new HashMap on each call, so a caller may add or change entries without touching later
        // maps.
        Map<String, Object> info = new HashMap<>();
        info.put(ParamKeys.appCode, CommonValues.appCode);
        info.put(ParamKeys.channel, getChannel());
        info.put(ParamKeys.pkg, app.getPackageName());
        try {
            // Flag 0 asks for the basic PackageInfo, and only versionName and versionCode are read
            // from it. If the lookup throws, both keys are left out of the map.
            PackageInfo packageInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            info.put(ParamKeys.vn, packageInfo.versionName);
            info.put(ParamKeys.vc, String.valueOf(packageInfo.versionCode));
        } catch (Exception e) {
            // own package always present
        }
        // AppPrefs answers its stored default when a value was never written; for example, the
        // OAID stays at that default until setOaid runs.
        info.put(ParamKeys.userId, AppPrefs.getUserId());
        info.put(ParamKeys.deviceId, AppPrefs.getDeviceId());
        info.put(ParamKeys.imei, AppPrefs.getImei());
        info.put(ParamKeys.oaid, AppPrefs.getOaid());
        // The province key carries the city that AppPrefs.saveCity stored.
        info.put(ParamKeys.provinceName, AppPrefs.getCity());
        info.put(ParamKeys.model, Build.MODEL);
        info.put(ParamKeys.brand, Build.BRAND);
        info.put(ParamKeys.sdk, String.valueOf(Build.VERSION.SDK_INT));
        info.put(ParamKeys.language, Locale.getDefault().getLanguage());
        // inFront true sends "1" and false sends "0" under the backstage key.
        info.put(ParamKeys.backstage, inFront ? "1" : "0");
        // Epoch milliseconds taken on each call, so two maps built moments apart differ here.
        info.put(ParamKeys.requestTime, String.valueOf(System.currentTimeMillis()));
        // From here on, each value is read from CommonValues at call time. DeviceUtils.init fills
        // network, serial, the screen, OS, boot, install, update and ua fields, but not the
        // location, deviation, proxy, adb, charging, liveWall or secret fields.
        info.put(ParamKeys.network, CommonValues.network);
        info.put(ParamKeys.serial, CommonValues.serial);
        info.put(ParamKeys.deWidth, CommonValues.deviceWidth);
        info.put(ParamKeys.deHeight, CommonValues.deviceHeight);
        info.put(ParamKeys.deDensity, CommonValues.deviceDensity);
        info.put(ParamKeys.deOs, CommonValues.deviceOs);
        info.put(ParamKeys.deVersion, CommonValues.deviceVersion);
        info.put(ParamKeys.bootTime, CommonValues.bootTime);
        info.put(ParamKeys.installTime, CommonValues.installTime);
        info.put(ParamKeys.updateTime, CommonValues.updateTime);
        info.put(ParamKeys.ua, CommonValues.ua);
        info.put(ParamKeys.osRom, CommonValues.osRom);
        info.put(ParamKeys.liveWall, CommonValues.liveWall);
        info.put(ParamKeys.wifiProxy, CommonValues.wifiProxy);
        info.put(ParamKeys.vpn, CommonValues.vpn);
        info.put(ParamKeys.enableAdb, CommonValues.enableAdb);
        info.put(ParamKeys.isCharging, CommonValues.isCharging);
        info.put(ParamKeys.longitude, CommonValues.longitude);
        info.put(ParamKeys.latitude, CommonValues.latitude);
        info.put(ParamKeys.deviationX, CommonValues.deviationX);
        info.put(ParamKeys.deviationY, CommonValues.deviationY);
        info.put(ParamKeys.deviationZ, CommonValues.deviationZ);
        info.put(ParamKeys.secret, CommonValues.secret);
        return info;
    }
}
