package app.register;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Map;

import app.core.home.base.UnionSdkManager;
import lib.box.wifi.data.config.AppConfig;
import lib.box.wifi.data.config.AppPrefs;
import net.ellazo.ApiClient;
import net.ellazo.ApiConfig;
import net.ellazo.ResponseCallback;

/**
 * User registration: the server assigns a user id per device; it is stored and the ad SDK started with it.
 */
public class RegisterManager {

    /**
     * Registers when no user id is stored yet.
     */
    public static void checkUserRegister() {
        // An empty or unset id means not registered; once an id is stored, this does nothing.
        if (TextUtils.isEmpty(AppPrefs.getUserId())) {
            register();
        }
    }

    /**
     * Sends the current device info (ids read after the phone permission) to the same endpoint.
     */
    public static void syncDeviceInfo() {
        // Unlike checkUserRegister, this always sends, even with a stored id.
        register();
    }

    private static void register() {
        String reqJson = new Gson().toJson(AppConfig.getCommonInfo(false));
        ApiClient.getInstance().postRequest(ApiConfig.ApiEndpoints.registerUrl, reqJson, new ResponseCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> result) {
                // An answer without userId leaves the stored id and the SDK as they were.
                String userId = result.get("userId");
                if (!TextUtils.isEmpty(userId)) {
                    AppPrefs.setUserId(userId);
                    UnionSdkManager.getInstance().initSdk();
                }
            }

            // A failure stores no id, so without an earlier one the next checkUserRegister tries
            // again.
            @Override
            public void onError(String ex) {
            }
        });
    }
}
