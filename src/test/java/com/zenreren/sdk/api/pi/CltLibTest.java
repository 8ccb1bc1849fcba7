/*
 * Checks CltLib first without its native library, then checks its plug-in download against the
 * shared StandInServer, which records the path of every request it receives. Downloads are counted
 * by path, so each step can assert whether a fetch happened. Results arrive through a
 * Handler.Callback that copies each Message into a queue, and the test polls that queue.
 */
package com.zenreren.sdk.api.pi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zenreren.sdk.aip.adimpl.AdCache;
import com.zenreren.sdk.aip.plugin.PluginPaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CltLibTest {

    /** Without the adclient library init reports false and the native call gives 0. */
    @Test
    public void withoutTheNativeLibrary() {
        assertFalse(CltLib.init(RuntimeEnvironment.getApplication()));
        assertFalse(CltLib.isReady());
        assertEquals(0, CltLib.nad0001Safe());
    }

    /** Version rule, empty URL, single flight, then one download handed to the callback; a rejected one. */
    @Test
    public void downloadsANewPluginVersionOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StandInServer server = StandInServer.shared();
        String url = server.baseUrl() + "acs/app/file/download";
        LinkedBlockingQueue<Message> results = new LinkedBlockingQueue<>();
        // Only arg1 and obj are copied into a fresh Message, so the values do not depend on the
        // passed one staying unchanged.
        Handler.Callback callback = msg -> {
            Message copy = new Message();
            copy.arg1 = msg.arg1;
            copy.obj = msg.obj;
            return results.add(copy);
        };
        int downloadsBefore = downloads(server);

        // Version -3 triggers no download, yet it becomes the cached version.
        CltLib.dl(context, url, -3, callback);
        assertEquals(-3, AdCache.getInstance().getVersion());
        // An empty URL fetches nothing.
        CltLib.dl(context, "", 5, callback);
        AdCache.getInstance().setVersion(5);
        // A version equal to the cached one, 5, fetches nothing.
        CltLib.dl(context, url, 5, callback);
        // dlStatus set to true marks a download in flight, so version 6 is refused; clearing it
        // lets the next call through.
        CltLib.dlStatus.set(true);
        CltLib.dl(context, url, 6, callback);
        CltLib.dlStatus.set(false);
        // None of the four calls above reached the server.
        assertEquals(downloadsBefore, downloads(server));

        CltLib.dl(context, url, 6, callback);
        // The test waits up to 10 s. arg1 0 comes with obj holding the path of the downloaded
        // file, which contains the slot table.
        Message result = results.poll(10, TimeUnit.SECONDS);
        assertEquals(0, result.arg1);
        String plugin = new String(Files.readAllBytes(new File((String) result.obj).toPath()), StandardCharsets.UTF_8);
        assertTrue(plugin.contains("\"slots\""));
        // The cache version may be set after the callback runs, so it is polled for up to 2 s.
        for (int i = 0; i < 100 && AdCache.getInstance().getVersion() != 6; i++) {
            Thread.sleep(20);
        }
        assertEquals(6, AdCache.getInstance().getVersion());
        assertFalse(CltLib.dlStatus.get());
        assertEquals(downloadsBefore + 1, downloads(server));
        // Exactly one fetch and exactly one callback message.
        assertTrue(results.isEmpty());

        // a rejected newer download leaves the stored file and version in use
        CltLib.dl(context, url, 7, msg -> !results.add(new Message()));
        results.poll(10, TimeUnit.SECONDS);
        File stored = PluginPaths.getInstance().getPluginFile(context);
        for (int i = 0; i < 100 && !stored.isFile(); i++) {
            Thread.sleep(20);
        }
        assertTrue(stored.isFile());
        // The version stays 6 after the rejection, and it is then reset to 0 for whatever runs
        // next.
        assertEquals(6, AdCache.getInstance().getVersion());
        AdCache.getInstance().setVersion(0);
    }

    /**
     * Counts received requests whose path ends with the download path.
     */
    private static int downloads(StandInServer server) {
        int count = 0;
        for (StandInServer.Received received : server.received()) {
            count += received.path.endsWith("acs/app/file/download") ? 1 : 0;
        }
        return count;
    }
}
