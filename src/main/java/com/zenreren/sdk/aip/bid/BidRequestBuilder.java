/*
 * Builds the JSON body of a bid request: buildRequest joins a new random request id with the app,
 * device and impression objects made by the other builders. Each builder catches its own
 * JSONException, prints it and returns what it has so far, so a failed put leaves that object
 * partly filled instead of failing the whole request. The device object carries OS, screen,
 * network and device identifier fields gathered through the DeviceUtil, MacUtil, RomUtil and
 * ViewUtils helpers.
 */
package com.zenreren.sdk.aip.bid;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import com.zenreren.sdk.aip.adapter.bid.util.AppUtil;
import com.zenreren.sdk.aip.adapter.bid.util.DeviceUtil;
import com.zenreren.sdk.aip.adapter.bid.util.MacUtil;
import com.zenreren.sdk.aip.adapter.bid.util.RomUtil;
import com.zenreren.sdk.aip.adapter.bid.util.ViewUtils;
import com.zenreren.sdk.aip.request.AdRequest;
import com.zenreren.sdk.api.AdForm;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BidRequestBuilder {
    public static JSONObject buildRequest(Context context, AdRequest adRequest){
        JSONObject requestBody = new JSONObject();

        try {
            // Each call gets a new random UUID as the request id.
            requestBody.put("id", UUID.randomUUID().toString());
            requestBody.put("app", buildApp(context, adRequest));
            requestBody.put("device", buildDevice(context));
            requestBody.put("imp", buildImpressions(context, adRequest));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return requestBody;
    }

    /**
     * Returns a one-element array holding the impression for the request's slot; the context
     * argument is not read.
     */
    public static JSONArray buildImpressions(Context context, AdRequest adRequest){
        JSONArray jsonArray = new JSONArray();
        JSONObject imObj = new JSONObject();
        try {
            imObj.put("id", adRequest.getSlotId());
            imObj.put("slottype", toSlotType(adRequest));

            JSONObject bidInfo = new JSONObject();
            // The floor and bid type are sent as empty strings.
            bidInfo.put("bidfloor", "");
            bidInfo.put("bidtype", "");

            imObj.put("bidInfo", bidInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        jsonArray.put(imObj);
        return jsonArray;
    }

    public static JSONObject buildApp(Context context, AdRequest adRequest) {
        JSONObject appObj = new JSONObject();
        // The request's app key is sent as the app id, and the bundle is the host app's package
        // name.
        String appid = adRequest.getAppKey();
        try {
            appObj.put("id", appid);
            appObj.put("name", AppUtil.getAppName(context));
            appObj.put("bundle", context.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return appObj;
    }


    /**
     * Maps the request position to a slot type: 1, 2 and 3 pass through unchanged, 4 becomes 5,
     * and 5 and 7 both become 4. Any other position, or a null request, gives -1; for example,
     * position 6 yields -1.
     */
    public static int toSlotType(AdRequest adRequest) {
        int slotType = -1;
        if (adRequest == null) return slotType;
        int pos = adRequest.getPosition();
        if (pos == 1) {
            slotType = 1;
        }
        else if (pos == 2) {
            slotType = 2;
        }
        else if (pos == 3) {
            slotType = 3;
        }
        else if (pos == 4) {
            slotType = 5;
        }
        else if (pos == 5) {
            slotType = 4;
        }
        else if (pos == 7) {
            slotType = 4;
        }
        return slotType;
    }

    public static JSONObject buildDevice(Context context) {
        JSONObject deviceObj = new JSONObject();
        try {
            // os and devicetype are fixed numbers; osv joins "android " with the API level, for
            // example "android 30".
            deviceObj.put("os", 4);
            deviceObj.put("osv", "android " + Build.VERSION.SDK_INT);
            deviceObj.put("ua", DeviceUtil.getUserAgent(context));
            deviceObj.put("ip", DeviceUtil.getIp(context));
            deviceObj.put("devicetype", 1);
            deviceObj.put("make", Build.MANUFACTURER);
            deviceObj.put("model", Build.MODEL);
            deviceObj.put("w", ViewUtils.getWidth(context));
            deviceObj.put("h", ViewUtils.getHeight(context));
        } catch (JSONException e) {
            e.printStackTrace();
            // If any basic field fails, the identifier fields below are skipped and only the
            // fields put so far are sent.
            return deviceObj;
        }

        // Starts as an empty string, so did and imei are still sent, empty, when getDeviceId
        // throws.
        String imei = "";
        try {
            imei = DeviceUtil.getDeviceId(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            deviceObj.put("did", imei);//设备id(IMEI)
            // The same value fills both did and imei.
            deviceObj.put("imei", imei);
            deviceObj.put("androidid", DeviceUtil.getAndroidId(context));
            deviceObj.put("oaid", AdForm.getClientId());//安卓oaid
            deviceObj.put("mac", MacUtil.getMac(context));//mac地址
            deviceObj.put("ssid", DeviceUtil.getSsid(context));

            deviceObj.put("rom_version", RomUtil.getRomVersion());
            deviceObj.put("sys_compile_time", DeviceUtil.getSysCompileTime());
            // hms and ag are always sent as empty strings.
            deviceObj.put("hms", "");
            deviceObj.put("ag", "");
            deviceObj.put("ppi", context.getResources().getDisplayMetrics().densityDpi);
            deviceObj.put("network",  DeviceUtil.getNetwork(context));
            deviceObj.put("operator",  DeviceUtil.getOperator(context));
            // Milliseconds since boot, counting time spent in deep sleep.
            deviceObj.put("elapsetime", SystemClock.elapsedRealtime());


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return deviceObj;
    }
}
