/*
 * LiveData observer that casts each emitted value to SubTypeLiveData and routes it to
 * CleanFileListController.onSubTypeChanged, the counterpart of onSubTypeBChanged.
 */
package app.ui.callback;

import androidx.lifecycle.Observer;

import com.box.wifihomelib.entity.SubTypeLiveData;

import app.core.home.clean.CleanFileListController;

public final class SubTypeSingleObserver implements Observer {
    public final CleanFileListController controller;

    public SubTypeSingleObserver(CleanFileListController cleanFileListController) {
        this.controller = cleanFileListController;
    }

    @Override
    public final void onChanged(Object obj) {
        this.controller.onSubTypeChanged((SubTypeLiveData) obj);
    }
}
