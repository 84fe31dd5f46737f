/*
 * Stand-in for the merchant server that the app talks to (the real one can't be had here).
 * JDK com.sun.net.httpserver on loopback; one handler class per area registers its routes.
 * Started in-process by the tests (port 0 = any free port), or alone by main() on the port from
 * the setting TVSEPAY_SERVER_PORT (system property or environment variable, default 8085).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public final class StubServer {

    /** One endpoint: answers a request; throwing answers 500 with the message. */
    public interface Route {
        Response handle(Request request) throws Exception;
    }

    /** One area of the server (login, products, invoices, ...): registers its routes. */
    public interface Area {
        void register(StubServer server);
    }

    private static final class Entry {
        final String method;   // "GET", "POST" or null for any
        final String path;     // exact path, or a prefix when it ends with '/'
        final boolean auth;    // needs a valid bearer token
        final Route route;

        Entry(String method, String path, boolean auth, Route route) {
            this.method = method;
            this.path = path;
            this.auth = auth;
            this.route = route;
        }

        boolean matches(String m, String p) {
            if (method != null && !method.equalsIgnoreCase(m)) return false;
            String a = p.toLowerCase(), b = path.toLowerCase();
            return b.endsWith("/") ? a.startsWith(b) || a.equals(b.substring(0, b.length() - 1)) : a.equals(b);
        }
    }

    public final Store store;
    private final HttpServer http;
    private final List<Entry> routes = new ArrayList<>();

    private StubServer(Store store, int port) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        for (Area area : Areas.ALL) area.register(this);
    }

    /** Starts a server on loopback with a fresh store seeded from seed.json; port 0 = any free port. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(Store.seeded(), port);
        server.http.start();
        return server;
    }

    /** The address the app's "IP" setting takes: no trailing slash, the code appends "/api/...". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** Registers an endpoint that needs a valid bearer token (a stale one answers 401). */
    public void route(String method, String path, Route route) {
        routes.add(new Entry(method, path, true, route));
    }

    /** Registers an endpoint that anyone may call (login, sign-up, OTP, ...). */
    public void open(String method, String path, Route route) {
        routes.add(new Entry(method, path, false, route));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = new Request(exchange);
            Entry entry = null;
            for (Entry e : routes) {
                if (e.matches(request.method, request.path)) {
                    entry = e;
                    break;
                }
            }
            if (entry == null) {
                response = Response.status(404, "{\"status\":false,\"message\":\"No such endpoint: " + request.path + "\"}");
            } else if (entry.auth && !store.isValidAccessToken(request.bearer())) {
                response = Response.status(401, "{\"Message\":\"Authorization has been denied for this request.\"}");
            } else {
                request.user = store.userForAccessToken(request.bearer());
                response = entry.route.handle(request);
            }
        } catch (Exception e) {
            response = Response.status(500, "{\"status\":false,\"message\":" + Json.GSON.toJson(String.valueOf(e)) + "}");
        }
        byte[] body = response.body;
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        String port = System.getProperty("TVSEPAY_SERVER_PORT", System.getenv().getOrDefault("TVSEPAY_SERVER_PORT", "8085"));
        StubServer server = start(Integer.parseInt(port));
        System.out.println("stand-in merchant server on " + server.baseUrl());
    }
}
