/*
 * LiveData observer that casts each emitted value to Boolean and hands it to the bound
 * StateControllerB's onBoolChanged.
 */
package app.ui.callback;

import androidx.lifecycle.Observer;

import app.core.home.clean.StateControllerB;

public final class BoolStateObserverB implements Observer {
    public final StateControllerB controller;

    public BoolStateObserverB(StateControllerB stateControllerB) {
        this.controller = stateControllerB;
    }

    @Override
    public final void onChanged(Object obj) {
        this.controller.onBoolChanged((Boolean) obj);
    }
}
