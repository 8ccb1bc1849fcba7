package app.ui.callback;

import androidx.lifecycle.Observer;

import com.box.wifihomelib.entity.SubTypeLiveData;

import app.core.home.clean.CleanFileController;

/**
 * Forwards each emission to onGroupBChanged. A value that is not a SubTypeLiveData fails the cast
 * and throws.
 */
public final class SubTypeGroupBObserver implements Observer {
    public final CleanFileController viewModel;

    public SubTypeGroupBObserver(CleanFileController cleanFileController) {
        this.viewModel = cleanFileController;
    }

    @Override
    public final void onChanged(Object obj) {
        this.viewModel.onGroupBChanged((SubTypeLiveData) obj);
    }
}
