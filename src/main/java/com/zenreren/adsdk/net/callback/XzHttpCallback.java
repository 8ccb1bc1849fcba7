package com.zenreren.adsdk.net.callback;

/**
 * Typed form of IJkHttpCallback; the body is handed on as text (String is the one type argument callers give).
 */
public abstract class XzHttpCallback<T> implements IJkHttpCallback {

    @Override
    @SuppressWarnings("unchecked")
    public void onReqSuccess(String result) {
        // The cast is unchecked and cannot fail here; only with T as String is the value really a
        // T.
        onReqSuc((T) result);
    }

    @Override
    public void onReqFailed(String errorMsg) {
        onReqFail(errorMsg);
    }

    public abstract void onReqSuc(T result);

    public abstract void onReqFail(String errorMsg);
}
