/*
 * LiveData observer that casts each emitted value to Long and forwards it to the bound
 * StateController's onLongChanged.
 */
package app.ui.callback;

import androidx.lifecycle.Observer;

import app.core.home.clean.StateController;

public final class LongStateObserver implements Observer {
    public final StateController controller;

    public LongStateObserver(StateController stateController) {
        this.controller = stateController;
    }

    @Override
    public final void onChanged(Object obj) {
        this.controller.onLongChanged((Long) obj);
    }
}
