package com.zenreren.sdk.aip.adapter.bid.util;

import android.content.Context;

/**
 * Resources of the host app looked up by name; 0 when there is no such resource.
 */
public class ResourceUtils {

    public static int getId(Context context, String name) {
        // getIdentifier is a name lookup, not a field access. It returns 0 when nothing matches.
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * The colour value of the named colour resource.
     */
    public static int getColor(Context context, String name) {
        // A missing name gives id 0, for which getColor throws Resources.NotFoundException. This
        // one-argument getColor ignores the theme.
        return context.getResources().getColor(context.getResources().getIdentifier(name, "color", context.getPackageName()));
    }
}
