/*
 * Stand-in replacement of the app's backend, for local runs and tests. It is NOT the real server:
 * it keeps everything in memory, starts from stubs/backend/seed.json, and answers the app's
 * Retrofit paths (LoginApi, MallApi) with the reply envelope the app decodes.
 *
 * Run:   java -cp <classes>:<gson.jar> backend.Backend [port] [seed.json]
 *        (or -Dbackend.port=..., -Dbackend.seed=..., -Dbackend.host=...; default 127.0.0.1:8091;
 *        -Dbackend.downloads=<dir> serves each file of dir at download/<file name>)
 * Tests: Backend b = Backend.start(0); ... b.baseUrl() ... b.store() ... b.stop();
 */
package backend;

import backend.Model.User;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Backend {

    /** Handles one request and returns the reply's {@code data}; throws ApiError to fail. */
    @FunctionalInterface
    public interface Handler {
        Object handle(Request r);
    }

    /** A handler's reply written as-is (HTTP 200 unless given, with this Content-Type) instead of the envelope. */
    public static final class Raw {
        final int status;
        final String contentType;
        final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this(200, contentType, bytes);
        }

        public Raw(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Store store;
    private final HttpServer server;
    private final ExecutorService executor;
    /** path (no leading slash) -> verb -> handler */
    private final Map<String, Map<String, Handler>> routes = new LinkedHashMap<>();

    private Backend(Store store, String host, int port) throws IOException {
        this.store = store;
        AuthHandlers.register(this);
        HomeHandlers.register(this);
        UserHandlers.register(this);
        ShopHandlers.register(this);
        WebPageHandlers.register(this);
        MarketingHandlers.register(this);
        MemberHandlers.register(this);
        AccountHandlers.register(this);
        FileHandlers.register(this);
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    // ---- lifecycle: the in-process API for tests ----

    /** Starts on 127.0.0.1:port (0 = any free port) with the default seed file. */
    public static Backend start(int port) throws IOException {
        return start(port, defaultSeed());
    }

    public static Backend start(int port, Path seedFile) throws IOException {
        return new Backend(Store.load(seedFile), System.getProperty("backend.host", "127.0.0.1"), port);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:8091/ — the app's Retrofit base URL. */
    public String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + port() + "/";
    }

    public Store store() {
        return store;
    }

    /** System property backend.seed, else stubs/backend/seed.json in the working directory. */
    public static Path defaultSeed() {
        return Path.of(System.getProperty("backend.seed", "stubs/backend/seed.json"));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8091);
        Path seed = args.length > 1 ? Path.of(args[1]) : defaultSeed();
        Backend b = start(port, seed);
        String downloads = System.getProperty("backend.downloads");
        if (downloads != null) {
            try (DirectoryStream<Path> files = Files.newDirectoryStream(Path.of(downloads), Files::isRegularFile)) {
                for (Path f : files) {
                    b.store().publishDownload(f.getFileName().toString(), Files.readAllBytes(f));
                }
            }
        }
        System.out.println("stand-in backend listening on " + b.baseUrl() + " (seed " + seed.toAbsolutePath() + ")");
    }

    // ---- routing ----

    /**
     * Registers a handler; later issues add endpoints the same way. Paths have no leading slash; one
     * ending in "/*" also serves every path under it (e.g. "img/*").
     */
    public void route(String verb, String path, Handler handler) {
        routes.computeIfAbsent(path, k -> new HashMap<>()).put(verb, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        String verb = ex.getRequestMethod().toUpperCase();
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        int code = 200;
        String message = "成功";
        Object data;
        try {
            Request req = new Request(verb, path, ex.getRequestURI().getRawQuery(),
                    new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8),
                    ex.getRequestHeaders(), store);
            synchronized (store) {
                data = dispatch(req);
            }
        } catch (ApiError e) {
            code = e.code;
            message = e.getMessage();
            data = null;
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = ApiError.SERVER_ERROR;
            message = "服务器内部错误";
            data = null;
        }
        Raw raw = data instanceof Raw ? (Raw) data : null;
        JsonObject env = new JsonObject();
        env.addProperty("success", code == 200);
        env.addProperty("errorCode", code);
        env.addProperty("code", code);
        env.addProperty("message", message);
        env.addProperty("msg", message);
        env.add("data", data == null || raw != null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        byte[] out = raw != null ? raw.bytes : GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
        System.out.println("[http] " + verb + " /" + path + " -> " + code + (code == 200 ? "" : " " + message));
        ex.getResponseHeaders().set("Content-Type", raw != null ? raw.contentType : "application/json; charset=UTF-8");
        ex.sendResponseHeaders(raw != null ? raw.status : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object dispatch(Request req) {
        Map<String, Handler> byVerb = routes.get(req.path);
        if (byVerb == null) {
            // tolerate a base URL with a path prefix, e.g. /mall/open/index/getIndex
            for (Map.Entry<String, Map<String, Handler>> e : routes.entrySet()) {
                String k = e.getKey();
                if (req.path.endsWith("/" + k) || k.endsWith("/*") && req.path.startsWith(k.substring(0, k.length() - 1))) {
                    byVerb = e.getValue();
                    break;
                }
            }
        }
        if (byVerb == null) {
            throw new ApiError(ApiError.NOT_FOUND, "接口不存在: /" + req.path);
        }
        Handler h = byVerb.get(req.method);
        if (h == null) {
            throw new ApiError(ApiError.BAD_METHOD, "请求方法不支持: " + req.method);
        }
        req.user = store.userForToken(req.token());
        if (req.path.startsWith("api/") || req.path.contains("/api/")) {
            if (req.user == null) {
                throw new ApiError(ApiError.LOGIN_INVALID, "登录失效");
            }
        }
        return h.handle(req);
    }

    /** One parsed request: query parameters, JSON body, headers, and the session user if any. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Store store;
        final Map<String, String> query = new HashMap<>();
        final JsonObject body;
        final Headers headers;
        User user;

        Request(String method, String path, String rawQuery, String bodyText, Headers headers, Store store) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.store = store;
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int i = pair.indexOf('=');
                    String k = i < 0 ? pair : pair.substring(0, i);
                    String v = i < 0 ? "" : pair.substring(i + 1);
                    query.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
                }
            }
            body = parseBody(bodyText);
        }

        private static JsonObject parseBody(String text) {
            if (text == null || text.isBlank()) {
                return new JsonObject();
            }
            try {
                JsonElement e = GSON.fromJson(new StringReader(text), JsonElement.class);
                if (e == null || e.isJsonNull()) {
                    return new JsonObject();
                }
                if (!e.isJsonObject()) {
                    throw new ApiError(ApiError.BAD_REQUEST, "请求体必须是JSON对象");
                }
                return e.getAsJsonObject();
            } catch (JsonParseException e) {
                throw new ApiError(ApiError.BAD_REQUEST, "请求体不是有效的JSON");
            }
        }

        /** The session token: header "token", else "Authorization: Bearer x". Never a query/body field. */
        String token() {
            String t = headers.getFirst("token");
            if (t == null || t.isBlank()) {
                String auth = headers.getFirst("Authorization");
                if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
                    t = auth.substring(7);
                }
            }
            return t == null || t.isBlank() ? null : t.trim();
        }

        /** A parameter from the query string, else the JSON body; null when absent, JSON null or blank. */
        public String str(String name) {
            String v = query.get(name);
            if (v == null) {
                JsonElement e = body.get(name);
                if (e != null && !e.isJsonNull()) {
                    v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
                }
            }
            if (v == null) {
                return null;
            }
            v = v.trim();
            return v.isEmpty() || v.equals("null") ? null : v;
        }

        public String required(String name, String message) {
            String v = str(name);
            if (v == null) {
                throw new ApiError(ApiError.BAD_REQUEST, message);
            }
            return v;
        }

        /** An integer parameter; {@code def} when absent, an error when not a number. */
        public long num(String name, long def) {
            String v = str(name);
            if (v == null) {
                return def;
            }
            try {
                return Long.parseLong(v);
            } catch (NumberFormatException e) {
                throw new ApiError(ApiError.BAD_REQUEST, "参数" + name + "必须是整数");
            }
        }

        /** The session user; only null on open/* paths without a valid token. */
        public User user() {
            return user;
        }
    }
}
