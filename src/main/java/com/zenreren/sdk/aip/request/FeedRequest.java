package com.zenreren.sdk.aip.request;

/**
 * A reward video request.
 */
public class FeedRequest extends AdRequest {
    /**
     * Adds nothing to AdRequest; AdPlugin.lv uses it for reward video.
     */
    public FeedRequest(String appKey, String slotId) {
        super(appKey, slotId);
    }
}
