package com.zenreren.adsdk.net.callback;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Typed form of IJkHttpCallback: the body is handed on as is for String, otherwise read as JSON into
 * the subclass's type argument.
 */
public abstract class XzHttpCallback<T> implements IJkHttpCallback {

    @Override
    @SuppressWarnings("unchecked")
    public void onReqSuccess(String result) {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            onReqSuc(type == String.class ? (T) result : new Gson().<T>fromJson(result, type));
        } catch (RuntimeException e) {
            onReqFail(e.toString());
        }
    }

    @Override
    public void onReqFailed(String errorMsg) {
        onReqFail(errorMsg);
    }

    public abstract void onReqSuc(T result);

    public abstract void onReqFail(String errorMsg);
}
