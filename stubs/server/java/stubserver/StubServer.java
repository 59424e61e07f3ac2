package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Replacement for the app's own server, which can't be had here: a small HTTP server on
 * 127.0.0.1 that answers the calls the app's jobs make, computing its answers from the data in
 * stubs/server/data. Each part of the app registers its own endpoints in a class of this package
 * named in PARTS (a class that is not there yet is passed over). It also serves the pages and
 * pictures of stubs/server/data/stub at /stub/...; a data URL starting with "/stub/" names one of
 * them, and each answer gives it as a full address on this server, as the caller reached it. Files
 * the app uploads are kept by the routes that take them and served as they came at /stub/upload/...
 * The operator's own pages that the app names on its server (app.analytics.AppConfig: the user
 * agreement, the privacy policy, the share page and picture) are served from
 * stubs/server/data/h5 at /h5/...
 */
public final class StubServer {

    /** Answers one call; the returned object is sent as JSON (a String is sent as it is). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** One call: its method, path, the query and form (or JSON body) fields, the body as text and as sent. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers;
        public final String body;
        public final byte[] raw;

        Request(String method, String path, Map<String, String> params, Map<String, String> headers, String body, byte[] raw) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.headers = headers;
            this.body = body;
            this.raw = raw;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        /** A URL of the data that starts with "/" made absolute on this server, as the caller reached it. */
        public String absolute(String url) {
            return url.startsWith("/") ? "http://" + headers.getOrDefault("host", "127.0.0.1") + url : url;
        }
    }

    private static final String[] PARTS = {
            "stubserver.StartRoutes", "stubserver.RideRoutes", "stubserver.BusLineRoutes",
            "stubserver.TransferRoutes", "stubserver.UserRoutes", "stubserver.CarbonRoutes",
            "stubserver.PayRoutes", "stubserver.OtherRoutes"};

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static StubServer running;

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    /** Files the app uploaded, by their path on this server. */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final HttpServer server;

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        // Calls are answered side by side, as a real server does, so one slow answer (a proxied
        // map search) does not hold up the app's other calls; routes keep shared state in
        // concurrent maps.
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        for (String part : PARTS) {
            try {
                Class.forName(part).getMethod("register", StubServer.class).invoke(null, this);
            } catch (ClassNotFoundException absent) {
                // that part registers nothing yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(part, e);
            }
        }
        server.start();
    }

    /** Starts the server once for this process and returns it. */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            running = new StubServer();
        }
        return running;
    }

    /** The base URL that the app's setting is pointed at, with a trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Registers a handler for a path (leading slash, no query), for any method. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /**
     * Keeps a file the app uploaded and returns its path here, /stub/upload/{name}: kept in the data
     * as it is, it is answered as an address on this server like the other /stub/ URLs.
     */
    public String keepUpload(String name, byte[] bytes) {
        uploads.put("/stub/upload/" + name, bytes);
        return "/stub/upload/" + name;
    }

    /** Reads a file of stubs/server/data as JSON. */
    public static JsonElement data(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubdata/" + name)) {
            if (in == null) {
                throw new IllegalArgumentException("no stub data " + name);
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String body = new String(raw, StandardCharsets.UTF_8);
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("json") && !body.isEmpty()) {
            JsonElement json = JsonParser.parseString(body);
            if (json.isJsonObject()) {
                json.getAsJsonObject().entrySet().forEach(e -> params.put(e.getKey(),
                        e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
            }
        } else if (type != null && type.contains("form-urlencoded")) {
            parseForm(body, params);
        }
        Map<String, String> headers = new LinkedHashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        Request request = new Request(exchange.getRequestMethod(), path, params, headers, body, raw);
        Handler handler = routes.get(path);
        int status = 200;
        String answer;
        InputStream file = handler == null && (path.startsWith("/stub/") || path.startsWith("/h5/")) && !path.contains("..")
                ? StubServer.class.getResourceAsStream("/stubdata" + path) : null;
        if (file == null && uploads.containsKey(path)) {
            file = new ByteArrayInputStream(uploads.get(path));
        }
        if (file != null) {
            // A page or picture the data's URLs point at (stubs/server/data/stub/...), one of the
            // operator's own pages the app names on its server (stubs/server/data/h5/...), or an upload.
            try (InputStream in = file) {
                byte[] bytes = in.readAllBytes();
                exchange.getResponseHeaders().set("Content-Type", path.endsWith(".html") ? "text/html; charset=utf-8"
                        : path.endsWith(".png") ? "image/png" : "application/octet-stream");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
            return;
        }
        if (handler == null) {
            status = 404;
            answer = "{\"code\":404,\"msg\":\"no such endpoint " + path + "\"}";
            // Shown in the test output, so a call that no part serves yet is easy to find.
            System.out.println("stub server: no endpoint for " + exchange.getRequestMethod() + " " + path);
        } else {
            try {
                Object result = handler.handle(request);
                answer = result instanceof String ? (String) result : GSON.toJson(result);
                // The data's URLs of this server's pages and pictures, in any field or setting text.
                answer = answer.replace("\"/stub/", "\"" + request.absolute("/stub/"));
            } catch (Exception e) {
                status = 500;
                answer = "{\"code\":500,\"msg\":" + GSON.toJson(String.valueOf(e)) + "}";
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
