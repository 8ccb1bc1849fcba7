/*
 * Click listener fixed to one CleanFileInfo and its icon; each click passes both, plus the clicked
 * view, to CleanFileListController.onFileClick.
 */
package app.ui.callback;

import android.view.View;
import android.widget.ImageView;

import com.box.wifihomelib.entity.CleanFileInfo;

import app.core.home.clean.CleanFileListController;

public final class CleanFileClickListener implements View.OnClickListener {
    public final CleanFileListController controller;
    public final CleanFileInfo fileInfo;
    public final ImageView icon;

    public CleanFileClickListener(CleanFileListController cleanFileListController, CleanFileInfo cleanFileInfo, ImageView imageView) {
        this.controller = cleanFileListController;
        this.fileInfo = cleanFileInfo;
        this.icon = imageView;
    }

    @Override
    public final void onClick(View view) {
        // The stored file and icon are used, so the click acts on the item bound at creation.
        this.controller.onFileClick(this.fileInfo, this.icon, view);
    }
}
