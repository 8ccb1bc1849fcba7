/*
 * LiveData observer that casts each emitted value to SubTypeLiveData and routes it to
 * SubTypeController's secondary handler, onSecondaryChanged.
 */
package app.ui.callback;

import androidx.lifecycle.Observer;

import com.box.wifihomelib.entity.SubTypeLiveData;

import app.core.home.clean.SubTypeController;

public final class SubTypeSecondaryObserver implements Observer {
    public final SubTypeController controller;

    public SubTypeSecondaryObserver(SubTypeController subTypeController) {
        this.controller = subTypeController;
    }

    @Override
    public final void onChanged(Object obj) {
        this.controller.onSecondaryChanged((SubTypeLiveData) obj);
    }
}
