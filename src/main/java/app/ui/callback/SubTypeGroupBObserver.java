/*
 * LiveData observer that casts each emitted value to SubTypeLiveData and routes it to
 * CleanFileController's group-B handler, onGroupBChanged.
 */
package app.ui.callback;

import androidx.lifecycle.Observer;

import com.box.wifihomelib.entity.SubTypeLiveData;

import app.core.home.clean.CleanFileController;

public final class SubTypeGroupBObserver implements Observer {
    public final CleanFileController controller;

    public SubTypeGroupBObserver(CleanFileController cleanFileController) {
        this.controller = cleanFileController;
    }

    @Override
    public final void onChanged(Object obj) {
        this.controller.onGroupBChanged((SubTypeLiveData) obj);
    }
}
