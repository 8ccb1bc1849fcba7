/*
 * LiveData observer that casts each emitted value to SubTypeLiveData and routes it to
 * SubTypeController's primary handler, onPrimaryChanged.
 */
package app.ui.callback;

import androidx.lifecycle.Observer;

import com.box.wifihomelib.entity.SubTypeLiveData;

import app.core.home.clean.SubTypeController;

public final class SubTypePrimaryObserver implements Observer {
    public final SubTypeController controller;

    public SubTypePrimaryObserver(SubTypeController subTypeController) {
        this.controller = subTypeController;
    }

    @Override
    public final void onChanged(Object obj) {
        this.controller.onPrimaryChanged((SubTypeLiveData) obj);
    }
}
