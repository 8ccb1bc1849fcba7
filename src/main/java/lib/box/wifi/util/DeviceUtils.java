package lib.box.wifi.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import net.ellazo.ApiParams;

/**
 * Fills the device values of ApiParams.CommonValues that the requests carry.
 */
public class DeviceUtils {

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        ApiParams.CommonValues.deviceWidth = String.valueOf(metrics.widthPixels);
        ApiParams.CommonValues.deviceHeight = String.valueOf(metrics.heightPixels);
        ApiParams.CommonValues.deviceDensity = String.valueOf(metrics.density);
        ApiParams.CommonValues.deviceOs = Build.VERSION.RELEASE;
        ApiParams.CommonValues.deviceVersion = String.valueOf(Build.VERSION.SDK_INT);
        ApiParams.CommonValues.osRom = Build.DISPLAY;
        ApiParams.CommonValues.serial = Build.UNKNOWN;
        ApiParams.CommonValues.bootTime = String.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime());
        String ua = System.getProperty("http.agent");
        ApiParams.CommonValues.ua = ua == null ? "" : ua;
        ApiParams.CommonValues.network = networkType(context);
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            ApiParams.CommonValues.installTime = String.valueOf(info.firstInstallTime);
            ApiParams.CommonValues.updateTime = String.valueOf(info.lastUpdateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String networkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
