/*
 * Media files arrive through onSubTypeChanged and are split into two parallel lists: day labels
 * and per-day file groups. GroupAdapter shows each day as a row holding a nested list, driven by a
 * FileAdapter over that day's group. Other files arrive through onSubTypeBChanged and fill the
 * list that fileAdapter shows directly. Each change to either list, and each check flip in
 * onFileClick, recomputes selectedSize over both lists from scratch.
 */
package app.core.home.clean;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.box.wifihomelib.R;
import com.box.wifihomelib.entity.CleanFileInfo;
import com.box.wifihomelib.entity.SubTypeLiveData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.ui.adapter.OnItemClickListener;
import app.ui.callback.CleanFileClickListener;
import app.ui.callback.FileOpenCallback;
import app.ui.callback.IndexedCallbackAdapter;

/**
 * The chat-clean lists: media files in one group per day (newest first), other files in one list.
 * A tap on a row opens its file, a tap on its check icon marks it for cleaning.
 */
public class CleanFileListController {
    /**
     * Bytes of all checked files in both lists. It is set with setValue, so every method that
     * updates it must run on the main thread.
     */
    public final MutableLiveData<Long> selectedSize = new MutableLiveData<>();
    private final FragmentActivity activity;
    /**
     * Parallel to mediaGroups: mediaDays.get(i) labels mediaGroups.get(i), and both are cleared
     * and refilled together.
     */
    private final List<String> mediaDays = new ArrayList<>();
    private final List<List<CleanFileInfo>> mediaGroups = new ArrayList<>();
    /**
     * Cleared and refilled in place, never replaced, because fileAdapter holds this exact list.
     */
    private final List<CleanFileInfo> otherFiles = new ArrayList<>();
    private final GroupAdapter groupAdapter = new GroupAdapter();
    private final FileAdapter fileAdapter;

    public CleanFileListController(FragmentActivity activity, RecyclerView mediaList, RecyclerView fileList) {
        this.activity = activity;
        fileAdapter = new FileAdapter(otherFiles, new FileOpenCallback(activity));
        mediaList.setLayoutManager(new LinearLayoutManager(activity));
        mediaList.setAdapter(groupAdapter);
        fileList.setLayoutManager(new LinearLayoutManager(activity));
        fileList.setAdapter(fileAdapter);
    }

    /** The media sub type, sorted newest first: a new group starts with each new day. */
    public void onSubTypeChanged(SubTypeLiveData subType) {
        mediaDays.clear();
        mediaGroups.clear();
        // The day key uses the device's default locale and time zone.
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Starting from null makes the first file always open a group.
        String day = null;
        for (CleanFileInfo info : files(subType)) {
            String fileDay = dayFormat.format(new Date(info.file.lastModified()));
            // Only consecutive files of one day share a group, so the input order decides the
            // grouping. For example, days 05, 05, 04 give two groups: two files, then one.
            if (!fileDay.equals(day)) {
                mediaDays.add(fileDay);
                mediaGroups.add(new ArrayList<>());
                day = fileDay;
            }
            mediaGroups.get(mediaGroups.size() - 1).add(info);
        }
        groupAdapter.notifyDataSetChanged();
        updateSelectedSize();
    }

    /** The other files, in the order given. */
    public void onSubTypeBChanged(SubTypeLiveData subType) {
        otherFiles.clear();
        // The same CleanFileInfo objects as in the sub type are held, so a mark set here is what
        // CleanFileController reads when it cleans.
        otherFiles.addAll(files(subType));
        fileAdapter.notifyDataSetChanged();
        updateSelectedSize();
    }

    /** The check icon of a file: flips its mark and shows it on the icon. */
    public void onFileClick(CleanFileInfo info, ImageView icon, View view) {
        info.checked = !info.checked;
        icon.setSelected(info.checked);
        updateSelectedSize();
    }

    /** A tap on the file at index of the media group at position opens it, as in the other files' list. */
    public void handleItemClick(int position, FragmentActivity activity, int index, Object item) {
        new FileOpenCallback(activity).onItemClick(index, item);
    }

    private static List<CleanFileInfo> files(SubTypeLiveData subType) {
        // A null sub type gives a fresh empty list, so both handlers then clear their list and
        // refresh.
        return subType == null ? new ArrayList<>() : subType.files;
    }

    private void updateSelectedSize() {
        long size = 0;
        for (List<CleanFileInfo> group : mediaGroups) {
            for (CleanFileInfo info : group) {
                // Lengths are read at the time of the call, so a file that has vanished adds 0
                // (File.length's value for a missing file). Two checked files of 1,000 and 2,500
                // bytes give 3,500.
                size += info.checked ? info.file.length() : 0;
            }
        }
        for (CleanFileInfo info : otherFiles) {
            size += info.checked ? info.file.length() : 0;
        }
        selectedSize.setValue(size);
    }

    private static RecyclerView.ViewHolder holder(ViewGroup parent, int layout) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    /** One media day: its date and its files. */
    private class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return holder(parent, R.layout.item_clean_group_gcjs);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.tv_group)).setText(mediaDays.get(position));
            // A new layout manager and a new FileAdapter are set on each bind, so a recycled group
            // row shows only its new day's files.
            RecyclerView list = holder.itemView.findViewById(R.id.rv_group);
            list.setLayoutManager(new LinearLayoutManager(activity));
            // The group's position goes into the callback, so a tap inside the nested list also
            // carries which day it came from.
            list.setAdapter(new FileAdapter(mediaGroups.get(position), new IndexedCallbackAdapter(CleanFileListController.this, position, activity)));
        }

        @Override
        public int getItemCount() {
            return mediaGroups.size();
        }
    }

    private class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Either otherFiles or one media group, shared with the controller, not copied.
         */
        private final List<CleanFileInfo> files;
        private final OnItemClickListener listener;

        FileAdapter(List<CleanFileInfo> files, OnItemClickListener listener) {
            this.files = files;
            this.listener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return holder(parent, R.layout.item_clean_file_gcjs);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CleanFileInfo info = files.get(position);
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.tv_name)).setText(info.file.getName());
            ((TextView) view.findViewById(R.id.tv_size)).setText(Formatter.formatFileSize(activity, info.file.length()));
            ImageView check = view.findViewById(R.id.iv_check);
            // Set on each bind, since a recycled row's icon could still show another file's mark.
            check.setSelected(info.checked);
            check.setOnClickListener(new CleanFileClickListener(CleanFileListController.this, info, check));
            // The position is read at tap time and can be RecyclerView.NO_POSITION (-1) for a row
            // being removed; the file comes from the bind.
            view.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition(), info));
        }

        @Override
        public int getItemCount() {
            return files.size();
        }
    }
}
