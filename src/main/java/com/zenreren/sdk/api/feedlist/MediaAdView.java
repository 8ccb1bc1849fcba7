package com.zenreren.sdk.api.feedlist;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Container the host gives for the video of a native ad.
 */
public class MediaAdView extends FrameLayout {
    /**
     * Only the code constructor exists, so inflating this view from XML fails.
     */
    public MediaAdView(Context context) {
        super(context);
    }
}
