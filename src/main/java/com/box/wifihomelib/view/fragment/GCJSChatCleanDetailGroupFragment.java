/*
 * Scans the chat app's folder under external storage, chosen by the "type" argument, and splits
 * what it finds into media and other files. The results flow through LiveData to controllers for
 * the header, lists, app row and clean button. onViewCreated attaches every observer before it
 * calls scan(). scan() walks the folder on a background thread and posts the list into files,
 * which FragmentDataObserver(this) observes. onDataChanged turns a list into sorted groups and
 * sets media, others, totalSize and empty. CleanFileController gets scan as a callback, so it can
 * start a fresh scan.
 */
package com.box.wifihomelib.view.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.box.wifihomelib.R;
import com.box.wifihomelib.entity.CleanFileInfo;
import com.box.wifihomelib.entity.SubTypeLiveData;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.core.home.clean.AppDeleteHandler;
import app.core.home.clean.CleanFileController;
import app.core.home.clean.CleanFileListController;
import app.core.home.clean.StateController;
import app.core.home.clean.StateControllerB;
import app.core.home.clean.StateControllerC;
import app.core.home.clean.StateControllerD;
import app.core.home.clean.StateControllerE;
import app.core.home.clean.SubTypeController;
import app.ui.callback.BoolObserverC;
import app.ui.callback.BoolObserverD;
import app.ui.callback.BoolObserverE;
import app.ui.callback.BoolStateObserver;
import app.ui.callback.BoolStateObserverB;
import app.ui.callback.CleanFileComparator;
import app.ui.callback.FragmentDataObserver;
import app.ui.callback.LongChangeObserver;
import app.ui.callback.LongObserverC;
import app.ui.callback.LongStateObserver;
import app.ui.callback.LongStateObserverB;
import app.ui.callback.SubTypeGroupAObserver;
import app.ui.callback.SubTypeGroupBObserver;
import app.ui.callback.SubTypePrimaryObserver;
import app.ui.callback.SubTypeSecondaryObserver;
import app.ui.callback.SubTypeSingleBObserver;
import app.ui.callback.SubTypeSingleObserver;

/**
 * The files a chat app left in storage (argument "type": 1 WeChat, 2 QQ), split into media and
 * other files, to open or mark and clean; plus the chat app itself to uninstall.
 */
public class GCJSChatCleanDetailGroupFragment extends Fragment {
    /** Newest first. */
    public static final int SORT_BY_TIME = 0;
    /** Largest first. */
    public static final int SORT_BY_SIZE = 1;

    /**
     * Indexed by type - 1, so type must be 1 or 2: type 1 takes the first folder and type 2 the
     * second.
     */
    private static final String[] CHAT_DIRS = {"tencent/MicroMsg", "tencent/MobileQQ"};
    /**
     * Parallel to CHAT_DIRS: the same type - 1 index picks the package handed to AppDeleteHandler.
     */
    private static final String[] CHAT_PACKAGES = {"com.tencent.mm", "com.tencent.mobileqq"};

    /**
     * Posted from the scan thread with postValue, so observers receive the list on the main
     * thread.
     */
    final MutableLiveData<List<CleanFileInfo>> files = new MutableLiveData<>();
    /**
     * True from the start of a scan until its list has been posted; it drives both the progress
     * header and the list container.
     */
    final MutableLiveData<Boolean> scanning = new MutableLiveData<>();
    /**
     * True when the scan found no files at all, judged on the raw list before the media/other
     * split.
     */
    final MutableLiveData<Boolean> empty = new MutableLiveData<>();
    /**
     * Sum in bytes of the lengths of all found files, both groups together.
     */
    final MutableLiveData<Long> totalSize = new MutableLiveData<>();
    final MutableLiveData<SubTypeLiveData> media = new MutableLiveData<>();
    final MutableLiveData<SubTypeLiveData> others = new MutableLiveData<>();
    /**
     * 1 or 2 from the arguments; it is set in onViewCreated before scan() first reads it.
     */
    private int type;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_clean_detail_group_gcjs, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Read first because scan() and the AppDeleteHandler package lookup both index by it.
        type = requireArguments().getInt("type");
        // Observers are bound to the view lifecycle, so they detach when the view is destroyed
        // even though the fragment itself may live on.
        LifecycleOwner owner = getViewLifecycleOwner();
        files.observe(owner, new FragmentDataObserver(this));

        // One controller fed by two sources, scanning and totalSize, for the progress bar and the
        // total text.
        StateController header = new StateController(view.findViewById(R.id.pb_scan), view.findViewById(R.id.tv_total));
        scanning.observe(owner, new BoolStateObserver(header));
        totalSize.observe(owner, new LongStateObserver(header));
        scanning.observe(owner, new BoolObserverE(new StateControllerE(view.findViewById(R.id.sv_lists))));
        empty.observe(owner, new BoolObserverD(new StateControllerD(view.findViewById(R.id.tv_empty))));
        // The app row gets the package picked by type; for example, type 2 gives index 1, the
        // second package.
        totalSize.observe(owner, new LongChangeObserver(new AppDeleteHandler(view.findViewById(R.id.rv_apps), CHAT_PACKAGES[type - 1])));

