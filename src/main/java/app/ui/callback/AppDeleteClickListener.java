/*
 * Click listener that binds an AppDeleteAdapter to one AppDeleteBean and its icon, and forwards
 * each click with the clicked view to the adapter's onDeleteClick.
 */
package app.ui.callback;

import android.view.View;
import android.widget.ImageView;

import com.box.wifihomelib.entity.AppDeleteBean;

import app.core.home.clean.AppDeleteAdapter;

public final class AppDeleteClickListener implements View.OnClickListener {
    public final AppDeleteAdapter adapter;

    public final AppDeleteBean appBean;

    public final ImageView icon;

    public AppDeleteClickListener(AppDeleteAdapter adapter, AppDeleteBean appBean, ImageView icon) {
        this.adapter = adapter;
        this.appBean = appBean;
        this.icon = icon;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onDeleteClick(this.appBean, this.icon, view);
    }
}
