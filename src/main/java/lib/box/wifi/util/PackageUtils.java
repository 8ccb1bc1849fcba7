package lib.box.wifi.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The installed packages, read once in the background; the cache scan walks their folders.
 */
public class PackageUtils {
    /**
     * Replaced whole by preload, so readers get either the old list or a full new one.
     */
    private static volatile List<String> packageNames = new ArrayList<>();

    public static void preload(Context context) {
        List<String> names = new ArrayList<>();
        // Flag 0 asks for basic info only; the call can be slow, so run it off the main thread.
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            names.add(info.packageName);
        }
        packageNames = names;
    }

    public static List<String> getPackageNames() {
        return packageNames;
    }
}
