package app.ui.callback;

import androidx.lifecycle.Observer;

import app.core.home.clean.StateControllerD;

/**
 * Casts each emission to Boolean and passes it, null included, to onBoolChanged.
 */
public final class BoolObserverD implements Observer {
    public final StateControllerD viewModel;

    public BoolObserverD(StateControllerD stateControllerD) {
        this.viewModel = stateControllerD;
    }

    @Override
    public final void onChanged(Object obj) {
        this.viewModel.onBoolChanged((Boolean) obj);
    }
}
