package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in of the company's attendance API server (the real one can't be had). Plain Java, in memory,
 * seeded from stub-seed.json on the class path; it stores what the app sends and answers from that.
 * Serves every method of api.WorkApi under its own name (the first path segment), lms.php and
 * geofence.php, and the terms pages /terms/{n}.
 *
 * Identity: the header access-token is the member's phone number encoded with
 * app.attendance.UrlTokenCodec. Errors are HTTP 400 (createUser, bad input) / 401 (unknown member) /
 * 403 / 404 with {"message": "..."} (ErrorData).
 *
 * Tests: {@code StubServer server = new StubServer().start(18080); ... server.stop();}
 */
public final class StubServer {

    public static final int PORT = 18080;

    /** One API method: answers a JsonElement, a String (sent as a JSON string) or null (empty 200). */
    interface Route {
        Object handle(Call call);
    }

    /** An error answer: HTTP status with {"message": ...}. */
    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: its path ids, query, JSON body and the member the access-token names. */
    static final class Call {
        final List<String> path;
        final Map<String, String> query;
        final JsonObject body;
        final StubState.Member member;

        Call(List<String> path, Map<String, String> query, JsonObject body, StubState.Member member) {
            this.path = path;
            this.query = query;
            this.body = body;
            this.member = member;
        }

        /** The calling member; 401 without one. */
        StubState.Member me() {
            if (member == null) throw new ApiError(401, "Please log in again: this phone is not registered as a member.");
            return member;
        }

        /** The id path segment. */
        int id() {
            try {
                return Integer.parseInt(path.get(0));
            } catch (RuntimeException e) {
                throw new ApiError(400, "The request has no valid id.");
            }
        }

        String q(String key) { return query.get(key); }

        int qi(String key) {
            try {
                return q(key) == null ? 0 : (int) Double.parseDouble(q(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        LocalDate qdate(String key, LocalDate fallback) {
            LocalDate d = StubState.parseDate(q(key));
            return d == null ? fallback : d;
        }

        /** The JSON body; 400 without one. */
        JsonObject body() {
            if (body == null) throw new ApiError(400, "The request has no content.");
            return body;
        }
    }

    static ApiError fail(int status, String message) { return new ApiError(status, message); }

    private final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    private final StubState state;
    private HttpServer http;
    private ExecutorService executor;

    public StubServer() {
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-seed.json")) {
            if (in == null) throw new IllegalStateException("stub-seed.json is not on the class path");
            state = new StubState(in, Clock.systemDefaultZone());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        new UserRoutes(state).register(routes);
        new CommuteRoutes(state).register(routes);
        new PlanRoutes(state).register(routes);
        new AdminRoutes(state).register(routes);
        new CheckRoutes(state).register(routes);
    }

    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (executor != null) executor.shutdownNow();
        http = null;
    }

    public static void main(String[] args) throws IOException {
        new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("stub server on http://127.0.0.1:" + (args.length > 0 ? args[0] : PORT) + "/");
    }

    // ---- test hooks -------------------------------------------------------------------------------------

    /** The whole in-memory state (members, commutes, requests, plans, acknowledgedPushes, tracking ...). */
    public StubState state() { return state; }

    /** The version getVersion answers; forced = frcYn "Y". */
    public void setVersion(String version, boolean forced) {
        synchronized (state) {
            state.version.addProperty("version", version);
            state.version.addProperty("frcYn", forced ? "Y" : "N");
        }
    }

    /** The server's clock (commute times, "today"); the seed's dates stay where they were put at start. */
    public void setClock(Clock clock) {
        synchronized (state) {
            state.clock = clock;
        }
    }

    /** The commutes recorded for a member, by phone number. */
    public List<StubState.Commute> commutes(String phone) {
        synchronized (state) {
            List<StubState.Commute> out = new ArrayList<>();
            StubState.Member m = state.member(phone);
            for (StubState.Commute c : state.commutes) if (m != null && c.userIdx == m.userIdx) out.add(c);
            return out;
        }
    }

    // ---- HTTP -------------------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String out;
        String type = "application/json; charset=utf-8";
        try {
            List<String> segs = new ArrayList<>();
            for (String s : ex.getRequestURI().getRawPath().split("/")) if (!s.isEmpty()) segs.add(decode(s));
            String name = segs.isEmpty() ? "" : segs.get(0);
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if ("terms".equals(name)) {
                type = "text/html; charset=utf-8";
                out = termsPage(segs.size() > 1 ? segs.get(1) : "");
            } else {
                Route route = routes.get(name);
                if (route == null) throw fail(404, "Unknown API: " + name);
                JsonObject body = null;
                if (!raw.isBlank()) {
                    JsonElement e = JsonParser.parseString(raw);
                    body = e.isJsonObject() ? e.getAsJsonObject() : null;
                }
                Object result;
                synchronized (state) {
                    Call call = new Call(segs.subList(1, segs.size()), query(ex.getRequestURI().getRawQuery()),
                            body, state.memberByToken(ex.getRequestHeaders().getFirst("access-token")));
                    result = route.handle(call);
                }
                out = result == null ? "" : result instanceof String ? gson.toJson(result) : result.toString();
            }
        } catch (ApiError e) {
            status = e.status;
            out = StubState.obj("message", e.getMessage()).toString();
        } catch (RuntimeException e) {
            status = e instanceof com.google.gson.JsonParseException ? 400 : 500;
            out = StubState.obj("message", status == 400 ? "The request content is not valid JSON." : "Server error: " + e).toString();
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private String termsPage(String n) {
        synchronized (state) {
            for (JsonElement t : state.version.getAsJsonArray("terms")) {
                if (String.valueOf(StubState.num(t, "termIdx")).equals(n)) {
                    String title = StubState.str(t, "termNm");
                    return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                            + "</h1><p>These are the " + title.toLowerCase() + " of " + StubState.str(state.company, "compNm")
                            + ". By using YapWork you agree to them.</p></body></html>";
                }
            }
        }
        return "<!DOCTYPE html><html><body><h1>Not found</h1></body></html>";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            q.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
        return q;
    }

    private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    /** Route names the server answers (for checks). */
    List<String> routeNames() {
        List<String> names = new ArrayList<>(routes.keySet());
        names.sort(null);
        return names;
    }
}
