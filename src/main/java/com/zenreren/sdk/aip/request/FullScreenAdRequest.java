/*
 * Passes the app key and slot id straight to AdRequest and adds no fields of its own.
 */
package com.zenreren.sdk.aip.request;

/**
 * A full-screen video request.
 */
public class FullScreenAdRequest extends AdRequest {
    public FullScreenAdRequest(String appKey, String slotId) {
        super(appKey, slotId);
    }
}
