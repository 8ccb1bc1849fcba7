package com.zenreren.adsdk.net.processor.impl;

import com.zenreren.adsdk.net.callback.IJkHttpCallback;

import java.util.Map;

/**
 * Holds the processor that carries every SDK and app request; posts fail until one is set.
 */
public class XzHttpProcessor {

    /**
     * What a processor must do: POST the body to url with the given headers.
     */
    public interface IHttpProcessor {
        void post(String url, Map<String, String> headers, Map<String, ?> body, IJkHttpCallback callback);
    }

    /**
     * Created eagerly, so get() never returns null.
     */
    private static final XzHttpProcessor instance = new XzHttpProcessor();

    private IHttpProcessor mProcessor;

    public static XzHttpProcessor get() {
        return instance;
    }

    /**
     * Replaces any earlier processor; setting null makes posts fail again.
     */
    public void setHttpProcessor(IHttpProcessor processor) {
        mProcessor = processor;
    }

    public void post(String url, Map<String, String> headers, Map<String, ?> body, IJkHttpCallback callback) {
        if (mProcessor == null) {
            // Fails at once on the caller's thread, before any request is made.
            callback.onReqFailed("no http processor");
            return;
        }
        mProcessor.post(url, headers, body, callback);
    }
}
