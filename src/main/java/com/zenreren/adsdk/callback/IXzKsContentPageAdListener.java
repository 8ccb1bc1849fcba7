package com.zenreren.adsdk.callback;

import androidx.fragment.app.Fragment;

/**
 * 快手二级页回调: the content page as a fragment to host, or the error when no source could load.
 */
public interface IXzKsContentPageAdListener {

    /**
     * The caller must host this fragment itself for the page to appear.
     */
    void onAdLoaded(Fragment contentPage);

    void onAdError(String errMsg);
}
