/*
 * LiveData observer that casts each emitted value to Boolean and forwards it to the bound
 * StateController's onBoolChanged.
 */
package app.ui.callback;

import androidx.lifecycle.Observer;

import app.core.home.clean.StateController;

public final class BoolStateObserver implements Observer {
    public final StateController controller;

    public BoolStateObserver(StateController stateController) {
        this.controller = stateController;
    }

    @Override
    public final void onChanged(Object obj) {
        this.controller.onBoolChanged((Boolean) obj);
    }
}
