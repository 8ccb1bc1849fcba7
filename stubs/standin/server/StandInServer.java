// Stand-in for the app's server and the outside city service (not part of the app).
package standin.server;

import com.cleaner.lib.crypto.CipherUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zenreren.adsdk.utils.XzAdReportAdEventHelper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

/**
 * Stand-in for the app's server and the outside city service (not part of the app): a JDK HttpServer on
 * 127.0.0.1 at a free port, serving from the data files beside this class.
 * <ul>
 * <li>POST acs/app/greenclean/baseInfo: the config of baseInfo.json in the response envelope;</li>
 * <li>POST acs/app/greenclean/register: assigns a user id per "deviceId" of the request and remembers it;</li>
 * <li>POST acs/log/{appCode}/report: decodes the reported event and keeps it ({@link #reports()});</li>
 * <li>GET/POST acs/app/file/download: the plug-in file plugin.json;</li>
 * <li>the city JSON at /cityjson, reached as an http proxy (the build's http.proxyHost/http.proxyPort).</li>
 * </ul>
 * The envelope is {"resCode":0,"msg":"ok","data":hex(AES)} under the key the app's ResponseCallback gives.
 */
public class StandInServer {

    private static final String RESPONSE_KEY = "CIPHER_KEY_PLACEHOLDER";

    /** One request as it arrived. */
    public static class Received {
        public final String path;
        public final Map<String, String> headers;
        public final String body;

        Received(String path, Map<String, String> headers, String body) {
            this.path = path;
            this.headers = headers;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    private final List<String> reports = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> userIds = new HashMap<>();

    private static StandInServer shared;

    private StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * The one server of this JVM, on the port of the "api.base.url" setting (the build reserves a free one), or on a
     * free port that then becomes the setting.
     */
    public static synchronized StandInServer shared() {
        if (shared == null) {
            String url = System.getProperty("api.base.url");
            try {
                shared = new StandInServer(url == null ? 0 : URI.create(url).getPort());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("api.base.url", shared.baseUrl());
        }
        return shared;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public List<Received> received() {
        return new ArrayList<>(received);
    }

    /** The decoded JSON of each event that reached acs/log/{appCode}/report. */
    public List<String> reports() {
        return new ArrayList<>(reports);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        Map<String, String> headers = new HashMap<>();
        exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
        received.add(new Received(path, headers, body));
        try {
            if (path.endsWith("/acs/app/greenclean/baseInfo")) {
                reply(exchange, 200, envelope(text("baseInfo.json")), StandardCharsets.UTF_8);
            } else if (path.endsWith("/acs/app/greenclean/register")) {
                String deviceId = new JSONObject(param(body)).optString("deviceId");
                String userId;
                synchronized (userIds) {
                    userId = userIds.computeIfAbsent(deviceId, id -> String.valueOf(100001 + userIds.size()));
                }
                reply(exchange, 200, envelope(new JSONObject().put("userId", userId).toString()), StandardCharsets.UTF_8);
            } else if (path.matches(".*/acs/log/[^/]+/report")) {
                reports.add(new String(CipherUtils.aes(Cipher.DECRYPT_MODE, System.getProperty(XzAdReportAdEventHelper.KEY_SETTING))
                        .doFinal(Base64.getDecoder().decode(param(body))), StandardCharsets.UTF_8));
                reply(exchange, 200, "{\"resCode\":0,\"msg\":\"ok\"}", StandardCharsets.UTF_8);
            } else if (path.endsWith("/acs/app/file/download")) {
                reply(exchange, 200, text("plugin.json"), StandardCharsets.UTF_8);
            } else if (path.equals("/cityjson")) {
                reply(exchange, 200, text("cityjson.txt"), Charset.forName("GBK"));
            } else {
                reply(exchange, 404, "", StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            reply(exchange, 500, String.valueOf(e), StandardCharsets.UTF_8);
        }
    }

    /** The "param" of the request envelope the app posts ({"param": ...}). */
    private static String param(String body) throws org.json.JSONException {
        return new JSONObject(body).getString("param");
    }

    /** The answer envelope around the JSON, as the app's ResponseCallback decodes it. */
    public static String envelope(String json) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : CipherUtils.aes(Cipher.ENCRYPT_MODE, RESPONSE_KEY).doFinal(json.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return new JSONObject().put("resCode", 0).put("msg", "ok").put("data", hex.toString()).toString();
    }

    private static String text(String name) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream(name)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int code, String text, Charset charset) throws IOException {
        byte[] bytes = text.getBytes(charset);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
