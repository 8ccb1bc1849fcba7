/*
 * Item-click callback that captures a position and an activity when created. On each click it
 * passes both, with the clicked index and item, to CleanFileListController.handleItemClick.
 */
package app.ui.callback;

import androidx.fragment.app.FragmentActivity;

import app.core.home.clean.CleanFileListController;
import app.ui.adapter.OnItemClickListener;

public final class IndexedCallbackAdapter implements OnItemClickListener {
    public final FragmentActivity activity;
    public final CleanFileListController controller;
    public final int position;

    public IndexedCallbackAdapter(CleanFileListController cleanFileListController, int position, FragmentActivity fragmentActivity) {
        this.controller = cleanFileListController;
        this.position = position;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onItemClick(int i, Object obj) {
        // The captured position is separate from the clicked index i, and both reach the
        // controller.
        this.controller.handleItemClick(this.position, this.activity, i, obj);
    }
}
