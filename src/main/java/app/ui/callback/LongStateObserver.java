package app.ui.callback;

import androidx.lifecycle.Observer;

import app.core.home.clean.StateController;

/**
 * Casts each emission to Long and passes it, null included, to onLongChanged.
 */
public final class LongStateObserver implements androidx.lifecycle.Observer {
    public final StateController viewModel;

    public LongStateObserver(StateController stateController) {
        this.viewModel = stateController;
    }

    @Override
    public final void onChanged(Object obj) {
        Long l = (Long) obj;
        this.viewModel.onLongChanged(l);
    }
}
