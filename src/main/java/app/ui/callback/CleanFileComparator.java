/*
 * Raw Comparator that sorts CleanFileInfo items by delegating to
 * GCJSChatCleanDetailGroupFragment.compareFiles with the sortOrder fixed at construction.
 */
package app.ui.callback;

import com.box.wifihomelib.entity.CleanFileInfo;
import com.box.wifihomelib.view.fragment.GCJSChatCleanDetailGroupFragment;

import java.util.Comparator;

public final class CleanFileComparator implements Comparator {
    public final int sortOrder;

    public CleanFileComparator(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Both arguments are cast to CleanFileInfo, so the compared collection must hold only that
        // type.
        return GCJSChatCleanDetailGroupFragment.compareFiles(this.sortOrder, (CleanFileInfo) obj, (CleanFileInfo) obj2);
    }
}
