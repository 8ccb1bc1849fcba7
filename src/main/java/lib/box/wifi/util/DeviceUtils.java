/*
 * Writes screen, OS, boot time, user agent, network and install and update times into
 * ApiParams.CommonValues as strings, and AppConfig.getCommonInfo copies them into request maps.
 * These values are captured only when init runs; for example, network keeps the connection type
 * from that moment.
 */
package lib.box.wifi.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.zenreren.sdk.aip.adapter.bid.util.DeviceUtil;

import net.ellazo.ApiParams;

/**
 * Fills the device values of ApiParams.CommonValues that the requests carry.
 */
public class DeviceUtils {

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        ApiParams.CommonValues.deviceWidth = String.valueOf(metrics.widthPixels);
        ApiParams.CommonValues.deviceHeight = String.valueOf(metrics.heightPixels);
        // Density is the float's string form, for example "2.75".
        ApiParams.CommonValues.deviceDensity = String.valueOf(metrics.density);
        ApiParams.CommonValues.deviceOs = Build.VERSION.RELEASE;
        ApiParams.CommonValues.deviceVersion = String.valueOf(Build.VERSION.SDK_INT);
        ApiParams.CommonValues.osRom = Build.DISPLAY;
        // The constant Build.UNKNOWN is sent, not a device serial.
        ApiParams.CommonValues.serial = Build.UNKNOWN;
        // Wall-clock time minus time since boot gives the boot moment in epoch ms; for example,
        // 1,000,000 now minus 400,000 since boot gives 600,000.
        ApiParams.CommonValues.bootTime = String.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime());
        ApiParams.CommonValues.ua = DeviceUtil.getUserAgent(context);
        ApiParams.CommonValues.network = DeviceUtil.getNetwork(context);
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            ApiParams.CommonValues.installTime = String.valueOf(info.firstInstallTime);
            ApiParams.CommonValues.updateTime = String.valueOf(info.lastUpdateTime);
        } catch (Exception e) {
            // On failure, installTime and updateTime keep their earlier values, while the fields
            // above are already written.
            e.printStackTrace();
        }
    }
}
