package com.box.wifihomelib.entity;

import java.util.List;

/**
 * The files of one sub type of a chat-clean category, as the page's LiveData hands them on.
 */
public class SubTypeLiveData {
    public final List<CleanFileInfo> files;

    public SubTypeLiveData(List<CleanFileInfo> files) {
        this.files = files;
    }

    /**
     * Sums the current file lengths; a file that no longer exists adds 0, as File.length gives.
     */
    public long size() {
        long size = 0;
        for (CleanFileInfo info : files) {
            size += info.file.length();
        }
        return size;
    }
}
