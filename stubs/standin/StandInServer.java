// Stand-in for the app's server: one plain JDK HTTP server on 127.0.0.1 (free port). Each area
// adds its paths in its own <Area>Api.install. Replies use the app's envelope
// {"result":{"status":1,"msg":""},"data":...}; a Refusal answers status 0 with its message.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in-server");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, byte[]> bodies = new HashMap<>();
    private final Map<String, String> types = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
    }

    /** Starts a server with every area's paths and points the app's hosts at it. */
    public static StandInServer start() {
        try {
            StandInServer s = new StandInServer();
            MainApi.install(s);
            WeatherApi.install(s);
            MineApi.install(s);
            TabsApi.install(s);
            SignApi.install(s);
            RewardApi.install(s);
            BaseApi.install(s);
            s.http.start();
            System.setProperty("weather.api.host", s.url());
            System.setProperty("weather.scenead.host", s.url());
            System.setProperty("weather.web.host", s.url());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** A JSON path, without leading slash or query. */
    public synchronized void on(String path, Handler h) {
        handlers.put(path, h);
    }

    public synchronized void page(String path, String html) {
        file(path, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    public synchronized void file(String path, byte[] bytes, String type) {
        bodies.put(path, bytes);
        types.put(path, type);
    }

    /** Makes and stores a token for the user. */
    public synchronized String login(String userId) {
        String token = "tk-" + UUID.randomUUID();
        tokens.put(token, userId);
        return token;
    }

    public synchronized void logout(String token) {
        tokens.remove(token);
    }

    synchronized String userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        synchronized (this) {
            if (bodies.containsKey(path)) {
                out = bodies.get(path);
                type = types.get(path);
            } else {
                JSONObject envelope = new JSONObject();
                JSONObject result = new JSONObject();
                try {
                    Handler h = handlers.get(path);
                    if (h == null) {
                        System.err.println("StandInServer: no handler for " + path);
                        code = 404;
                        result.put("status", 404).put("msg", "no such path: " + path);
                    } else {
                        JSONObject body = text.trim().startsWith("{") ? new JSONObject(text) : new JSONObject();
                        String phead = ex.getRequestHeaders().getFirst("phead");
                        if (!body.has("phead") && phead != null) {
                            body.put("phead", new JSONObject(phead));
                        }
                        try {
                            Object data = h.handle(new Call(this, body));
                            result.put("status", 1).put("msg", "");
                            envelope.put("data", data == null ? JSONObject.NULL : data);
                        } catch (Refusal r) {
                            result.put("status", 0).put("msg", r.getMessage());
                        }
                    }
                    envelope.put("result", result);
                } catch (Exception e) {
                    e.printStackTrace();
                    code = 500;
                }
                out = envelope.toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    /** A JSON object from keys and values in turn. */
    public static JSONObject json(Object... kv) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }
}
