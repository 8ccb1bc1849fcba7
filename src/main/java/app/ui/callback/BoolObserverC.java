package app.ui.callback;

import androidx.lifecycle.Observer;

import app.core.home.clean.StateControllerC;

/**
 * Casts each emission to Boolean and passes it, null included, to onBoolChanged.
 */
public final class BoolObserverC implements Observer {
    public final StateControllerC viewModel;

    public BoolObserverC(StateControllerC stateControllerC) {
        this.viewModel = stateControllerC;
    }

    @Override
    public final void onChanged(Object obj) {
        this.viewModel.onBoolChanged((Boolean) obj);
    }
}
