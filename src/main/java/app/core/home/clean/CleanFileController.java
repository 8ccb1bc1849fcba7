package app.core.home.clean;

import androidx.lifecycle.MutableLiveData;

import com.box.wifihomelib.entity.CleanFileInfo;
import com.box.wifihomelib.entity.SubTypeLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * Cleans the marked files of the two sub types it is handed, off the main thread.
 */
public class CleanFileController {
    public final MutableLiveData<Boolean> cleaning = new MutableLiveData<>();
    public final MutableLiveData<Long> cleanedSize = new MutableLiveData<>();
    private final Runnable afterClean;
    private SubTypeLiveData groupA;
    private SubTypeLiveData groupB;

    /** afterClean runs on the cleaning thread once the files are gone. */
    public CleanFileController(Runnable afterClean) {
        this.afterClean = afterClean;
    }

    public void onGroupAChanged(SubTypeLiveData subType) {
        groupA = subType;
    }

    public void onGroupBChanged(SubTypeLiveData subType) {
        groupB = subType;
    }

    /** Deletes the marked files, then posts the size freed and the end of cleaning. */
    public void clean() {
        // The marked files are gathered on the calling thread before the worker starts, so later
        // changes to the marks do not affect this run.
        List<CleanFileInfo> marked = new ArrayList<>();
        for (SubTypeLiveData group : new SubTypeLiveData[]{groupA, groupB}) {
            if (group == null) {
                continue;
            }
            for (CleanFileInfo info : group.files) {
                if (info.checked) {
                    marked.add(info);
                }
            }
        }
        // setValue must run on the main thread; the worker below uses postValue instead.
        cleaning.setValue(true);
        new Thread(() -> {
            long size = 0;
            for (CleanFileInfo info : marked) {
                // The length is read before the delete, because a deleted file reports 0. Only
                // files whose delete succeeds count toward the size.
                long length = info.file.length();
                if (info.file.delete()) {
                    size += length;
                }
            }
            cleanedSize.postValue(size);
            cleaning.postValue(false);
            // Runs on the worker thread, possibly before observers have received the two posted
            // values.
            afterClean.run();
        }).start();
    }
}
