/*
 * LiveData observer that casts each emitted value to Long and forwards it to the bound
 * StateControllerC's onLongChanged.
 */
package app.ui.callback;

import androidx.lifecycle.Observer;

import app.core.home.clean.StateControllerC;

public final class LongObserverC implements Observer {
    public final StateControllerC controller;

    public LongObserverC(StateControllerC stateControllerC) {
        this.controller = stateControllerC;
    }

    @Override
    public final void onChanged(Object obj) {
        this.controller.onLongChanged((Long) obj);
    }
}
