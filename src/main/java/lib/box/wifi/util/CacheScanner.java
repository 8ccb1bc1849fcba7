package lib.box.wifi.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.core.home.base.AppGlobals;

/**
 * Finds junk: the cache folders of the app and of the installed packages on shared storage.
 */
public class CacheScanner {
    private static final CacheScanner INSTANCE = new CacheScanner();
    /**
     * volatile and replaced whole, so scan sees the old list or the new one, never one being
     * built.
     */
    private volatile List<File> roots = new ArrayList<>();

    public static CacheScanner getInstance() {
        return INSTANCE;
    }

    /**
     * Collects the folders to scan.
     */
    public void prepare() {
        Context context = AppGlobals.getAppContext();
        List<File> folders = new ArrayList<>();
        folders.add(context.getCacheDir());
        // Null when shared storage is not available.
        if (context.getExternalCacheDir() != null) {
            folders.add(context.getExternalCacheDir());
        }
        File data = new File(Environment.getExternalStorageDirectory(), "Android/data");
        // Empty until PackageUtils.preload has run; then only the app's own folders are scanned.
        for (String packageName : PackageUtils.getPackageNames()) {
            File cache = new File(data, packageName + "/cache");
            // contains() keeps this app's external cache, found again under Android/data, from
            // being counted twice.
            if (cache.isDirectory() && !folders.contains(cache)) {
                folders.add(cache);
            }
        }
        roots = folders;
    }

    /**
     * The bytes of junk found, in the folders of the last prepare (preparing first when there were none).
     */
    public long scan() {
        // An empty list also means not prepared yet; prepare then runs on the calling thread.
        if (roots.isEmpty()) {
            prepare();
        }
        long total = 0;
        for (File root : roots) {
            total += sizeOf(root);
        }
        return total;
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        // null for folders that cannot be read; they count as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}
