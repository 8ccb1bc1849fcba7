package com.zenreren.sdk.aip.request;

import android.view.View;
import android.view.ViewGroup;

/**
 * A splash request: the container the ad goes into, the host's skip view and the timeout in ms (0: default).
 */
public class FullScreenRequest extends AdRequest {
    /**
     * The three fields are public and are filled from the form by AdPlugin.ls after construction.
     */
    public ViewGroup container;
    public View skipView;
    public int timeout;

    public FullScreenRequest(String appKey, String slotId) {
        super(appKey, slotId);
    }

    public ViewGroup getContainer() {
        return container;
    }

    public View getSkipView() {
        return skipView;
    }

    public int getTimeout() {
        return timeout;
    }
}
