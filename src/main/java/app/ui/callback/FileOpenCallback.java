/*
 * Item-click callback that treats the clicked item as a CleanFileInfo and opens its filepath
 * through AppUtils.openFile, using the ".fileprovider" suffix and ignoring the index.
 */
package app.ui.callback;

import androidx.fragment.app.FragmentActivity;

import com.box.wifihomelib.entity.CleanFileInfo;

import app.ui.adapter.OnItemClickListener;
import app.core.home.util.AppUtils;

public final class FileOpenCallback implements OnItemClickListener {
    public final FragmentActivity activity;

    public FileOpenCallback(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override
    public final void onItemClick(int i, Object obj) {
        AppUtils.openFile(this.activity, ((CleanFileInfo) obj).filepath(), ".fileprovider");
    }
}
