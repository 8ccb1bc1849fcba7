package com.box.wifihomelib.entity;

import java.io.File;

/**
 * One file found by the chat-clean scan, with the user's mark for cleaning.
 */
public class CleanFileInfo {
    public final File file;
    /**
     * false on creation; the user's marks decide what is cleaned.
     */
    public boolean checked;

    public CleanFileInfo(File file) {
        this.file = file;
    }

    public String filepath() {
        return file.getPath();
    }
}
