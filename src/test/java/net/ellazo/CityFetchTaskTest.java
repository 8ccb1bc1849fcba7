package net.ellazo;

import static com.box.wifihomelib.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import lib.box.wifi.data.config.AppPrefs;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CityFetchTaskTest {

    @BeforeClass
    public static void startServer() {
        // Before the application boots, so its own city fetch reaches the server too.
        StandInServer.shared();
    }

    /** The city JSON (the stand-in's, through the build's http proxy) is cut, parsed and its city saved. */
    @Test
    public void fetchesAndSavesTheCity() {
        // Called directly on the test thread, so the fetch and the save finish before the
        // assertion.
        new CityFetchTask().doInBackground();
        assertEquals("北京市", AppPrefs.getCity());
    }

    /** Text that the cut or the parse rejects saves nothing (the boot's fetch saved the stand-in's city). */
    @Test
    public void rejectedTextSavesNothing() throws Exception {
        // Wait for the boot's own fetch to save its city first, so a late save cannot hide a wrong
        // save by the parses below.
        waitFor(() -> "北京市".equals(AppPrefs.getCity()));
        // Reached by reflection because parseCityJson is not public.
        Method parse = CityFetchTask.class.getDeclaredMethod("parseCityJson", String.class);
        parse.setAccessible(true);
        CityFetchTask task = new CityFetchTask();
        // Each text breaks the expected shape in a different way: no trailing semicolon, text
        // before the declaration, text after the object, and an object that is not valid JSON.
        for (String json : new String[]{"var c = {\"cname\":\"A\"}", "x; var c = {\"cname\":\"B\"};",
                "var c = {\"cname\":\"C\"} + 1;", "var c = {cname:};"}) {
            parse.invoke(task, json);
        }
        assertEquals("北京市", AppPrefs.getCity());
    }
}
