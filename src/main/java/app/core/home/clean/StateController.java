package app.core.home.clean;

import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.box.wifihomelib.R;

/**
 * The chat-clean header: a progress bar while the scan runs, and the size it found.
 */
public class StateController {
    private final View progress;
    private final TextView sizeView;

    public StateController(View progress, TextView sizeView) {
        this.progress = progress;
        this.sizeView = sizeView;
    }

    /** True while scanning; false or null hides the progress bar. */
    public void onBoolChanged(Boolean scanning) {
        // Only TRUE shows the bar, so the initial null of an unset LiveData hides it.
        progress.setVisibility(Boolean.TRUE.equals(scanning) ? View.VISIBLE : View.GONE);
    }

    /** The size found; null counts as nothing. */
    public void onLongChanged(Long size) {
        // The size is formatted with the view's context, so its units follow the same locale as
        // the string.
        sizeView.setText(sizeView.getContext().getString(R.string.clean_found_size,
                Formatter.formatFileSize(sizeView.getContext(), size == null ? 0 : size)));
    }
}
