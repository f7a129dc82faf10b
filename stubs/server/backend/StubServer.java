/*
 * Stand-in for the app's backend, which can't be had: a small working server (JDK HttpServer and
 * fastjson) that answers every path the app calls, computed from its store. The store starts from
 * seed.json beside this file; saves, changes and deletes change it while the server runs.
 * Start: see README (port 8084 on 127.0.0.1 by default, or the port given as the first argument).
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class StubServer {

    /** One path's answer: the object written back as JSON (a byte[] is written as it is). */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    /** What a request brings: path, query, JSON body or form fields and uploaded files. */
    public static class Req {
        public String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public JSONObject json = new JSONObject();
        public Object body;
        public final Map<String, java.util.List<Upload>> files = new LinkedHashMap<>();

        /** A field from the JSON body, else from the query or form. */
        public String str(String key) {
            Object v = json.get(key);
            return v != null ? String.valueOf(v) : query.get(key);
        }
    }

    public static class Upload {
        public String name;
        public byte[] bytes;
    }

    public JSONObject store;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private HttpServer http;

    public StubServer() {
        reset();
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        CameraRoutes.register(this);
        InsectRoutes.register(this);
        MonitorRoutes.register(this);
        TraceRoutes.register(this);
    }

    /** Back to the seed data. */
    public synchronized void reset() {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            store = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public JSONArray table(String name) {
        JSONArray t = store.getJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            store.put(name, t);
        }
        return t;
    }

    /** The next id of a table: one more than the largest. */
    public int nextId(String table) {
        int max = 0;
        for (Object o : table(table)) {
            max = Math.max(max, ((JSONObject) o).getIntValue("id"));
        }
        return max + 1;
    }

    public static JSONObject ok(Object data) {
        JSONObject r = new JSONObject(true);
        r.put("code", 200);
        r.put("data", data);
        return r;
    }

    public static JSONObject fail(String error) {
        JSONObject r = new JSONObject(true);
        r.put("code", 500);
        r.put("error", error);
        return r;
    }

    /** A small one-colour PNG, its hue picked by the number: the pictures and icons the lists name. */
    public static byte[] png(int hue) throws IOException {
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((hue * 0.13f) % 1f, 0.5f, 0.8f);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] out;
        int status = 200;
        String type = "application/json;charset=utf-8";
        try {
            Req req = read(ex);
            Route route = routes.get(req.path);
            Object answer;
            if (route == null) {
                status = 404;
                answer = fail("no such path: " + req.path);
            } else {
                synchronized (this) {
                    answer = route.handle(req);
                }
            }
            if (answer instanceof byte[]) {
                out = (byte[]) answer;
                type = "application/octet-stream";
            } else {
                out = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            out = JSON.toJSONString(fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.path = ex.getRequestURI().getPath();
        parseForm(ex.getRequestURI().getRawQuery(), req.query);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(buf);
        byte[] raw = buf.toByteArray();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            Multipart.parse(raw, type, req);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(raw, StandardCharsets.UTF_8), req.query);
        } else if (raw.length > 0) {
            req.body = JSON.parse(new String(raw, StandardCharsets.UTF_8));
            if (req.body instanceof JSONObject) {
                req.json = (JSONObject) req.body;
            }
        }
        return req;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8084;
        StubServer server = new StubServer().start(port);
        System.out.println("stub backend on http://127.0.0.1:" + server.port());
    }
}
