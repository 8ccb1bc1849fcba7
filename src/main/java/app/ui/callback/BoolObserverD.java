/*
 * LiveData observer that casts each emitted value to Boolean and forwards it to the bound
 * StateControllerD's onBoolChanged.
 */
package app.ui.callback;

import androidx.lifecycle.Observer;

import app.core.home.clean.StateControllerD;

public final class BoolObserverD implements Observer {
    public final StateControllerD controller;

    public BoolObserverD(StateControllerD stateControllerD) {
        this.controller = stateControllerD;
    }

    @Override
    public final void onChanged(Object obj) {
        this.controller.onBoolChanged((Boolean) obj);
    }
}
