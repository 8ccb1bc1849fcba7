/*
 * Binds a list of app entries to inflated rows. Each bind fills the icon, the name and the size
 * formatted by the system, and attaches a click listener built from this adapter, the row's app
 * and its icon view. onDeleteClick starts the system uninstall screen for the app's package.
 */
package app.core.home.clean;

import android.content.Intent;
import android.net.Uri;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.box.wifihomelib.R;
import com.box.wifihomelib.entity.AppDeleteBean;

import java.util.List;

import app.ui.callback.AppDeleteClickListener;

/**
 * Rows of apps with their icon, name, the size of their files and an uninstall button.
 */
public class AppDeleteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference, not copied: whoever fills or changes it must notify the adapter, as
     * AppDeleteHandler.updateSize does.
     */
    private final List<AppDeleteBean> apps;

    public AppDeleteAdapter(List<AppDeleteBean> apps) {
        this.apps = apps;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; it caches no
        // child views, so each bind looks them up again.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_app_delete_gcjs, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppDeleteBean app = apps.get(position);
        View view = holder.itemView;
        ImageView icon = view.findViewById(R.id.iv_icon);
        icon.setImageDrawable(app.icon);
        ((TextView) view.findViewById(R.id.tv_name)).setText(app.appName);
        ((TextView) view.findViewById(R.id.tv_size)).setText(Formatter.formatFileSize(view.getContext(), app.size));
        // A new listener is set on each bind, so a recycled row acts for the app it now shows, not
        // the one it showed before.
        view.findViewById(R.id.tv_delete).setOnClickListener(new AppDeleteClickListener(this, app, icon));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /** Asks the system to uninstall the app. */
    public void onDeleteClick(AppDeleteBean app, ImageView icon, View view) {
        // For package "com.example.app" the URI is "package:com.example.app"; the row list is not
        // changed here.
        view.getContext().startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + app.packageName)));
    }
}
