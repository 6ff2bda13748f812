// Stand-in for the app's backend (not served; test helper, not app code): a small working server on
// this machine's loopback for the app's gate-way API (/gate-way/<path>, envelope {code,msg,data},
// token in the "Authorization" header), uploads served back under /files/, generated media under
// /media/, OSS-style object PUT/GET on any other path, and the SpO2 WebSocket peer (wsUrl()).
// In tests: StubServer s = StubServer.start(0); s.baseUrl(); s.wsUrl(); s.lastSmsCode(phone); s.stop().
// Standalone: java ... com.valriren.stub.server.StubServer <port> [seed.json]
package com.valriren.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    /** Largest request body read (bytes). */
    static final int MAX_BODY = 64 * 1024 * 1024;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A failure answered as {code, msg}; code 401 also sets HTTP 401. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A whole response body written as is (no envelope). */
    static final class Raw {
        final JsonObject body;

        Raw(JsonObject body) {
            this.body = body;
        }
    }

    /** Success whose data is null (e.g. no sleep record yet). */
    static final Object NO_DATA = new Object();

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** One API call: its parameters (query + JSON/form/multipart body, merged), file parts and caller. */
    final class Req {
        final HttpExchange ex;
        final String method;
        final String path;
        final JsonObject params = new JsonObject();
        final List<Multipart.Part> files = new ArrayList<>();
        private Db.User user;

        Req(HttpExchange ex, String path) {
            this.ex = ex;
            this.method = ex.getRequestMethod();
            this.path = path;
        }

        String str(String key) {
            JsonElement e = params.get(key);
            if (e == null || e.isJsonNull()) return null;
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String need(String key) {
            String v = str(key);
            if (v == null || v.trim().isEmpty()) throw new ApiError(400, "缺少参数：" + key);
            return v.trim();
        }

        int intOf(String key, int def) {
            String v = str(key);
            if (v == null || v.trim().isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数格式错误：" + key);
            }
        }

        /** The caller's account; 401 without a valid token. */
        Db.User user() {
            if (user == null) {
                String h = ex.getRequestHeaders().getFirst("Authorization");
                String token = h == null ? null : h.trim();
                if (token != null && token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
                user = db.userOf(token);
                if (user == null) throw new ApiError(401, "登录状态已过期，请重新登录");
            }
            return user;
        }

        String token() {
            user();
            String h = ex.getRequestHeaders().getFirst("Authorization").trim();
            return h.regionMatches(true, 0, "Bearer ", 0, 7) ? h.substring(7).trim() : h;
        }

        /** Absolute URL on this server for a path such as /files/1/a.png (host as the caller used it). */
        String abs(String path) {
            if (path == null || path.isEmpty() || path.startsWith("http")) return path;
            String host = ex.getRequestHeaders().getFirst("Host");
            return (host == null ? baseUrl() : "http://" + host) + path;
        }

        Multipart.Part file() {
            for (Multipart.Part p : files) if (p.fileName != null) return p;
            if (!files.isEmpty()) return files.get(0);
            throw new ApiError(400, "缺少上传文件");
        }
    }

    final Db db;
    private final HttpServer http;
    private final ExecutorService pool;
    private final SpO2Peer peer;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();

    private StubServer(int port, JsonObject seed) throws Exception {
        db = new Db(seed);
        new Api(this).register();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        SpO2Peer p = new SpO2Peer(0);
        try {
            p.startAndWait();
        } catch (Exception e) {
            http.stop(0);
            pool.shutdownNow();
            throw e;
        }
        peer = p;
    }

    /** Starts on 127.0.0.1 (port 0 = a free port) with the seed from the class path. */
    public static StubServer start(int port) throws Exception {
        return start(port, null);
    }

    /** As start(port), with the seed read from seedPath when it is not null. */
    public static StubServer start(int port, String seedPath) throws Exception {
        return new StubServer(port, Db.loadSeed(seedPath));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:34567 (the app's talnotia.server setting). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The SpO2 WebSocket peer, e.g. ws://127.0.0.1:34568 (the app's WebSocket address setting). */
    public String wsUrl() {
        return "ws://127.0.0.1:" + peer.boundPort();
    }

    /** The last SMS code sent to phone (also written to the log), or null. */
    public String lastSmsCode(String phone) {
        synchronized (db) {
            return db.lastSms.get(phone);
        }
    }

    /** Seconds of listening to a track that the app has reported for the account of phone (0 if none). */
    public int listenedSeconds(String phone, int musicId) {
        synchronized (db) {
            Db.User u = db.byPhone(phone);
            return u == null ? 0 : u.listenSeconds.getOrDefault(musicId, 0);
        }
    }

    /** Staff reply to a feedback (there is no staff screen): sets answerContent and answerTime. */
    public boolean answerFeedback(long feedbackId, String content) {
        synchronized (db) {
            for (Db.Feedback f : db.feedbacks) {
                if (f.id == feedbackId) {
                    f.answerContent = content;
                    f.answerTime = Api.now();
                    return true;
                }
            }
            return false;
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try {
            peer.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port, args.length > 1 ? args[1] : null);
        System.out.println("[stub] gate-way server on " + s.baseUrl() + "/gate-way/  (set -Dtalnotia.server=" + s.baseUrl() + ")");
        System.out.println("[stub] SpO2 websocket peer on " + s.wsUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    }

    void route(String path, Handler h) {
        routes.put(path, h);
    }

    void prefixRoute(String prefix, Handler h) {
        prefixRoutes.put(prefix, h);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/gate-way/")) {
                api(ex, path.substring("/gate-way/".length()));
            } else if (path.startsWith("/files/")) {
                Db.Stored f;
                synchronized (db) {
                    String[] parts = path.split("/");
                    f = parts.length > 2 ? db.files.get(parts[2]) : null;
                }
                sendStored(ex, f);
            } else if (path.startsWith("/media/")) {
                sendStored(ex, db.media.get(path.substring("/media/".length())));
            } else {
                object(ex, path);
            }
        } catch (Exception e) {
            System.out.println("[stub] error " + e);
            try {
                send(ex, 500, "application/json; charset=utf-8", envelope(500, "服务器内部错误", null));
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        Req r = new Req(ex, path);
        Handler h = routes.get(path);
        if (h == null) {
            for (Map.Entry<String, Handler> e : prefixRoutes.entrySet()) {
                if (path.startsWith(e.getKey())) {
                    h = e.getValue();
                    break;
                }
            }
        }
        int code;
        byte[] out;
        int status = 200;
        if (h == null) {
            status = 404;
            code = 404;
            out = envelope(404, "接口不存在：" + path, null);
        } else {
            try {
                readParams(r);
                Object data;
                synchronized (db) {
                    data = h.handle(r);
                }
                code = 200;
                if (data instanceof Raw) {
                    out = GSON.toJson(((Raw) data).body).getBytes(StandardCharsets.UTF_8);
                } else {
                    out = envelope(200, "操作成功", data == NO_DATA ? null : data);
                }
            } catch (ApiError e) {
                code = e.code;
                if (e.code == 401) status = 401;
                out = envelope(e.code, e.getMessage(), null);
            } catch (IllegalArgumentException e) {
                code = 500;
                out = envelope(500, e.getMessage(), null);
            } catch (Exception e) {
                System.out.println("[stub] error in " + path + ": " + e);
                code = 500;
                out = envelope(500, "服务器内部错误", null);
            }
        }
        System.out.println("[stub] " + ex.getRequestMethod() + " /gate-way/" + path + " -> " + code);
        send(ex, status, "application/json; charset=utf-8", out);
    }

    private static byte[] envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private void readParams(Req r) throws IOException {
        String query = r.ex.getRequestURI().getRawQuery();
        if (query != null) formInto(query, r.params);
        byte[] body = readBody(r.ex);
        if (body.length == 0) return;
        String type = r.ex.getRequestHeaders().getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (lower.startsWith("multipart/")) {
            String boundary = Multipart.boundary(type);
            if (boundary == null) throw new ApiError(400, "multipart 缺少 boundary");
            for (Multipart.Part p : Multipart.parse(body, boundary)) {
                if (p.fileName == null && (p.contentType == null || p.contentType.startsWith("text/"))) {
                    if (p.name != null) r.params.addProperty(p.name, p.text());
                } else {
                    r.files.add(p);
                }
            }
        } else if (lower.startsWith("application/x-www-form-urlencoded")) {
            formInto(new String(body, StandardCharsets.UTF_8), r.params);
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) return;
            JsonElement e;
            try {
                e = JsonParser.parseString(text);
            } catch (RuntimeException bad) {
                throw new ApiError(400, "请求体不是有效的 JSON");
            }
            if (!e.isJsonObject()) throw new ApiError(400, "请求体应为 JSON 对象");
            for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) r.params.add(kv.getKey(), kv.getValue());
        }
    }

    private static void formInto(String form, JsonObject into) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.addProperty(k, v);
        }
    }

    private static byte[] readBody(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                if (out.size() + n > MAX_BODY) throw new ApiError(413, "请求体过大");
                out.write(buf, 0, n);
            }
        }
        return out.toByteArray();
    }

    /** OSS-style object storage: PUT keeps the body under the path (bucket/key), GET serves it back. */
    private void object(HttpExchange ex, String rawPath) throws IOException {
        String key = URLDecoder.decode(rawPath, StandardCharsets.UTF_8).replaceAll("^/+", "");
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        if (key.isEmpty()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // POST is stored here exactly like PUT, with the whole raw request body kept under the
        // key; in OSS, PostObject instead takes a multipart form whose file field holds the
        // object.
        if (method.equals("PUT") || method.equals("POST")) {
            byte[] body;
            try {
                body = readBody(ex);
            } catch (ApiError e) {
                send(ex, 413, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
                return;
            }
            synchronized (db) {
                db.objects.put(key, body);
            }
            String etag;
            try {
                StringBuilder sb = new StringBuilder();
                for (byte b : MessageDigest.getInstance("MD5").digest(body)) sb.append(String.format("%02X", b));
                etag = sb.toString();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            ex.getResponseHeaders().add("ETag", "\"" + etag + "\"");
            ex.getResponseHeaders().add("x-oss-request-id", Long.toHexString(System.nanoTime()).toUpperCase(Locale.ROOT));
            ex.getResponseHeaders().add("x-oss-hash-crc64ecma", Media.crc64(body));
            System.out.println("[stub-oss] PUT " + key + " (" + body.length + " bytes)");
            ex.sendResponseHeaders(200, -1);
            return;
        }
        byte[] data;
        synchronized (db) {
            data = db.objects.get(key);
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/octet-stream", method.equals("HEAD") ? null : data);
        }
    }

    private static void sendStored(HttpExchange ex, Db.Stored f) throws IOException {
        if (f == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] se = range.substring(6).split("-", 2);
            try {
                long len = f.data.length;
                long start = se[0].isEmpty() ? len - Long.parseLong(se[1]) : Long.parseLong(se[0]);
                long end = se[0].isEmpty() || se[1].isEmpty() ? len - 1 : Math.min(len - 1, Long.parseLong(se[1]));
                if (start >= 0 && start <= end) {
                    byte[] part = new byte[(int) (end - start + 1)];
                    System.arraycopy(f.data, (int) start, part, 0, part.length);
                    ex.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + end + "/" + len);
                    ex.getResponseHeaders().add("Accept-Ranges", "bytes");
                    send(ex, 206, f.contentType, part);
                    return;
                }
            } catch (NumberFormatException ignored) {
                // no usable range: whole file
            }
        }
        ex.getResponseHeaders().add("Accept-Ranges", "bytes");
        send(ex, 200, f.contentType, ex.getRequestMethod().equalsIgnoreCase("HEAD") ? null : f.data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (body == null) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }
}
