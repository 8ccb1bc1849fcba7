/*
 * LiveData observer that casts each emitted value to SubTypeLiveData and routes it to
 * CleanFileController's group-A handler, onGroupAChanged.
 */
package app.ui.callback;

import androidx.lifecycle.Observer;

import com.box.wifihomelib.entity.SubTypeLiveData;

import app.core.home.clean.CleanFileController;

public final class SubTypeGroupAObserver implements Observer {
    public final CleanFileController controller;

    public SubTypeGroupAObserver(CleanFileController cleanFileController) {
        this.controller = cleanFileController;
    }

    @Override
    public final void onChanged(Object obj) {
        this.controller.onGroupAChanged((SubTypeLiveData) obj);
    }
}
