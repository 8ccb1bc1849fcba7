/*
 * Checks that ad events are posted to the report server. With an empty host URL, nothing is handed
 * to the HTTP processor. After initSdk and a real host URL, an interstitial load over two sources
 * yields request, failure, success and show reports. The test reads the reports back from the
 * shared StandInServer, keeps those whose target carries this test's marker, and keys them by
 * action and platform. The report key property is overridden for the test and written back
 * afterwards.
 */
package com.zenreren.adsdk.utils;

import static com.box.wifihomelib.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.core.XzAdSdkManagerTest;
import com.zenreren.adsdk.core.appinfo.XzSdkInfo;
import com.zenreren.adsdk.core.impl.XzSdkCoreImpl;
import com.zenreren.adsdk.model.XzInteractionAdSettingModel;
import com.zenreren.adsdk.net.processor.impl.XzHttpProcessor;
import com.zenreren.adsdk.net.response.AdSourceBean;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import lib.box.wifi.data.config.AppPrefs;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class XzAdReportAdEventHelperTest {

    @BeforeClass
    public static void startServer() {
        // Before the application boots, so its own registration (which starts the SDK with the assigned user id)
        // is answered, and awaited below, before the test starts the SDK itself.
        StandInServer.shared();
    }

    /**
     * Read when the test instance is built, before the test changes the property.
     */
    private final String key = System.getProperty("xz.report.key");

    @After
    public void restoreKey() {
        System.setProperty("xz.report.key", key);
    }

    /**
     * The request and show events of an ad reach the server's report endpoint, AES-encoded under the key
     * setting (here another key than the build's), with the source's ids.
     */
    @Test
    public void adEventsReachTheServerDecoded() throws Exception {
        StandInServer server = StandInServer.shared();
        // Polls until AppPrefs holds a user id, which shows the registration has been answered.
        waitFor(() -> !TextUtils.isEmpty(AppPrefs.getUserId()));
        System.setProperty("xz.report.key", "TEST-KEY-16BYTES");
        XzSdkCoreImpl sdk = XzAdSdkManager.get();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<AdSourceBean.SourceInfoListBean> sources = Arrays.asList(source("s1", "pangle", "1"), source("s2", "kuaishou", "7"));

        List<String> posted = new ArrayList<>();
        // From here on, URLs given to the HTTP processor are recorded in posted.
        XzHttpProcessor.get().setHttpProcessor((url, headers, body, callback) -> posted.add(url));
        sdk.setHostUrl("");
        XzAdReportAdEventHelper.get().startReportEvent(XzDataConfig.XZ_AD_REPORT_ACTION_CLICK, sources.get(1), 0, "", "");
        // An empty list shows that, with an empty host URL, the click report was never handed to
        // the processor.
        assertEquals(Collections.emptyList(), posted);

        sdk.initSdk(activity.getApplication(), new XzSdkInfo.Builder().setAppCode("greenclean").setChannel("ch")
                .setUserId("u19").setCommonInfo(Collections.singletonMap("imei", "i19")).build());
        sdk.setHostUrl(server.baseUrl());
        sdk.loadInteractionAd(activity, new XzInteractionAdSettingModel(sources, null, "quit"), new XzAdSdkManagerTest.Events());

        Map<String, JSONObject> byAction = new HashMap<>();
        // Up to 200 rounds of idle plus a 50 ms sleep, about 10 s, stopping once five distinct
        // keys are seen. Reports without the "j19" target marker are skipped.
        for (int i = 0; i < 200 && byAction.size() < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            for (String report : server.reports()) {
                JSONObject json = new JSONObject(report);
                JSONObject target = json.optJSONObject("target");
                if (target != null && "j19".equals(target.optString("test"))) {
                    // Keys look like "ad_show:kuaishou"; a later report with the same key replaces
                    // the earlier one.
                    byAction.put(json.getString("action") + ":" + json.getJSONObject("extendParam").getString("ad_platform"), json);
                }
            }
        }
        assertEquals(new HashSet<>(Arrays.asList("ad_request_start:pangle", "ad_request_failed:pangle",
                "ad_request_start:kuaishou", "ad_request_success:kuaishou", "ad_show:kuaishou")), byAction.keySet());
        JSONObject show = byAction.get("ad_show:kuaishou");
        JSONObject params = show.getJSONObject("extendParam");
        // Trace: source s2 has appId "app-s2", code 7 and id s2, and user u19 and app code
        // greenclean come from initSdk.
        assertEquals("app-s2 7 s2 u19 greenclean", String.join(" ", params.getString("ad_app_id"), params.getString("ad_pos_id"),
                params.getString("ad_id"), params.getString("app_user_id"), params.getString("app_code")));
        assertEquals("i19", show.getJSONObject("commonInfo").getString("imei"));
        // The server also saw a request on the report path that contains the app code.
        assertTrue(server.received().stream().anyMatch(r -> r.path.equals("/acs/log/greenclean/report")));
    }

    private static AdSourceBean.SourceInfoListBean source(String id, String platform, String codeId) {
        // Like XzAdSdkManagerTest.sources, but with an explicit id and a target object whose
        // marker the polling loop filters on.
        return new Gson().fromJson("{\"id\":\"" + id + "\",\"platformType\":\"" + platform + "\",\"appId\":\"app-" + id
                + "\",\"codeId\":\"" + codeId + "\",\"target\":{\"test\":\"j19\"}}", AdSourceBean.SourceInfoListBean.class);
    }
}
