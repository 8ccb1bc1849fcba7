package app.core.home.clean;

import android.view.View;

/**
 * The notice that the scan found nothing: shown only for true.
 */
public class StateControllerD {
    private final View emptyView;

    public StateControllerD(View emptyView) {
        this.emptyView = emptyView;
    }

    public void onBoolChanged(Boolean empty) {
        // Null and false both hide the notice until the scan reports empty.
        emptyView.setVisibility(Boolean.TRUE.equals(empty) ? View.VISIBLE : View.GONE);
    }
}
