package app.core.home.clean;

import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.box.wifihomelib.R;

/**
 * The result line: once a cleaning has ended it tells the size freed; hidden while cleaning.
 */
public class StateControllerC {
    private final TextView result;
    /**
     * Both values are kept because they arrive separately, and a change to either one refreshes
     * the line.
     */
    private boolean cleaning;
    private long cleanedSize;

    public StateControllerC(TextView result) {
        this.result = result;
    }

    /** True while cleaning; null counts as false. */
    public void onBoolChanged(Boolean cleaning) {
        this.cleaning = Boolean.TRUE.equals(cleaning);
        refresh();
    }

    /** The size freed by the last cleaning; null counts as none. */
    public void onLongChanged(Long cleanedSize) {
        this.cleanedSize = cleanedSize == null ? 0 : cleanedSize;
        refresh();
    }

    private void refresh() {
        // Shown only after cleaning has ended with a positive size. A cleaning that freed 0 bytes
        // shows nothing.
        result.setVisibility(!cleaning && cleanedSize > 0 ? View.VISIBLE : View.GONE);
        // The text is set even while hidden, so it is current once shown.
        result.setText(result.getContext().getString(R.string.clean_result,
                Formatter.formatFileSize(result.getContext(), cleanedSize)));
    }
}
