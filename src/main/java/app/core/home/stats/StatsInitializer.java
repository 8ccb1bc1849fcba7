package app.core.home.stats;

import android.content.Context;

import com.google.gson.Gson;
import com.zenreren.adsdk.model.report.XzAdReportAdEventModel;
import com.zenreren.adsdk.net.callback.IJkHttpCallback;
import com.zenreren.adsdk.utils.XzAdReportAdEventHelper;
import com.zenreren.adsdk.utils.crypt.XzCryptAES;

import java.util.HashMap;

import lib.box.wifi.data.config.AppConfig;
import lib.box.wifi.util.DebugSwitch;
import net.ellazo.ApiClient;
import net.ellazo.ApiConfig;

/**
 * The app's statistics: events go to ApiEndpoints.logReportUrl in the ad events' report form and protocol
 * (XzAdReportAdEventModel, AES under the same key setting, Base64, "param").
 * init reports the app start; each report's outcome is logged under the app's debug switch.
 */
public class StatsInitializer {
    public static final String TAG = "Stats";

    /**
     * Each call reports one app_start, so calling it twice reports two starts.
     */
    public static void init(Context context, boolean debug) {
        onEvent("app_start");
    }

    public static void onEvent(final String action) {
        // An event carries only its action and the common info; the target and extend maps are
        // sent empty.
        XzAdReportAdEventModel event = new XzAdReportAdEventModel.Builder()
                .setAction(action)
                .setTarget(new HashMap<String, Object>())
                .setExtendParam(new HashMap<String, Object>())
                .setCommonInfo(AppConfig.getCommonInfo(false))
                .build();
        // Uses the same key as the ad events' reports, read from the system property they name.
        String param = XzCryptAES.encodeData(new Gson().toJson(event), System.getProperty(XzAdReportAdEventHelper.KEY_SETTING));
        // Asynchronous. A failure is only logged and is never retried.
        ApiClient.getInstance().postRequest(ApiConfig.ApiEndpoints.logReportUrl, param, new IJkHttpCallback() {
            @Override
            public void onReqSuccess(String result) {
                DebugSwitch.log(TAG, action + " reported");
            }

            @Override
            public void onReqFailed(String errorMsg) {
                DebugSwitch.log(TAG, action + " not reported: " + errorMsg);
            }
        });
    }
}
