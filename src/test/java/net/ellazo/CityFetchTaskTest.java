package net.ellazo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import lib.box.wifi.data.config.AppPrefs;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CityFetchTaskTest {

    /** J15: the city service's answer is cut, parsed and its city saved. */
    @Test
    public void fetchesAndSavesTheCity() {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        StandInServer.shared().proxyHttp();
        try {
            new CityFetchTask().doInBackground();
        } finally {
            restore("http.proxyHost", host);
            restore("http.proxyPort", port);
        }
        assertEquals("北京市", AppPrefs.getCity());
    }

    /** J15: text that the cut or the parse rejects saves nothing. */
    @Test
    public void rejectedTextSavesNothing() throws Exception {
        Method parse = CityFetchTask.class.getDeclaredMethod("parseCityJson", String.class);
        parse.setAccessible(true);
        CityFetchTask task = new CityFetchTask();
        for (String json : new String[]{"var c = {\"cname\":\"A\"}", "x; var c = {\"cname\":\"B\"};",
                "var c = {\"cname\":\"C\"} + 1;", "var c = {cname:};"}) {
            parse.invoke(task, json);
        }
        assertEquals("", AppPrefs.getCity());
    }

    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }
}
