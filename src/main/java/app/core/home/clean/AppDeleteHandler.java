package app.core.home.clean;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.box.wifihomelib.entity.AppDeleteBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat app's row, offered for uninstalling when the app is installed, with the size of the
 * chat files found.
 */
public class AppDeleteHandler {
    private final List<AppDeleteBean> apps = new ArrayList<>();
    private final AppDeleteAdapter adapter = new AppDeleteAdapter(apps);

    /**
     * The package is looked up once here. If it is not installed, the list stays empty and
     * updateSize has no row to change.
     */
    public AppDeleteHandler(RecyclerView list, String packageName) {
        PackageManager packageManager = list.getContext().getPackageManager();
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            apps.add(new AppDeleteBean(packageName, packageManager.getApplicationLabel(info),
                    packageManager.getApplicationIcon(info)));
        } catch (PackageManager.NameNotFoundException e) {
            // not installed: no row
        }
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
    }

    /** The size of the chat files found; null counts as none. */
    public void updateSize(Long size) {
        for (AppDeleteBean app : apps) {
            // Every row gets the same value: the size of the chat files found, not the app's own
            // size.
            app.size = size == null ? 0 : size;
        }
        adapter.notifyDataSetChanged();
    }
}
