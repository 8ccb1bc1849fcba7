package app.ui.callback;

import androidx.lifecycle.Observer;

import app.core.home.clean.StateControllerC;

/**
 * Casts each emission to Long and passes it, null included, to onLongChanged.
 */
public final class LongObserverC implements Observer {
    public final StateControllerC viewModel;

    public LongObserverC(StateControllerC stateControllerC) {
        this.viewModel = stateControllerC;
    }

    @Override
    public final void onChanged(Object obj) {
        this.viewModel.onLongChanged((Long) obj);
    }
}
