package lib.box.wallpaper.util;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;

/**
 * The app's wallpaper: whether it is the live wallpaper in use, and the system picker to set it.
 */
public class WallpaperHelper {

    public static boolean isWallpaperSet(Context context) {
        try {
            WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
            // Only a live wallpaper has a WallpaperInfo; null means a static image, so not this
            // app's.
            return info != null && context.getPackageName().equals(info.getPackageName());
        } catch (LinkageError e) {
            // A system image without the wallpaper classes (e.g. Robolectric's SDK 35 jar): none is set.
            return false;
        }
    }

    public static void setWallpaper(Context context) {
        Intent intent = new Intent(Intent.ACTION_SET_WALLPAPER);
        // Needed because the context may not be an activity, e.g. the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
