/*
 * Stands in for the device SDK's HTTP proxy through its cloud (the native
 * MessageMgrInternal.nHttpProxyRequest): the request (its method, the URL path as the code gives it,
 * the JSON params as the body, or as the query of a GET) goes to the cloud at the gwiot.cloud
 * setting, from a thread of its own, under the session the SDK signed in with (signed as the app
 * signs its requests); the reply's bytes go to the callback, a failed request to its onError.
 */
package standin.device;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.fenrevo.iotvideo.http.utils.HttpUtils;
import com.landalia.iotvideo.message.MessageCallback;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

public final class HttpProxy {
    private HttpProxy() {
    }

    public static void request(String method, String url, String params, long timeout, MessageCallback<byte[]> callback) {
        new Thread(() -> {
            try {
                String target = System.getProperty("gwiot.cloud") + "/" + url.replaceAll("^/+", "");
                boolean get = "GET".equalsIgnoreCase(method);
                if (get && !params.isEmpty()) target += (target.contains("?") ? "&" : "?") + query(params);
                HttpURLConnection c = (HttpURLConnection) new URL(target).openConnection();
                int ms = (int) (timeout > 0 ? timeout : 10_000);
                c.setConnectTimeout(ms);
                c.setReadTimeout(ms);
                c.setRequestMethod(method.toUpperCase());
                sign(c, get, params);
                if (!get) {
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(params.getBytes(StandardCharsets.UTF_8));
                    }
                }
                int status = c.getResponseCode();
                if (status / 100 != 2) {
                    Camera.fail(callback, status, "HTTP " + status + " from " + url);
                    return;
                }
                byte[] bytes;
                try (InputStream in = c.getInputStream()) {
                    bytes = in.readAllBytes();
                }
                callback.onRecvData(bytes, 0);
            } catch (Exception e) {
                Camera.fail(callback, -1, String.valueOf(e));
            }
        }, "HttpProxy").start();
    }

    /** Signs the request with the SDK's session, as the app's requests are signed: its query, or its body's SHA-256. */
    private static void sign(HttpURLConnection c, boolean get, String params) throws Exception {
        String[] session = DeviceSdk.session();
        if (session == null) return;
        TreeMap<String, Object> content = new TreeMap<>();
        content.put("host", c.getURL().getHost());
        content.put("x-iotvideo-accessid", session[0]);
        content.put("x-iotvideo-nonce", String.valueOf(System.nanoTime()));
        content.put("x-iotvideo-timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        for (String h : content.tailMap("x").keySet()) c.setRequestProperty(h, (String) content.get(h));
        if (get) content.putAll(fields(params));
        else content.put("payload", HttpUtils.sha256Hex(params));
        c.setRequestProperty("x-iotvideo-signature", HttpUtils.iotVideoSignature(false, content, "", session[1], null));
    }

    /** The JSON params' top-level fields as text. */
    private static Map<String, String> fields(String params) {
        Map<String, String> fields = new TreeMap<>();
        if (params.isEmpty()) return fields;
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(params).getAsJsonObject().entrySet()) {
            JsonElement v = e.getValue();
            fields.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        return fields;
    }

    /** The JSON params' top-level fields as a query string. */
    private static String query(String params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : fields(params).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        return sb.toString();
    }
}
