/*
 * LiveData observer that casts each emitted value to Long and forwards it to the bound
 * StateControllerB's onLongChanged.
 */
package app.ui.callback;

import androidx.lifecycle.Observer;

import app.core.home.clean.StateControllerB;

public final class LongStateObserverB implements Observer {
    public final StateControllerB controller;

    public LongStateObserverB(StateControllerB stateControllerB) {
        this.controller = stateControllerB;
    }

    @Override
    public final void onChanged(Object obj) {
        this.controller.onLongChanged((Long) obj);
    }
}
