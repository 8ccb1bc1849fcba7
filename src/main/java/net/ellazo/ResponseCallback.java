/*
 * Turns a raw HTTP reply into a typed result for subclasses. onReqSuccess parses the reply into a
 * Response envelope; handleResponse decrypts its data field with CipherUtils, parses the plaintext
 * into T and calls onSuccess. Each failure path shown, from an empty reply to a nonzero resCode or
 * a parse error, ends in onError, either directly or through onReqFailed. T is read from the
 * generic superclass, so a subclass must extend ResponseCallback directly with a concrete type
 * argument, as in new ResponseCallback<Foo>() {}.
 */
package net.ellazo;

import android.text.TextUtils;

import com.box.wifihomelib.base.Response;
import com.google.gson.Gson;
import com.zenreren.adsdk.net.callback.IJkHttpCallback;
import com.zenreren.adsdk.utils.JkLogUtils;

import app.core.home.base.AppGlobals;
import com.cleaner.lib.crypto.CipherUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * <pre>
 *     desc   : 网络请求结果回调封装
 * </pre>
 */
public abstract class ResponseCallback<T> implements IJkHttpCallback {

    public static final String logTag = "IOkHttp";
    public static Gson gson = new Gson();

    @Override
    public void onReqSuccess(String result) {
        if (TextUtils.isEmpty(result)) {
            onReqFailed("result is null");
            return;
        }
        // The reply is logged only in debug mode, and only when it is shorter than 100 characters.
        if (AppGlobals.isDebugMode() && result.length() < 100) {
            JkLogUtils.w(logTag, "onSuccess:" + result);
        }
        if (gson == null) {
            gson = new Gson();
        }
        try {
            Response response = gson.fromJson(result, Response.class);
            // Called inside the try, so a null envelope, or any exception that escapes
            // handleResponse, is reported through onReqFailed.
            handleResponse(response);
        } catch (Exception e) {
            onReqFailed(e.toString());
        }
    }

    @Override
    public void onReqFailed(String errorMsg) {
        onError(errorMsg);
        JkLogUtils.e(logTag, "onFailure:" + errorMsg);
    }

    public void handleResponse(Response<T> response) {
        // 请求成功
        if (response.resCode == 0) {
            // 获取结果，并解析回调返回结果
            String data = response.data;
            if (!TextUtils.isEmpty(data)) {
                String encryptionKey = "CIPHER_KEY_PLACEHOLDER";
                String result = CipherUtils.decrypt(data,encryptionKey);
                JkLogUtils.i(logTag, "result:" + result);
                // 解析数据内容
                if (gson == null) {
                    gson = new Gson();
                }
                if (TextUtils.isEmpty(result)) {
                    onError(null);
                    return;
                }
                try {
                    // If a subclass extends this class without a type argument,
                    // getGenericSuperclass returns a plain Class, the cast throws, and the catch
                    // below reports onError(null).
                    ParameterizedType parameterized =
                            (ParameterizedType) getClass().getGenericSuperclass();// 获取Type类型
                    // 如果不为空
                    if (parameterized != null) {
                        // Only the first type argument is used, which is T.
                        Type realType = parameterized.getActualTypeArguments()[0];// 获取泛型的类型
                        // An exception thrown by onSuccess itself is also caught below and
                        // reported as onError(null).
                        onSuccess(gson.fromJson(result, realType));
                    } else {
                        onError(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    JkLogUtils.e(logTag, "onNext error:", e.toString());
                    onError(null);
                }
            } else {
                // error
                onError(null);
            }
        } else {
            // 请求异常
            String msg = response.msg;
            // onReqFailed calls onError before it logs, so the subclass receives this message
            // once.
            onReqFailed(msg == null ? "" : msg);
            JkLogUtils.e(logTag, "code:"+ response.resCode +" --- errorMsg:" + response.msg);
        }
    }



    // ======= 回调的方法 需要子类实现 ===========
    /**
     * 成功，result为泛型
     *
     * @param result 结果
     */
    public abstract void onSuccess(T result);

    /**
     * 异常
     *
     * @param ex 错误信息
     */
    public abstract void onError(String ex);


}
