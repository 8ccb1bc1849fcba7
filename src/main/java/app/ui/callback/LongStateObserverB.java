package app.ui.callback;

import androidx.lifecycle.Observer;

import app.core.home.clean.StateControllerB;

/**
 * Casts each emission to Long and passes it, null included, to onLongChanged.
 */
public final class LongStateObserverB implements androidx.lifecycle.Observer {
    public final StateControllerB viewModel;

    public LongStateObserverB(StateControllerB stateControllerB) {
        this.viewModel = stateControllerB;
    }

    @Override
    public final void onChanged(Object obj) {
        Long l = (Long) obj;
        this.viewModel.onLongChanged(l);
    }
}
