package net.ellazo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @BeforeClass
    public static void startServer() {
        // Touched before any test runs, so the shared server exists before the first request goes
        // out.
        StandInServer.shared();
    }

    /** The common params go as headers, the request JSON inside the {"param": ...} envelope. */
    @Test
    public void postsTheCommonParamsAndTheWrappedJson() throws Exception {
        // A one-element array lets the anonymous callback store its result, because captured
        // locals must be effectively final; it stays null until a callback runs.
        final String[] userId = new String[1];
        String reqJson = "{\"deviceId\":\"device-j13\"}";
        ApiClient.getInstance().postRequest(ApiConfig.ApiEndpoints.registerUrl, reqJson,
                new ResponseCallback<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> result) {
                        userId[0] = result.get("userId");
                    }

                    @Override
                    public void onError(String ex) {
                        userId[0] = "error " + ex;
                    }
                });
        // The loop runs up to 200 rounds of 20 ms, about 4 seconds, and idles the main looper each
        // round so that callbacks posted there can run.
        for (int i = 0; i < 200 && userId[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(false, userId[0] == null || userId[0].startsWith("error"));

        StandInServer.Received request = null;
        // When several requests match, the last one wins, so the latest request carrying this
        // device id is the one checked.
        for (StandInServer.Received received : StandInServer.shared().received()) {
            if (received.body.contains("device-j13")) {
                request = received;
            }
        }
        assertEquals("/acs/app/greenclean/register", request.path);
        assertEquals("greenclean", request.headers.get("appcode"));
        assertEquals(reqJson, new JSONObject(request.body).getString("param"));
    }
}
