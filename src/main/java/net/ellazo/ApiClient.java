/*
 * Posts JSON requests through the ad SDK's XzHttpProcessor, attaching the shared map of common
 * parameters, which getCommonParams refills with appCode whenever the map is empty.
 */
package net.ellazo;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenreren.adsdk.net.callback.IJkHttpCallback;
import com.zenreren.adsdk.net.processor.impl.XzHttpProcessor;
import com.zenreren.adsdk.net.request.AdHttpRequest;
import com.zenreren.adsdk.utils.JkLogUtils;

import java.util.WeakHashMap;

/**
 * <pre>
 *     desc   : 网络请求客户端
 * </pre>
 */
public class ApiClient {
    public static ApiClient instance;
    /**
     * Static and shared by every instance; the instance initializer below adds appCode each time a
     * client is constructed.
     */
    public static WeakHashMap<String, String> commonParams = new WeakHashMap<>();
    {
        commonParams.put(ApiParams.ParamKeys.appCode, ApiParams.CommonValues.appCode);
    }

    public ApiClient() {
    }
    public static ApiClient getInstance(){
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }


    public void postRequest(String reqUrl, String reqJson, IJkHttpCallback httpCallback){
        JkLogUtils.d(ResponseCallback.logTag, "Post --->>> Url:"+reqUrl);

        // Stays empty when reqJson is null or empty, so the request then carries only the common
        // parameters.
        WeakHashMap<String, Object> requestData = new WeakHashMap<>();
        if(!TextUtils.isEmpty(reqJson)) {
            // The JSON string is wrapped in AdHttpRequest and serialized again by Gson, so the
            // body holds the wrapper's JSON, with the original string nested inside.
            String requestStr = new Gson().toJson(new AdHttpRequest(reqJson));
            requestData.put("", requestStr);
        }
        XzHttpProcessor.get().post(reqUrl, getCommonParams(), requestData, httpCallback);

    }

    public WeakHashMap<String, String> getCommonParams() {
        if(commonParams == null) {
            commonParams = new WeakHashMap<>();
        }
        // Re-adds appCode if the map has been emptied, so postRequest never sends an empty
        // common-parameter map.
        if(commonParams.size() < 1) {
            //没有公共参数时，默认加这个参数
            commonParams.put(ApiParams.ParamKeys.appCode, ApiParams.CommonValues.appCode);
        }
        return commonParams;
    }

}
