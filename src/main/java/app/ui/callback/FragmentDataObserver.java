/*
 * LiveData observer that forwards each emitted value, uncast, to the bound
 * GCJSChatCleanDetailGroupFragment's onDataChanged.
 */
package app.ui.callback;

import androidx.lifecycle.Observer;

import com.box.wifihomelib.view.fragment.GCJSChatCleanDetailGroupFragment;

public final class FragmentDataObserver implements Observer {
    public final GCJSChatCleanDetailGroupFragment fragment;

    public FragmentDataObserver(GCJSChatCleanDetailGroupFragment gCJSChatCleanDetailGroupFragment) {
        this.fragment = gCJSChatCleanDetailGroupFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        this.fragment.onDataChanged(obj);
    }
}
