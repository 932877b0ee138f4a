/*
 * In-memory stand-in of the shop's REST server, for tests and the start. It is NOT the real
 * server: it keeps its state in memory (Store), takes its fixed catalogue from stub/data.json and
 * answers every path of the app's net/ApiService with JSON computed from that state and the
 * request. Each area registers its routes in its own class (AuthApi, ClientApi, ...).
 *
 * Run by itself: java stub.ShopServer [port]   (default 8080; prints its URL, runs until killed).
 * In a test:     ShopServer server = ShopServer.start(0);
 *                SettingsApp.getInstance().setBaseUrl(server.url());  ...  server.stop();
 *
 * Answers: 200 with the model's JSON; a model that extends model.api.Response carries
 * "errors":[{"code":int,"message":str}] and a refusal goes there (codes below); any other refusal
 * is HTTP 4xx with {"message":"..."}. A route that needs a session answers 401 without a valid
 * "Authorization: Bearer <token>", or, where its callers test the body's code for an ended
 * session (getCoded/postCoded), 200 with error code 20 (E_UNAUTHORIZED).
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ShopServer {

    /** In-body error codes ("errors":[{"code":..}]). */
    public static final int E_INVALID = 10, E_OTP = 11, E_EXISTS = 12, E_PASSWORD = 13,
            E_NOT_FOUND = 14, E_CODE = 15, E_UNAUTHORIZED = 20;

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** Thrown by a handler: the answer becomes HTTP status with {"message": message}. */
    public static final class ApiException extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        public ApiException(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final boolean session;
        final boolean coded;
        final Handler handler;

        Route(String method, String pattern, boolean session, boolean coded, Handler handler) {
            this.method = method;
            this.parts = split(pattern);
            this.session = session;
            this.coded = coded;
            this.handler = handler;
        }

        Map<String, String> match(String[] path) {
            if (path.length != parts.length) return null;
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) vars.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                else if (!parts[i].equals(path[i])) return null;
            }
            return vars;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Store store;
    private HttpServer http;
    private ExecutorService pool;
    private boolean verbose;

    private ShopServer() {
        store = new Store();
        AuthApi.routes(this);
        CityApi.routes(this);
        ClientApi.routes(this);
        RequestsApi.routes(this);
        ServicesApi.routes(this);
        DevicesApi.routes(this);
        NotificationsApi.routes(this);
        GiftsApi.routes(this);
        BonusApi.routes(this);
        OrdersApi.routes(this);
        PromoApi.routes(this);
        ChatApi.routes(this);
    }

    /** Starts on 127.0.0.1:port (0 = a free port). */
    public static ShopServer start(int port) {
        ShopServer server = new ShopServer();
        try {
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
        server.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.pool);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:8080/ */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.verbose = true;
        server.store.verbose = true;
        System.out.println("Shop stub server (in-memory stand-in) running at " + server.url());
        Thread.currentThread().join();
    }

    // ---- route registration: session routes need a valid token, open ones do not; a coded
    // session route refuses an unknown token in the body (code 20), the others with HTTP 401

    public void get(String pattern, Handler h) {
        routes.add(new Route("GET", pattern, true, false, h));
    }

    public void post(String pattern, Handler h) {
        routes.add(new Route("POST", pattern, true, false, h));
    }

    public void getCoded(String pattern, Handler h) {
        routes.add(new Route("GET", pattern, true, true, h));
    }

    public void postCoded(String pattern, Handler h) {
        routes.add(new Route("POST", pattern, true, true, h));
    }

    public void getOpen(String pattern, Handler h) {
        routes.add(new Route("GET", pattern, false, false, h));
    }

    public void postOpen(String pattern, Handler h) {
        routes.add(new Route("POST", pattern, false, false, h));
    }

    // ---- answers

    /** A JSON object from key/value pairs; null values are left out. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    /** The object with "errors": [] added (for models that extend Response). */
    public static JsonObject ok(JsonObject o) {
        o.add("errors", new JsonArray());
        return o;
    }

    public static JsonObject ok() {
        return ok(new JsonObject());
    }

    /** {"errors":[{"code":code,"message":message}]} with o's other keys, HTTP 200. */
    public static JsonObject refuse(JsonObject o, int code, String message) {
        JsonArray errors = new JsonArray();
        errors.add(obj("code", code, "message", message));
        o.add("errors", errors);
        return o;
    }

    public static JsonObject refuse(int code, String message) {
        return refuse(new JsonObject(), code, message);
    }

    public static ApiException fail(int status, String message) {
        return new ApiException(status, message);
    }

    // ---- serving

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        String method = ex.getRequestMethod();
        String rawPath = ex.getRequestURI().getRawPath();
        try {
            String[] path = split(rawPath);
            for (int i = 0; i < path.length; i++) path[i] = decode(path[i]);
            byte[] body = ex.getRequestBody().readAllBytes();
            String text = new String(body, StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            JsonObject json = null;
            Map<String, String> form = new LinkedHashMap<>();
            if (type.contains("json") || text.trim().startsWith("{")) {
                json = new JsonParser().parse(text).getAsJsonObject();
            } else if (type.contains("x-www-form-urlencoded")) {
                form = parse(text);
            }
            Route route = null;
            Map<String, String> vars = null;
            boolean known = false;
            for (Route r : routes) {
                Map<String, String> m = r.match(path);
                if (m == null) continue;
                known = true;
                if (r.method.equals(method)) {
                    route = r;
                    vars = m;
                    break;
                }
            }
            if (route == null) {
                throw fail(known ? 405 : 404, (known ? "Method not allowed: " : "Unknown path: ") + method + " " + rawPath);
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
            Req req = new Req(method, rawPath, vars, parse(ex.getRequestURI().getRawQuery()), form, json, token);
            synchronized (store) {
                req.user = store.userByToken(token);
                if (route.session && req.user == null) {
                    if (!route.coded) throw fail(401, "Требуется авторизация");
                    out = refuse(E_UNAUTHORIZED, "Требуется авторизация");
                } else {
                    out = route.handler.handle(req);
                }
            }
        } catch (ApiException e) {
            status = e.status;
            out = obj("message", e.getMessage());
        } catch (Exception e) {
            status = 500;
            out = obj("message", "Server error: " + e);
            e.printStackTrace();
        }
        byte[] bytes = GSON.toJson(out instanceof JsonElement ? out : GSON.toJsonTree(out)).getBytes(StandardCharsets.UTF_8);
        if (verbose) System.out.println(method + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String[] split(String path) {
        String p = path == null ? "" : path.replaceAll("^/+|/+$", "");
        return p.isEmpty() ? new String[0] : p.split("/+");
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) return map;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            map.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
