package com.zenreren.adsdk.net;

import android.app.Application;

import com.zenreren.adsdk.net.callback.IJkHttpCallback;
import com.zenreren.adsdk.net.processor.impl.XzHttpProcessor;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.Map;

/**
 * Sends the requests over xUtils. A body entry under the empty key is the raw request body; other
 * entries are form fields. The callback runs on the main thread.
 */
public class XUtilsHttpProcessor implements XzHttpProcessor.IHttpProcessor {

    /** xUtils is set up by the caller (XzSdkCoreImpl.initSdk, the app's HttpConfigurator). */
    public XUtilsHttpProcessor(Application application) {
    }

    @Override
    public void post(String url, Map<String, String> headers, Map<String, ?> body, IJkHttpCallback callback) {
        RequestParams params = new RequestParams(url);
        // Null headers or body are allowed and simply add nothing.
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                params.addHeader(header.getKey(), header.getValue());
            }
        }
        if (body != null) {
            for (Map.Entry<String, ?> entry : body.entrySet()) {
                // An empty key marks the raw body, sent as JSON content.
                if (entry.getKey().isEmpty()) {
                    params.setAsJsonContent(true);
                    // String.valueOf writes a null value as the text "null".
                    params.setBodyContent(String.valueOf(entry.getValue()));
                } else {
                    params.addBodyParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                callback.onReqSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only the exception's text reaches the caller; the isOnCallback flag is dropped.
                callback.onReqFailed(String.valueOf(ex));
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // A cancelled request is reported as a failure too.
                callback.onReqFailed(String.valueOf(cex));
            }

            // Success or failure has already been reported by now.
            @Override
            public void onFinished() {
            }
        });
    }
}
