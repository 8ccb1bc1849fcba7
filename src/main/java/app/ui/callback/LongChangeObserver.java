/*
 * LiveData observer that casts each emitted value to Long and forwards it to
 * AppDeleteHandler.updateSize.
 */
package app.ui.callback;

import androidx.lifecycle.Observer;

import app.core.home.clean.AppDeleteHandler;

public final class LongChangeObserver implements Observer {
    public final AppDeleteHandler target;

    public LongChangeObserver(AppDeleteHandler handler) {
        this.target = handler;
    }

    @Override
    public final void onChanged(Object obj) {
        this.target.updateSize((Long) obj);
    }
}
