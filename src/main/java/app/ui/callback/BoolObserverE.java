package app.ui.callback;

import androidx.lifecycle.Observer;

import app.core.home.clean.StateControllerE;

/**
 * Casts each emission to Boolean and passes it, null included, to onBoolChanged.
 */
public final class BoolObserverE implements Observer {
    public final StateControllerE viewModel;

    public BoolObserverE(StateControllerE stateControllerE) {
        this.viewModel = stateControllerE;
    }

    @Override
    public final void onChanged(Object obj) {
        this.viewModel.onBoolChanged((Boolean) obj);
    }
}
