package app.core.home.clean;

import android.view.View;

/**
 * The file lists: hidden while the scan runs (true), shown otherwise.
 */
public class StateControllerE {
    private final View lists;

    public StateControllerE(View lists) {
        this.lists = lists;
    }

    public void onBoolChanged(Boolean scanning) {
        // The inverse of StateController's bar: null shows the lists.
        lists.setVisibility(Boolean.TRUE.equals(scanning) ? View.GONE : View.VISIBLE);
    }
}
