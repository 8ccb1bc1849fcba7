package app.ui.callback;

import androidx.lifecycle.Observer;

import app.core.home.clean.StateController;

/**
 * Casts each emission to Boolean and passes it, null included, to onBoolChanged.
 */
public final class BoolStateObserver implements Observer {
    public final StateController viewModel;

    public BoolStateObserver(StateController stateController) {
        this.viewModel = stateController;
    }

    @Override
    public final void onChanged(Object obj) {
        this.viewModel.onBoolChanged((Boolean) obj);
    }
}
