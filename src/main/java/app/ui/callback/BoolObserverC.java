/*
 * LiveData observer that casts each emitted value to Boolean and forwards it to the bound
 * StateControllerC's onBoolChanged.
 */
package app.ui.callback;

import androidx.lifecycle.Observer;

import app.core.home.clean.StateControllerC;

public final class BoolObserverC implements Observer {
    public final StateControllerC controller;

    public BoolObserverC(StateControllerC stateControllerC) {
        this.controller = stateControllerC;
    }

    @Override
    public final void onChanged(Object obj) {
        this.controller.onBoolChanged((Boolean) obj);
    }
}
