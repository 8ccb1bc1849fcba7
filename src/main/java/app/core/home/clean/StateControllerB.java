package app.core.home.clean;

import android.content.Context;
import android.text.format.Formatter;
import android.widget.TextView;

import com.box.wifihomelib.R;

/**
 * The clean button: it names the size of the marked files and works only when some are marked
 * and no cleaning runs.
 */
public class StateControllerB {
    private final TextView button;
    /**
     * The fields start as false and 0, so the button stays disabled until a positive size arrives.
     */
    private boolean cleaning;
    private long selectedSize;

    public StateControllerB(TextView button) {
        this.button = button;
    }

    /** True while cleaning; null counts as false. */
    public void onBoolChanged(Boolean cleaning) {
        this.cleaning = Boolean.TRUE.equals(cleaning);
        refresh();
    }

    /** The size of the marked files; null counts as none. */
    public void onLongChanged(Long selectedSize) {
        this.selectedSize = selectedSize == null ? 0 : selectedSize;
        refresh();
    }

    private void refresh() {
        Context context = button.getContext();
        // Needs both conditions: no cleaning running and a size above 0. Marking only empty files
        // leaves the button disabled.
        button.setEnabled(!cleaning && selectedSize > 0);
        // While cleaning, the text drops the size.
        button.setText(cleaning ? context.getString(R.string.clean_cleaning)
                : context.getString(R.string.clean_button, Formatter.formatFileSize(context, selectedSize)));
    }
}
