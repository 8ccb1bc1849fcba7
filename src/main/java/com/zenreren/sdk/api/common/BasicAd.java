package com.zenreren.sdk.api.common;

import com.zenreren.sdk.api.dl.AppDownloadConfirmListener;
import com.zenreren.sdk.api.hp.DefaultRecycler;

/**
 * Base of the ready-made ad classes: recycling and the download confirm listener they pass on.
 */
public class BasicAd extends DefaultRecycler {
    /**
     * Public and null until set.
     */
    public AppDownloadConfirmListener appDownloadConfirmListener;

    public void setDownloadConfirmListener(AppDownloadConfirmListener appDownloadConfirmListener) {
        this.appDownloadConfirmListener = appDownloadConfirmListener;
    }
}
