package com.box.wifihomelib.entity;

import android.graphics.drawable.Drawable;

/**
 * An installed app offered for uninstalling, with the size of the files it left.
 */
public class AppDeleteBean {
    public final String packageName;
    public final CharSequence appName;
    public final Drawable icon;
    /**
     * Set after creation; 0 until the leftover files are measured.
     */
    public long size;

    public AppDeleteBean(String packageName, CharSequence appName, Drawable icon) {
        this.packageName = packageName;
        this.appName = appName;
        this.icon = icon;
    }
}
