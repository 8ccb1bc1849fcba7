package app.core.home.clean;

import android.text.format.Formatter;
import android.widget.TextView;

import com.box.wifihomelib.R;
import com.box.wifihomelib.entity.SubTypeLiveData;

/**
 * The titles of the two sub types (media, other files) with their file count and size.
 */
public class SubTypeController {
    private final TextView primaryTitle;
    private final TextView secondaryTitle;

    public SubTypeController(TextView primaryTitle, TextView secondaryTitle) {
        this.primaryTitle = primaryTitle;
        this.secondaryTitle = secondaryTitle;
    }

    public void onPrimaryChanged(SubTypeLiveData subType) {
        show(primaryTitle, R.string.clean_sub_type_media, subType);
    }

    public void onSecondaryChanged(SubTypeLiveData subType) {
        show(secondaryTitle, R.string.clean_sub_type_files, subType);
    }

    /** Null counts as a sub type without files. */
    private static void show(TextView title, int format, SubTypeLiveData subType) {
        // Count and size both fall back to 0 for null, so the title still shows before any scan.
        int count = subType == null ? 0 : subType.files.size();
        long size = subType == null ? 0 : subType.size();
        // The format resource takes the count first, then the formatted size.
        title.setText(title.getContext().getString(format, count, Formatter.formatFileSize(title.getContext(), size)));
    }
}
