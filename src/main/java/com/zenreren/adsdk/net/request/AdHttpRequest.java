package com.zenreren.adsdk.net.request;

/**
 * Request envelope: the request JSON (or its encoded form) under "param".
 */
public class AdHttpRequest {

    /**
     * Its name, param, is the key the envelope holds the request under.
     */
    public String param;

    public AdHttpRequest(String param) {
        this.param = param;
    }
}
