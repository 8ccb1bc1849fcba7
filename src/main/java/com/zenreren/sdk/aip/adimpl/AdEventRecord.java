/*
 * Holds the fixed fields of one event plus an extras map that chained withExtra calls fill;
 * toString gives the form the dispatcher logs.
 */
package com.zenreren.sdk.aip.adimpl;

import java.util.HashMap;
import java.util.Map;

/**
 * One ad event of an adapter: its name, code and message, and where the ad was placed.
 */
public class AdEventRecord {
    public final String event;
    public final int code;
    public final String message;
    public final String placementId;
    public final int position;
    public final int adIndex;
    /**
     * final fixes only the map reference, so entries can still be added after the record is built.
     */
    public final Map<String, String> extras = new HashMap<>();

    private AdEventRecord(String event, int code, String message, String placementId, int position, int adIndex) {
        this.event = event;
        this.code = code;
        this.message = message;
        this.placementId = placementId;
        this.position = position;
        this.adIndex = adIndex;
    }

    public static AdEventRecord create(String event, int code, String message, String placementId) {
        // The short form sets position and adIndex to 0.
        return new AdEventRecord(event, code, message, placementId, 0, 0);
    }

    public static AdEventRecord create(String event, int code, String message, String placementId, int position, int adIndex) {
        return new AdEventRecord(event, code, message, placementId, position, adIndex);
    }

    public AdEventRecord withExtra(String key, String value) {
        // A repeated key replaces the earlier value; the same record is returned so calls can be
        // chained.
        extras.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        // create("click", 0, "ok", "p1") prints click(0, ok, p1, 0, 0, {}); the HashMap gives
        // extras no fixed order.
        return event + "(" + code + ", " + message + ", " + placementId + ", " + position + ", " + adIndex + ", " + extras + ")";
    }
}
