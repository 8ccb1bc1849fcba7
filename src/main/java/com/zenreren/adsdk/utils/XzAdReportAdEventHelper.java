/*
 * Builds analytics event records for ad activity and posts them to the SDK host. The
 * startReportEvent overloads fill in defaults (preload false, no explicit target), and the full
 * overload gathers event fields plus app-wide values from XzAdSdkManager into an extend-param map.
 * It then builds an XzAdReportAdEventModel and hands it to startReport, which serializes, encrypts
 * and sends it. Sending is fire-and-forget: the callback only logs the result.
 */
package com.zenreren.adsdk.utils;

import android.text.TextUtils;

import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.model.report.XzAdReportAdEventModel;
import com.zenreren.adsdk.net.callback.XzHttpCallback;
import com.zenreren.adsdk.net.processor.impl.XzHttpProcessor;
import com.zenreren.adsdk.net.request.AdHttpRequest;
import com.zenreren.adsdk.net.response.AdSourceBean;
import com.zenreren.adsdk.utils.crypt.XzCryptAES;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class XzAdReportAdEventHelper {

    /**
     * Lazily created by get(). The helper keeps no other state, so all callers share this one
     * instance.
     */
    public static XzAdReportAdEventHelper instance;

    /**
     * The setting (system property) that holds the report's AES key; the key is not kept in the code.
     */
    public static final String KEY_SETTING = "xz.report.key";

    public static XzAdReportAdEventHelper get() {
        if (instance == null) {
            instance = new XzAdReportAdEventHelper();
        }
        return instance;
    }

    /*
        埋点上报工具
     */
    public void startReport(XzAdReportAdEventModel model) {
        WeakHashMap<String, String> headers = new WeakHashMap<>();
        headers.put("appCode", XzAdSdkManager.get().getAppCode());
        WeakHashMap<String, String> body = new WeakHashMap<>();
        // The model is turned into JSON and logged in plain form. That JSON is then AES-encrypted
        // with the key read from the KEY_SETTING system property and wrapped in AdHttpRequest, and
        // the wrapper's JSON is what goes into the body.
        String json = GsonUtils.get().toJson(model);
        JkLogUtils.d("reportV1:body[ " + json + " ]");
        AdHttpRequest request = new AdHttpRequest(XzCryptAES.encodeData(json, System.getProperty(KEY_SETTING)));
        body.put("", GsonUtils.get().toJson(request));
        // TextUtils.isEmpty is true for both null and "", so with no configured host the event is
        // dropped and no request is made. No separator is added before "acs/log/", so the stored
        // host must end with "/".
        if (!TextUtils.isEmpty(XzAdSdkManager.get().getHostUrl())) {
            XzHttpProcessor.get().post(XzAdSdkManager.get().getHostUrl() + "acs/log/" + XzAdSdkManager.get().getAppCode() + "/report", headers, body, new XzHttpCallback<String>() {
                @Override
                public void onReqFail(String errorMsg) {
                    JkLogUtils.d("广告上报失败: " + errorMsg);
                }

                @Override
                public void onReqSuc(String result) {
                    JkLogUtils.d("广告上报成功");
                }
            });
        }
    }

    public void startReportEvent(String action, AdSourceBean.SourceInfoListBean adInfo, long reqTime
            , String event, String event_msg) {
        startReportEvent(action, false, adInfo, reqTime, event, event_msg);
    }

    /**
     * Passes a null target, so the model's target comes from adInfo, or is an empty map when
     * adInfo is null.
     */
    public void startReportEvent(String action, boolean preload, AdSourceBean.SourceInfoListBean adInfo
            , long reqTime, String event, String event_msg) {
        startReportEvent(action, preload, adInfo, null, reqTime, event, event_msg);
    }

    public void startReportEvent(String action, boolean preload, AdSourceBean.SourceInfoListBean adInfo, Map<String, Object> target
            , long reqTime, String event, String event_msg) {
        // event, event_msg, ad_preload ("1" or "0"), ad_req_time and the three app_* keys are
        // always set. The four ad_* keys appear only when adInfo is non-null.
        Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("event", event);
        eventParams.put("event_msg", event_msg);
        if (adInfo != null) {
            eventParams.put("ad_platform", adInfo.getPlatformType());
            eventParams.put("ad_app_id", adInfo.getAppId());
            eventParams.put("ad_pos_id", adInfo.getCodeId());
            eventParams.put("ad_id", adInfo.getId());
        }
        eventParams.put("ad_preload", preload ? "1" : "0");
        eventParams.put("ad_req_time", reqTime + "");
        // Values become text through + "", so a null user id or channel is sent as the string
        // "null" instead of being left out.
        eventParams.put("app_user_id", XzAdSdkManager.get().getUserId() + "");
        eventParams.put("app_channel", XzAdSdkManager.get().getChannel() + "");
        eventParams.put("app_code", XzAdSdkManager.get().getAppCode() + "");
        // An explicit target wins only when it has entries. For example, target = {} with adInfo
        // set uses adInfo.getTarget().
        XzAdReportAdEventModel model = (target == null || target.size() == 0 ?
                new XzAdReportAdEventModel.Builder()
                        .setAction(action + "")
                        .setTarget(adInfo == null ? new HashMap<>() : adInfo.getTarget())
                        .setExtendParam(eventParams)
                        .setCommonInfo(XzAdSdkManager.get().getReqCommonInfo())
                        .build() :
                new XzAdReportAdEventModel.Builder()
                        .setAction(action + "")
                        .setTarget(target)
                        .setExtendParam(eventParams)
                        .setCommonInfo(XzAdSdkManager.get().getReqCommonInfo())
                        .build());
        startReport(model);
    }
}
