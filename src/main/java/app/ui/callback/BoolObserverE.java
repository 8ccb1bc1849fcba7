/*
 * LiveData observer that casts each emitted value to Boolean and forwards it to the bound
 * StateControllerE's onBoolChanged.
 */
package app.ui.callback;

import androidx.lifecycle.Observer;

import app.core.home.clean.StateControllerE;

public final class BoolObserverE implements Observer {
    public final StateControllerE controller;

    public BoolObserverE(StateControllerE stateControllerE) {
        this.controller = stateControllerE;
    }

    @Override
    public final void onChanged(Object obj) {
        this.controller.onBoolChanged((Boolean) obj);
    }
}