        SubTypeController titles = new SubTypeController(view.findViewById(R.id.tv_media), view.findViewById(R.id.tv_others));
        media.observe(owner, new SubTypePrimaryObserver(titles));
        others.observe(owner, new SubTypeSecondaryObserver(titles));
        CleanFileListController lists = new CleanFileListController(requireActivity(),
                view.findViewById(R.id.rv_media), view.findViewById(R.id.rv_others));
        media.observe(owner, new SubTypeSingleObserver(lists));
        others.observe(owner, new SubTypeSingleBObserver(lists));
        // Given scan as a callback, so the cleaner can trigger a new walk of the folder.
        CleanFileController cleaner = new CleanFileController(this::scan);
        media.observe(owner, new SubTypeGroupAObserver(cleaner));
        others.observe(owner, new SubTypeGroupBObserver(cleaner));

        TextView cleanButton = view.findViewById(R.id.tv_clean);
        StateControllerB button = new StateControllerB(cleanButton);
        cleaner.cleaning.observe(owner, new BoolStateObserverB(button));
        // The button's state comes from both the cleaning flag and the size the lists have
        // selected.
        lists.selectedSize.observe(owner, new LongStateObserverB(button));
        StateControllerC result = new StateControllerC(view.findViewById(R.id.tv_result));
        cleaner.cleaning.observe(owner, new BoolObserverC(result));
        cleaner.cleanedSize.observe(owner, new LongObserverC(result));
        cleanButton.setOnClickListener(v -> cleaner.clean());
        // Runs only after all observers are attached, so the first scanning and files values reach
        // them.
        scan();
    }

    /** Lists the chat app's folder off the main thread; the result arrives through files. */
    private void scan() {
        // Resolved on the calling thread; for type 1 this is the first CHAT_DIRS entry under the
        // external storage root.
        File root = new File(Environment.getExternalStorageDirectory(), CHAT_DIRS[type - 1]);
        scanning.postValue(true);
        // A new plain thread per call, so the recursive file walk never runs on the main thread.
        new Thread(() -> {
            List<CleanFileInfo> found = new ArrayList<>();
            collect(root, found);
            files.postValue(found);
            // Posted after files, so scanning turns false only once the list has been queued.
            scanning.postValue(false);
        }).start();
    }

    /**
     * Depth-first walk that adds each non-directory under dir. When listFiles returns null, for a
     * non-directory or an unreadable folder, that branch is skipped.
     */
    private static void collect(File dir, List<CleanFileInfo> found) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, found);
            } else {
                found.add(new CleanFileInfo(child));
            }
        }
    }

    /** A scan result (a list of CleanFileInfo) splits into media by time and others by size. */
    public void onDataChanged(Object value) {
        // Anything other than a List is ignored, leaving media, others, totalSize and empty
        // unchanged.
        if (!(value instanceof List)) {
            return;
        }
        List<CleanFileInfo> mediaFiles = new ArrayList<>();
        List<CleanFileInfo> otherFiles = new ArrayList<>();
        long size = 0;
        for (Object item : (List<?>) value) {
            CleanFileInfo info = (CleanFileInfo) item;
            // Lower-cased in the root locale so the extension test ignores case; for example,
            // IMG.JPG counts as media.
            String name = info.file.getName().toLowerCase(Locale.ROOT);
            (name.matches(".*\\.(jpg|jpeg|png|gif|webp|mp4|3gp)") ? mediaFiles : otherFiles).add(info);
            // Added for both groups, so totalSize covers everything found.
            size += info.file.length();
        }
        // Media is sorted by SORT_BY_TIME and other files by SORT_BY_SIZE through
        // CleanFileComparator.
        Collections.sort(mediaFiles, new CleanFileComparator(SORT_BY_TIME));
        Collections.sort(otherFiles, new CleanFileComparator(SORT_BY_SIZE));
        media.setValue(new SubTypeLiveData(mediaFiles));
        others.setValue(new SubTypeLiveData(otherFiles));
        totalSize.setValue(size);
        // Set last; when the raw list is empty, both groups are empty and totalSize is 0.
        empty.setValue(((List<?>) value).isEmpty());
    }

    /**
     * Descending order, because second is compared with first: for sizes 10 and 40 the 40-byte
     * file comes first. Any order other than SORT_BY_SIZE sorts by lastModified, newest first.
     */
    public static int compareFiles(int sortOrder, CleanFileInfo first, CleanFileInfo second) {
        if (sortOrder == SORT_BY_SIZE) {
            return Long.compare(second.file.length(), first.file.length());
        }
        return Long.compare(second.file.lastModified(), first.file.lastModified());
    }
}
