// Stand-in for the app's backend, which can't be had here.
//
// A small HTTP server on 127.0.0.1 (port chosen at start) serving the endpoints the app calls
// (see the inventory's backend survey, section 1), answering in the JSON shapes the app's Gson
// response models read. Accounts, balances, wagers, history, favorites, offers and rewards live in
// memory for the life of the server (StandInState); tracks, races, runners, results, stats and the
// offers catalogue come from data.json beside this file. Start it in-process with
// BackendStandIn.start() (returns "http://127.0.0.1:PORT") and stop it with stop(); main() does the
// same from the command line and prints the URL.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.StandInState.Txn;
import backend.StandInState.User;
import backend.StandInState.Wager;

import static backend.Json.money;
import static backend.Json.o;
import static backend.StandInState.arr;
import static backend.StandInState.str;

public final class BackendStandIn {

    private static BackendStandIn current;

    /** Answers that change as races run carry Poll-Interval (seconds), which the app's pollers read. */
    private static final List<String> LIVE_PATHS = List.of("/adw/todays-tracks", "/adw/cdi/integratedscratch",
            "/adw/legacy/tote/wpsfullpools", "/adw/ami/probables", "/adw/tote/willpays", "/adw/garsalix");

    private final HttpServer server;
    private final ExecutorService executor;
    final StandInState state;
    final String baseUrl;
    private final List<Route> routes = new ArrayList<>();

    /** Starts the stand-in (once; later calls return the same URL) and returns its base URL. */
    public static synchronized String start() {
        if (current == null) {
            try {
                current = new BackendStandIn(loadData());
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
        return current.baseUrl;
    }

    /** Stops the stand-in; the next start() begins again from data.json. */
    public static synchronized void stop() {
        if (current != null) {
            current.server.stop(0);
            current.executor.shutdownNow();
            current = null;
        }
    }

    /** The running stand-in's state (accounts, mails sent), or null when it is stopped. */
    public static synchronized StandInState state() {
        return current == null ? null : current.state;
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(start());
        System.out.flush();
        Runtime.getRuntime().addShutdownHook(new Thread(BackendStandIn::stop));
        Thread.currentThread().join();
    }

    /** data.json: the file named by -Dbackend.standin.data, a class-path copy, or stubs/backend/data.json. */
    private static JsonObject loadData() throws IOException {
        String named = System.getProperty("backend.standin.data");
        if (named != null) return read(Paths.get(named));
        try (InputStream in = BackendStandIn.class.getResourceAsStream("data.json")) {
            if (in != null) return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path file = dir.resolve("stubs/backend/data.json");
            if (Files.exists(file)) return read(file);
        }
        throw new IOException("stubs/backend/data.json not found");
    }

    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private BackendStandIn(JsonObject data) throws IOException {
        state = new StandInState(data);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        authRoutes();
        accountRoutes();
        raceRoutes();
        wagerRoutes();
        fundingRoutes();
        offerRoutes();
        videoRoutes();
        statsRoutes();
        favoriteRoutes();
        server.start();
    }

    // ------------------------------------------------------------------ plumbing

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final boolean auth;
        final Handler handler;

        Route(String method, Pattern path, boolean auth, Handler handler) {
            this.method = method;
            this.path = path;
            this.auth = auth;
            this.handler = handler;
        }
    }

    /** An HTTP error answered as the app's CdiErrorResponse: {"UTS", "Error": {"Description"}, "ErrorCode"}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final int code;
        final JsonObject body;

        Fail(int status, int code, String message) {
            this(status, code, message, null);
        }

        Fail(int status, int code, String message, JsonObject body) {
            super(message);
            this.status = status;
            this.code = code;
            this.body = body;
        }
    }

    static final class Reply {
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] body = new byte[0];
        final Map<String, String> headers = new LinkedHashMap<>();

        static Reply json(int status, JsonElement json) {
            Reply r = new Reply();
            r.status = status;
            r.body = Json.GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Reply text(int status, String contentType, String text) {
            Reply r = new Reply();
            r.status = status;
            r.contentType = contentType;
            r.body = text.getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Reply redirect(String location) {
            Reply r = text(302, "text/plain; charset=utf-8", "");
            r.headers.put("Location", location);
            return r;
        }
    }

    /** A request: query, form or JSON body parameters together, the path's groups, the caller. */
    static final class Req {
        String method;
        String path;
        final Map<String, String> params = new LinkedHashMap<>();
        JsonObject json;
        Matcher match;
        User user;
        String token;
        HttpExchange exchange;

        String g(int group) {
            return match.group(group);
        }

        /** A parameter; the app sends isFinal/postAction as query parameters, a header works too. */
        String p(String key) {
            String v = params.get(key);
            if (v == null) v = exchange.getRequestHeaders().getFirst(key);
            return v;
        }

        String need(String key) {
            String v = p(key);
            if (v == null || v.isBlank()) throw new Fail(400, 400, "Missing parameter " + key);
            return v.trim();
        }

        int needInt(String key) {
            try {
                return Integer.parseInt(need(key));
            } catch (NumberFormatException e) {
                throw new Fail(400, 400, "Parameter " + key + " is not a number");
            }
        }

        User me() {
            return user;
        }
    }

    private void on(String method, String path, boolean auth, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), auth, handler));
    }

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = parse(ex);
            Route route = null;
            boolean pathKnown = false;
            for (Route candidate : routes) {
                Matcher m = candidate.path.matcher(r.path);
                if (m.matches()) {
                    pathKnown = true;
                    if (candidate.method.equals(r.method)) {
                        route = candidate;
                        r.match = m;
                        break;
                    }
                }
            }
            if (route == null) {
                throw new Fail(pathKnown ? 405 : 404, pathKnown ? 405 : 404, (pathKnown ? "Method not allowed: " : "Not found: ") + r.method + " " + r.path);
            }
            synchronized (state) {
                String sent = ex.getRequestHeaders().getFirst("authorization");
                JsonObject payload = state.verifyToken(sent);
                if (payload != null) {
                    r.user = state.user(payload.get("sub").getAsString());
                    r.token = sent.replace("Bearer", "").trim();
                }
                if (route.auth && r.user == null) {
                    throw new Fail(401, 401, sent == null ? "Not logged in" : "The session has expired");
                }
                reply = toReply(route.handler.handle(r));
                for (String live : LIVE_PATHS) {
                    if (r.path.startsWith(live) && reply.status == 200) reply.headers.put("Poll-Interval", "30");
                }
                if (r.user != null && !reply.headers.containsKey("authorization")) {
                    reply.headers.put("authorization", refreshed(r));
                }
            }
        } catch (Fail f) {
            JsonObject body = f.body != null ? f.body : o("UTS", Instant.now().toString(),
                    "Error", o("Description", f.getMessage()), "ErrorCode", f.code);
            reply = Reply.json(f.status, body);
        } catch (Exception e) {
            reply = Reply.json(500, o("UTS", Instant.now().toString(), "Error", o("Description", String.valueOf(e)), "ErrorCode", 500));
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    /** The caller's token back, or a new one when it is past half its life or the password changed. */
    private String refreshed(Req r) {
        JsonObject payload = state.verifyToken(r.token);
        if (payload == null) return state.issueToken(r.user);
        long left = payload.get("exp").getAsLong() - System.currentTimeMillis() / 1000;
        return left < StandInState.TOKEN_SECONDS / 2 ? state.issueToken(r.user) : r.token;
    }

    private static Reply toReply(Object out) {
        if (out instanceof Reply) return (Reply) out;
        if (out instanceof String) return Reply.text(200, "text/plain; charset=utf-8", (String) out);
        return Reply.json(200, Json.el(out));
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.exchange = ex;
        r.method = ex.getRequestMethod().toUpperCase(Locale.US);
        r.path = ex.getRequestURI().getPath();
        form(ex.getRequestURI().getRawQuery(), r.params);
        byte[] raw = ex.getRequestBody().readAllBytes();
        String body = new String(raw, StandardCharsets.UTF_8).trim();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.US);
        if (!body.isEmpty() && (type.contains("json") || body.startsWith("{"))) {
            try {
                r.json = JsonParser.parseString(body).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) r.params.putIfAbsent(e.getKey(), e.getValue().getAsString());
                }
            } catch (RuntimeException e) {
                throw new Fail(400, 400, "The body is not JSON");
            }
        } else if (!body.isEmpty()) {
            form(body, r.params);
        }
        return r;
    }

    private static void form(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.putIfAbsent(k, v);
        }
    }

    // ------------------------------------------------------------------ shared helpers

    private JsonObject trackOr404(String brisCode) {
        JsonObject t = state.track(brisCode);
        if (t == null) throw new Fail(404, 404, "No track " + brisCode + " today");
        return t;
    }

    private JsonObject trackOfType(String brisCode, String type) {
        JsonObject t = trackOr404(brisCode);
        if (type != null && !sameType(t, type)) throw new Fail(404, 404, "Track " + brisCode + " does not run " + type);
        return t;
    }

    /** The type given as name ("Thoroughbred"), code ("TB") or number ("1"/"100"). */
    private static boolean sameType(JsonObject track, String type) {
        String name = str(track, "type");
        String t = type.trim();
        return name.equalsIgnoreCase(t) || typeCode(name).equalsIgnoreCase(t)
                || String.valueOf(typeValue(name)).equals(t) || String.valueOf(typeValue(name) * 100).equals(t)
                || ("Greyhound".equals(name) && "400".equals(t));
    }

    static String typeCode(String typeName) {
        switch (typeName) {
            case "Harness": return "HS";
            case "Greyhound": return "GH";
            default: return "TB";
        }
    }

    private static int typeValue(String typeName) {
        switch (typeName) {
            case "Harness": return 2;
            case "Greyhound": return 4;
            default: return 1;
        }
    }

    private JsonObject raceOr404(JsonObject track, String number) {
        JsonObject race;
        try {
            race = state.race(track, Integer.parseInt(number.trim()));
        } catch (NumberFormatException e) {
            race = null;
        }
        if (race == null) throw new Fail(404, 404, "No race " + number + " at " + str(track, "brisCode"));
        return race;
    }

    private JsonObject stateRules(String code) {
        for (JsonElement e : state.data.getAsJsonArray("states")) {
            if (str(e.getAsJsonObject(), "stateCode").equalsIgnoreCase(code)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject stateOfZip(String zip) {
        for (JsonElement e : state.data.getAsJsonArray("states")) {
            if (e.getAsJsonObject().getAsJsonObject("zips").has(zip)) return e.getAsJsonObject();
        }
        return null;
    }

    private String config(String key) {
        JsonElement v = state.data.getAsJsonObject("config").get(key);
        if (v == null) return null;
        String s = v.getAsString();
        return s.startsWith("/") ? baseUrl + s : s;
    }

    private boolean passwordOk(String password) {
        return password != null && Pattern.compile(state.data.getAsJsonObject("config").get("user_pw_regex").getAsString()).matcher(password).matches();
    }

    private static BigDecimal amount(String text) {
        if (text == null) return null;
        try {
            return new BigDecimal(text.replace("$", "").replace(",", "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** yyyy-MM-dd from yyyy-MM-dd, MM/dd/yyyy or MMddyyyy; null when it is none of them. */
    private static String isoDate(String text) {
        if (text == null) return null;
        String t = text.trim();
        for (String f : new String[] {"yyyy-MM-dd", "MM/dd/yyyy", "M/d/yyyy", "MM-dd-yyyy", "MMddyyyy", "yyyyMMdd"}) {
            try {
                return LocalDate.parse(t, DateTimeFormatter.ofPattern(f)).toString();
            } catch (RuntimeException ignored) {
                // next form
            }
        }
        return null;
    }

    private static String dollars(long amount) {
        return "$" + String.format(Locale.US, "%,d", amount);
    }

    private String personName(long id) {
        JsonObject p = state.person(id);
        return p == null ? null : str(p, "firstName") + " " + str(p, "lastName");
    }

    private static String html(String title, String body) {
        return "<!doctype html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    // ------------------------------------------------------------------ auth, registration, configuration

    private JsonObject authenticateResponse(User u) {
        return o("firstName", u.firstName, "lastName", u.lastName, "email", u.email, "wagerGeoCheck", false,
                "state", u.state, "camId", u.camId, "hasFrozenWager", false);
    }

    private Reply loggedIn(User u, JsonObject body) {
        Reply reply = Reply.json(200, body);
        reply.headers.put("authorization", state.issueToken(u));
        return reply;
    }

    private void authRoutes() {
        on("POST", "/adw/login", false, r -> {
            String name = r.need("camUsername");
            String password = r.need("camPassword");
            User u = state.user(name);
            // ErrorCode is what the app's LoginErrors reads: 1 wrong credentials, 2 locked out, 3 state not allowed.
            if (u != null && u.failedLogins >= 5) throw new Fail(400, 2, "The account is locked; reset the password to unlock it");
            if (u == null || !u.password.equals(password)) {
                if (u != null) u.failedLogins++;
                throw new Fail(400, 1, "The username or password is incorrect");
            }
            u.failedLogins = 0;
            JsonObject rules = stateRules(u.state);
            if (rules != null && !rules.get("allowedState").getAsBoolean()) throw new Fail(400, 3, "Sign-in is not available in " + u.state);
            if (u.mfaPasscode != null) {
                String id = UUID.randomUUID().toString();
                state.mfaPending.put(id, new String[] {u.username, "3"});
                state.outbox.add("To: " + u.email + " | Your sign-in code is " + u.mfaPasscode);
                JsonObject body = authenticateResponse(u);
                body.addProperty("mfaAuthorizationId", id);
                body.addProperty("mfaStatus", "MFA_REQUIRED");
                return body;
            }
            return loggedIn(u, authenticateResponse(u));
        });

        on("POST", "/adw/login/mfa", false, r -> {
            String id = r.need("mfaAuthorizationId");
            String passcode = r.need("passcode");
            String[] pending = state.mfaPending.get(id);
            if (pending == null) throw mfaFail("OTP_EXPIRED", "The code has expired; sign in again.", 0);
            User u = state.user(pending[0]);
            if (u.mfaPasscode.equals(passcode)) {
                state.mfaPending.remove(id);
                JsonObject info = state.userInfo(u);
                for (Map.Entry<String, JsonElement> e : authenticateResponse(u).entrySet()) info.add(e.getKey(), e.getValue());
                return loggedIn(u, info);
            }
            int left = Integer.parseInt(pending[1]) - 1;
            if (left <= 0) {
                state.mfaPending.remove(id);
                throw mfaFail("TOO_MANY_ATTEMPTS", "Too many wrong codes; sign in again.", 0);
            }
            pending[1] = String.valueOf(left);
            throw mfaFail("WRONG_OTP", "The code is not right.", left);
        });

        on("POST", "/adw/account/password/requestEmail", false, r -> {
            String lastName = r.need("lastname");
            String dob = isoDate(r.need("dob"));
            String ssn4 = r.need("ss4");
            for (User u : state.users.values()) {
                if (u.lastName.equalsIgnoreCase(lastName) && u.dob.equals(dob) && u.ssn != null && u.ssn.endsWith(ssn4)) {
                    String urid = UUID.randomUUID().toString();
                    state.resetTokens.put(urid, u.username);
                    // The app's own reset link (ZalrolinDrawerActivity.processDeepLink), on the app's base address.
                    state.outbox.add("To: " + u.email + " | Reset your password: " + baseUrl + "/bet/password/reset?usrnm="
                            + java.net.URLEncoder.encode(u.username, StandardCharsets.UTF_8) + "&urid=" + urid);
                    return o("ErrorCode", null);
                }
            }
            return o("Error", o("Description", "No account matches the details given"), "ErrorCode", "1010");
        });

        on("POST", "/adw/account/password/reset", false, r -> {
            String password = r.need("newpassword");
            String urid = r.need("urid");
            User u = state.user(state.resetTokens.get(urid));
            // ErrorCode as the app's ResetPasswordErrors reads it: 6 bad reset code, 1 password used before.
            if (u == null) return o("Error", o("Description", "The reset link is not valid or was used"), "ErrorCode", 6);
            if (password.equals(u.password)) return o("Error", o("Description", "Choose a password you have not used before"), "ErrorCode", 1);
            if (!passwordOk(password)) return o("Error", o("Description", config("user_pw_rules_text")), "ErrorCode", 2);
            u.password = password;
            u.tokenVersion++;
            u.failedLogins = 0;
            state.resetTokens.remove(urid);
            return o("response", "SUCCESS");
        });

        Handler prospect = r -> {
            String id = r.match.groupCount() > 0 && r.g(1) != null ? r.g(1) : r.p("uuid");
            boolean isFinal = "true".equalsIgnoreCase(r.p("isFinal"));
            JsonObject saved = id == null ? null : state.prospects.get(id);
            if (id != null && saved == null && r.match.groupCount() > 0 && r.g(1) != null && isFinal) {
                throw new Fail(404, 404, "No prospect " + id);
            }
            if (saved == null) {
                if (id == null) id = UUID.randomUUID().toString();
                saved = o("uuid", id, "status", "PROSPECT");
                state.prospects.put(id, saved);
            }
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                if (!e.getKey().equals("isFinal")) saved.addProperty(e.getKey(), e.getValue());
            }
            if (str(saved, "email") == null || !str(saved, "email").contains("@")) throw new Fail(400, 400, "A valid email is required");
            if (!isFinal) return o("uuid", id, "registrationStatusId", "PROSPECT");
            String result = register(saved);
            saved.addProperty("status", result);
            User created = state.user(str(saved, "camUserName"));
            return o("uuid", id, "registrationStatusId", result,
                    "camGlobalId", "SUCCESS".equals(result) ? String.valueOf(created.camId) : null);
        };
        on("POST", "/adw/registration/prospect", false, prospect);
        on("POST", "/adw/registration/prospect/([^/]+)", false, prospect);

        on("GET", "/adw/registration/location", false, r -> {
            String zip = r.p("zip");
            String code = r.p("stateCode");
            if ((zip == null || zip.isBlank()) && (code == null || code.isBlank())) throw new Fail(400, 400, "stateCode or zip is required");
            JsonObject rules = zip != null && !zip.isBlank() ? stateOfZip(zip.trim()) : stateRules(code.trim());
            if (rules == null) {
                return o("zip", zip, "stateCode", code, "countryCode", "US", "allowedZip", false, "allowedState", false, "allowedWager", false);
            }
            boolean allowed = rules.get("allowedState").getAsBoolean();
            return o("zip", zip, "city", zip == null ? null : str(rules.getAsJsonObject("zips"), zip.trim()),
                    "stateCode", str(rules, "stateCode"), "stateLabel", str(rules, "stateLabel"),
                    "minAge", rules.get("minAge").getAsInt(), "countryCode", "US", "ssnLength", rules.get("ssnLength").getAsInt(),
                    "allowedZip", zip == null ? null : allowed, "allowedState", allowed,
                    "allowedWager", rules.get("allowedWager").getAsBoolean());
        });

        on("POST", "/api/pam/id-scan", false, r -> {
            JsonObject saved = state.prospects.get(r.need("uuid"));
            if (saved == null) throw new Fail(404, 404, "No prospect " + r.p("uuid"));
            boolean ok = isImage(r.p("frontImageBase64")) && isImage(r.p("backImageBase64"));
            saved.addProperty("idScanned", ok);
            return o("result", ok);
        });

        on("GET", "/adw/ami/cdi/getconfiguration", false, r -> {
            JsonObject out = new JsonObject();
            for (String key : r.need("configKey").split(":")) {
                JsonElement v = state.data.getAsJsonObject("config").get(key);
                if (v == null) continue;
                if (v.getAsJsonPrimitive().isNumber()) out.add(key, v);
                else out.addProperty(key, config(key));
            }
            if (out.size() == 0) throw new Fail(404, 404, "No configuration " + r.p("configKey"));
            return out;
        });

        on("GET", "/adw/cdi/getfeaturetoggles", false, r -> o("featureToggles", state.data.getAsJsonObject("featureToggles")));

        on("GET", "/adw/ami/zendesk/messengerjwt", true, r -> state.issueToken(r.me()));

        on("POST", "/event", false, r -> {
            JsonObject event = r.json != null ? r.json : Json.o("params", r.params);
            state.events.add(event);
            return o("sessionId", r.p("sessionId") != null ? r.p("sessionId") : UUID.randomUUID().toString());
        });

        // Test aid: the mails the stand-in "sent" (reset links, sign-in codes), oldest first.
        on("GET", "/stand-in/outbox", false, r -> Json.a(state.outbox));
        on("GET", "/bet/password/reset", false, r -> Reply.text(200, "text/html; charset=utf-8",
                html("Reset password", "<p>Open this link in the app. Token: " + r.need("urid") + "</p>")));
        on("GET", "/share/bet", false, r -> Reply.text(200, "text/html; charset=utf-8", html("Share your bet", "<p>Shared bet</p>")));
        on("GET", "/account/delete", false, r -> Reply.text(200, "text/html; charset=utf-8", html("Delete account", "<p>Call us to close your account.</p>")));
    }

    private static Fail mfaFail(String status, String message, int attemptsLeft) {
        return new Fail(400, 400, message, o("mfaStatus", status, "mfaMessage", message, "mfaAttemptsRemaining", attemptsLeft,
                "wagerGeoCheck", false, "frozenWager", false));
    }

    private static boolean isImage(String base64) {
        if (base64 == null || base64.isBlank()) return false;
        try {
            return java.util.Base64.getMimeDecoder().decode(base64.trim()).length > 0;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** Final registration: the status id the app reads (SUCCESS or a RegistrationErrors code). */
    private String register(JsonObject p) {
        String username = str(p, "camUserName");
        String password = str(p, "password");
        if (username == null || username.isBlank() || password == null) return "SOFT_FAIL";
        if (state.user(username) != null) return "USERNAME_EXISTS";
        String ssn = str(p, "ssn") == null ? "" : str(p, "ssn").replaceAll("\\D", "");
        for (User u : state.users.values()) {
            if (u.email.equalsIgnoreCase(str(p, "email")) || (!ssn.isEmpty() && ssn.equals(u.ssn))) return "ACCOUNT_EXISTS";
        }
        if (!passwordOk(password)) return "SOFT_FAIL";
        String dob = isoDate(str(p, "dob"));
        if (dob == null || ssn.length() < 4) return "SOFT_FAIL";
        JsonObject rules = str(p, "state") == null ? null : stateRules(str(p, "state"));
        if (rules == null || !rules.get("allowedState").getAsBoolean()) return "HARD_FAIL";
        if (LocalDate.parse(dob).plusYears(rules.get("minAge").getAsInt()).isAfter(LocalDate.now())) return "HARD_FAIL";
        // The identity check finds no home at a post office box: it asks for a scan of the ID (POST /api/pam/id-scan) first.
        String address = str(p, "address1") == null ? "" : str(p, "address1").replaceAll("[.\\s]", "");
        if (address.regionMatches(true, 0, "POBox", 0, 5) && !(p.has("idScanned") && p.get("idScanned").getAsBoolean())) return "SOFT_FAIL_IDSCAN";
        User u = new User();
        u.username = username;
        u.password = password;
        u.camId = state.nextCamId();
        u.accountNumber = String.valueOf(u.camId);
        u.firstName = str(p, "firstName");
        u.lastName = str(p, "lastName");
        u.email = str(p, "email");
        u.phone = str(p, "phone");
        u.address1 = str(p, "address1");
        u.address2 = str(p, "address2");
        u.city = str(p, "city");
        u.state = str(p, "state");
        u.zip = str(p, "zipCode");
        u.dob = dob;
        u.ssn = ssn;
        u.balance = BigDecimal.ZERO.setScale(2);
        state.users.put(username.toLowerCase(Locale.US), u);
        String promo = str(p, "promoCode");
        JsonObject offer = promo == null ? null : offerByCode(promo);
        if (offer != null) claim(u, offer);
        return "SUCCESS";
    }

    // ------------------------------------------------------------------ account

    private static JsonObject myAccount(User u, String message) {
        return o("accountNumber", u.accountNumber, "username", u.username, "email", u.email, "phone", u.phone,
                "address1", u.address1, "address2", u.address2, "city", u.city, "state", u.state, "zip", u.zip,
                "message", message, "errorCode", 0);
    }

    private void accountRoutes() {
        on("GET", "/adw/ami/account/getMyAccount", true, r -> myAccount(r.me(), null));

        on("POST", "/adw/ami/account/updateMyAccount", true, r -> {
            User u = r.me();
            if (r.p("email") != null) {
                if (!u.password.equals(r.p("password"))) throw new Fail(400, 2001, "The password is incorrect");
                String email = r.need("email");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, 2002, "Enter a valid email address");
                u.email = email;
                u.emailVerified = false;
                String token = UUID.randomUUID().toString();
                state.emailTokens.put(token, u.username);
                state.outbox.add("To: " + email + " | Confirm your email: " + baseUrl + "/adw/ami/account/" + token + "/getEmailVerification");
                return myAccount(u, "SUCCESS");
            }
            if (r.p("currentPassword") != null) {
                if (!u.password.equals(r.p("currentPassword"))) throw new Fail(400, 2001, "The current password is incorrect");
                String password = r.need("password");
                if (!passwordOk(password)) throw new Fail(400, 2003, config("user_pw_rules_text"));
                if (password.equals(u.password)) throw new Fail(400, 2004, "The new password must differ from the current one");
                u.password = password;
                u.tokenVersion++;
                return myAccount(u, "SUCCESS");
            }
            if (r.p("phone") != null) {
                String phone = r.need("phone").replaceAll("\\D", "");
                if (phone.length() != 10) throw new Fail(400, 2005, "Enter a 10-digit phone number");
                u.phone = phone;
                return myAccount(u, "SUCCESS");
            }
            if (r.p("pin") != null) {
                if (u.pin != null && !u.pin.equals(r.p("currentPin"))) throw new Fail(400, 2006, "The current PIN is incorrect");
                String pin = r.need("pin");
                if (!pin.matches("\\d{4}")) throw new Fail(400, 2007, "The PIN must have 4 digits");
                u.pin = pin;
                return myAccount(u, "SUCCESS");
            }
            throw new Fail(400, 400, "Nothing to update");
        });

        // The path carries the token of the confirmation mail; the app refetches the account on "SUCCESS".
        on("GET", "/adw/ami/account/([^/]+)/getEmailVerification", true, r -> {
            User u = r.me();
            if (!u.username.equals(state.emailTokens.get(r.g(1)))) {
                JsonObject body = myAccount(u, "INVALID_TOKEN");
                body.addProperty("errorCode", 1);
                return body;
            }
            state.emailTokens.remove(r.g(1));
            u.emailVerified = true;
            return myAccount(u, "SUCCESS");
        });

        on("POST", "/adw/account/updateSsn", true, r -> {
            User u = r.me();
            String camId = r.p("camId");
            if (camId != null && !camId.isBlank() && !camId.equals(String.valueOf(u.camId))) throw new Fail(403, 403, "Not your account");
            String ssn = r.need("ssn5").replaceAll("[\\s-]", "");
            if (!ssn.matches("\\d{4,9}")) return o("responseCode", "1", "responseString", "The SSN is not valid", "updateSucceeded", false);
            if (u.ssn == null || u.ssn.length() < ssn.length()) u.ssn = ssn;
            else if (!u.ssn.endsWith(ssn)) return o("responseCode", "2", "responseString", "The SSN does not match our records", "updateSucceeded", false);
            return o("responseCode", "0", "responseString", "SUCCESS", "updateSucceeded", true);
        });

        on("GET", "/adw/account/balance", true, r -> {
            User u = r.me();
            state.settle(u);
            return o("AccountBalance", o("Account", u.accountNumber, "Balance", money(u.balance)));
        });

        on("GET", "/adw/ami/account/history", true, r -> {
            User u = r.me();
            state.settle(u);
            LocalDate from = LocalDate.parse(r.need("startDate"));
            LocalDate to = LocalDate.parse(r.need("endDate"));
            int offsetHours = r.p("utcOffset") == null ? 0 : Integer.parseInt(r.p("utcOffset").trim());
            ZoneOffset zone = ZoneOffset.ofHours(Math.max(-18, Math.min(18, offsetHours)));
            long start = from.atStartOfDay().toInstant(zone).toEpochMilli();
            long end = to.plusDays(1).atStartOfDay().toInstant(zone).toEpochMilli();
            List<JsonObject> items = new ArrayList<>();
            for (Txn t : u.history) if (t.time >= start && t.time < end) items.add(transaction(t));
            for (Wager w : u.wagers) if (w.time >= start && w.time < end) items.add(transaction(w));
            items.sort(Comparator.comparingLong((JsonObject j) -> j.get("dateTime").getAsLong()).reversed());
            int page = r.p("page") == null ? 0 : Math.max(0, Integer.parseInt(r.p("page").trim()));
            int size = 20;
            int from0 = Math.min(items.size(), page * size);
            int to0 = Math.min(items.size(), from0 + size);
            return o("accountTransactionList", items.subList(from0, to0), "nextPage", to0 < items.size() ? String.valueOf(page + 1) : null);
        });

        on("GET", "/adw/wager/gettodaysbets", true, r -> {
            User u = r.me();
            state.settle(u);
            List<JsonObject> today = new ArrayList<>();
            for (Wager w : u.wagers) if (state.raceDate.equals(w.raceDate)) today.add(todayWager(w));
            today.sort(Comparator.comparingLong((JsonObject j) -> j.get("datetime").getAsLong()).reversed());
            return o("todaysWagers", today);
        });

        on("GET", "/adw/track/([^/]+)/race/(\\d+)/finishorder/([^/]+)", false, r -> {
            JsonObject race = raceOr404(trackOr404(r.g(1)), r.g(2));
            List<String> order = state.finishOrder(race);
            boolean today = state.raceDate.equals(isoDate(r.g(3)));
            return o("message", today && !order.isEmpty() ? String.join("-", order) : "Not available.");
        });
    }

    private static JsonObject transaction(Txn t) {
        return o("transactionId", t.id, "category", t.category, "transactionType", t.type, "title", t.title,
                "dateTime", t.time, "profitLoss", money(t.amount), "typeStatus", t.status, "status", t.status, "reason", t.reason);
    }

    private boolean cancelAllowed(Wager w) {
        JsonObject race = state.race(state.track(w.brisCode), w.race);
        return "placed".equals(w.status) && race != null && "OPEN".equals(state.raceStatus(race));
    }

    private static String wagerStatus(Wager w) {
        switch (w.status) {
            case "paid": return "complete";
            case "canceled": return "cancelled";
            default: return "accepted";
        }
    }

    private JsonObject transaction(Wager w) {
        BigDecimal net = w.payout.add(w.refund).subtract(w.cost);
        return o("transactionId", w.serial, "category", "wager", "transactionType", "Wager", "title", w.trackName,
                "dateTime", w.time, "race", String.valueOf(w.race), "runners", w.runList, "betTypeCode", w.betCode,
                "brisCode", w.brisCode, "trackType", w.trackType, "atabCode", w.atabCode, "eventDate", w.raceDate,
                "typeStatus", wagerStatus(w), "status", w.status, "wagerAmount", money(w.amount), "debitAmount", money(w.cost),
                "refundAmount", money(w.refund), "payout", money(w.payout), "profitLoss", money("placed".equals(w.status) ? w.cost.negate() : net),
                "cancelAllowed", cancelAllowed(w), "betShare", false, "frozenWager", false, "conditionalWager", false);
    }

    private JsonObject todayWager(Wager w) {
        return o("serialNumber", w.serial, "ticketNumber", w.ticket, "datetime", w.time, "betTime", w.time,
                "trackName", w.trackName, "race", String.valueOf(w.race), "raceNumbers", String.valueOf(w.race),
                "brisCode", w.brisCode, "trackType", w.trackType, "eventCode", w.atabCode, "eventDate", w.raceDate,
                "poolType", w.betCode, "baseBetCode", w.betCode, "runnersList", w.runList, "status", w.status,
                "baseAmount", w.amount, "costPerBet", money(w.amount), "totalCost", w.cost, "amount", w.amount,
                "refundAmount", w.refund, "payoutAmount", w.payout, "winnings", w.payout, "cancelAllowed", cancelAllowed(w),
                "betShare", false, "frozenWager", false, "futureWager", false);
    }

    // ------------------------------------------------------------------ tracks, races, tote, results

    private int currentRace(JsonObject track) {
        int last = 0;
        for (JsonElement e : track.getAsJsonArray("races")) {
            JsonObject race = e.getAsJsonObject();
            last = race.get("number").getAsInt();
            if (!"OFFICIAL".equals(state.raceStatus(race))) return last;
        }
        return last;
    }

    private JsonObject raceSummary(JsonObject track, JsonObject race) {
        int n = race.get("number").getAsInt();
        return o("raceNumber", n, "currentRace", n == currentRace(track), "raceDate", state.raceDate,
                "postTimeStamp", state.postMillis(race), "mtp", state.mtp(race), "status", state.raceStatus(race),
                "distance", str(race, "distance"), "surface", str(race, "surface"), "surfaceLabel", str(race, "surfaceLabel"),
                "ageRestrictions", str(race, "ageRestrictions"), "sexRestrictions", str(race, "sexRestrictions"),
                "raceDescription", str(race, "raceDescription"), "formattedPurse", dollars(race.get("purse").getAsLong()),
                "raceType", str(race, "raceType"), "gait", str(race, "gait"), "maxClaimPrice", str(race, "maxClaimPrice"),
                "country", str(track, "country"), "hasExpertPick", race.has("expertPick"), "hasBrisPick", false);
    }

    private JsonObject trackSummary(JsonObject track) {
        List<JsonObject> races = new ArrayList<>();
        boolean open = false;
        for (JsonElement e : track.getAsJsonArray("races")) {
            races.add(raceSummary(track, e.getAsJsonObject()));
            open |= "OPEN".equals(state.raceStatus(e.getAsJsonObject()));
        }
        return o("brisCode", str(track, "brisCode"), "name", str(track, "name"), "type", str(track, "type"),
                "status", open ? "OPEN" : "CLOSED", "currentRaceNumber", currentRace(track),
                "surfaceConditions", track.get("surfaceConditions"), "races", races, "featured", track.get("featured"));
    }

    private boolean shownIn(JsonObject track, String stateCode) {
        if (stateCode == null || stateCode.isBlank()) return true;
        for (JsonElement e : arr(track, "restrictedStates")) if (e.getAsString().equalsIgnoreCase(stateCode.trim())) return false;
        return true;
    }

    private static String expertRank(JsonObject race, String programNumber) {
        JsonArray picks = race.has("expertPick") ? race.getAsJsonObject("expertPick").getAsJsonArray("picks") : new JsonArray();
        for (int i = 0; i < picks.size(); i++) if (picks.get(i).getAsString().equals(programNumber)) return String.valueOf(i + 1);
        return null;
    }

    /** Rank (1 = best) of a runner's rating `index` (0 speed, 1 class, 2 pace, 3 last class, 4 prime power) in its race. */
    private static int rank(JsonObject race, JsonObject runner, int index) {
        double mine = runner.getAsJsonArray("ratings").get(index).getAsDouble();
        int rank = 1;
        for (JsonObject other : StandInState.runners(race)) {
            if (!StandInState.scratched(other) && other.getAsJsonArray("ratings").get(index).getAsDouble() > mine) rank++;
        }
        return rank;
    }

    private JsonObject tbStats(JsonObject race, JsonObject runner) {
        JsonArray rt = runner.getAsJsonArray("ratings");
        int speed = rt.get(0).getAsInt();
        double cls = rt.get(1).getAsDouble();
        int pace = rt.get(2).getAsInt();
        return o("speedStats", o("averageSpeed", speed, "averageSpeedRank", rank(race, runner, 0), "averageSpeedSortOrder", rank(race, runner, 0),
                        "averageSpeedLast3", speed - 1, "averageSpeedLast3Rank", rank(race, runner, 0), "averageSpeedLast3SortOrder", rank(race, runner, 0),
                        "bestSpeedAtDistance", speed + 2, "speedPoints", Math.max(0, (speed - 75) / 3)),
                "classStats", o("averageClass", cls, "averageClassRank", rank(race, runner, 1), "averageClassSortOrder", rank(race, runner, 1),
                        "lastClass", rt.get(3).getAsDouble(), "lastClassRank", rank(race, runner, 3), "lastClassSortOrder", rank(race, runner, 3),
                        "primePower", rt.get(4).getAsDouble(), "primePowerRank", rank(race, runner, 4), "primePowerSortOrder", rank(race, runner, 4)),
                "paceStats", o("averagePaceE1", pace, "averagePaceE1Rank", rank(race, runner, 2), "averagePaceE1SortOrder", rank(race, runner, 2),
                        "averagePaceE2", pace - 2, "averagePaceLP", pace - 5),
                "priorRunStyle", rank(race, runner, 2) == 1 ? "E" : "S", "runStyleSortOrder", rank(race, runner, 2));
    }

    private JsonObject hsStats(JsonObject race, JsonObject runner) {
        JsonArray rt = runner.getAsJsonArray("ratings");
        return o("speedStats", o("averageSpeed", rt.get(0).getAsInt(), "averageSpeedRank", rank(race, runner, 0), "bestSpeed", rt.get(0).getAsInt() + 2),
                "classStats", o("averageClass", rt.get(1).getAsDouble(), "averageClassRank", rank(race, runner, 1),
                        "lastClass", rt.get(3).getAsDouble(), "lastClassRank", rank(race, runner, 3)),
                "paceStats", o("earlyPace", rt.get(2).getAsDouble(), "earlyPaceRank", rank(race, runner, 2), "latePace", rt.get(2).getAsDouble() - 3));
    }

    private JsonObject entryBase(JsonObject track, JsonObject race, JsonObject runner, int index) {
        String pn = str(runner, "programNumber");
        long brisId = runner.get("brisId").getAsLong();
        JsonObject trainer = runner.has("trainerId") ? state.person(runner.get("trainerId").getAsLong()) : null;
        List<String> good = new ArrayList<>();
        List<String> bad = new ArrayList<>();
        for (JsonElement a : arr(runner, "angles")) good.add(angleText(a.getAsString()));
        if (rank(race, runner, 0) == StandInState.runners(race).size()) bad.add("Lowest speed figure in the field");
        String type = str(track, "type");
        return o("startId", brisId * 10 + race.get("number").getAsInt(), "postPosition", index + 1, "programNumber", pn,
                "sortableProgramNumber", Float.parseFloat(pn.replaceAll("\\D", "")), "bettingInterest", Integer.parseInt(pn.replaceAll("\\D", "")),
                "morningLineOdds", str(runner, "morningLineOdds"), "yob", str(runner, "yob"), "whelpDate", str(runner, "whelpDate"),
                "color", str(runner, "color"), "colorDescription", str(runner, "colorDescription"), "sex", str(runner, "sex"),
                "equipment", "Thoroughbred".equals(type) ? "b" : "", "medication", "Thoroughbred".equals(type) ? "L" : "",
                "formattedMedication", "Thoroughbred".equals(type) ? "Lasix" : "",
                "trainerId", trainer == null ? null : trainer.get("id").getAsLong(), "trainerName", trainer == null ? null : personName(trainer.get("id").getAsLong()),
                "trainerFirstName", str(trainer, "firstName"), "trainerMiddleName", str(trainer, "middleName"), "trainerLastName", str(trainer, "lastName"),
                "sireId", brisId + 200000, "sireName", str(runner, "sireName"), "damId", brisId + 100000, "damName", str(runner, "damName"),
                "isCoupled", false, "isField", false, "whereBred", str(runner, "whereBred"),
                "commentsPositive", good, "commentsNegative", bad,
                "silkUriPath", "Greyhound".equals(type) ? null : "/silks/" + str(track, "brisCode") + "/" + race.get("number").getAsInt() + "/" + pn + ".png",
                "alsoEligible", false, "mainTrackOnly", false, "expertPickRank", expertRank(race, pn),
                "statsTb", "Thoroughbred".equals(type) ? tbStats(race, runner) : null, "statsHs", "Harness".equals(type) ? hsStats(race, runner) : null);
    }

    private static String angleText(String angle) {
        switch (angle) {
            case "bestBet": return "Best bet of the day";
            case "topPick": return "Top pick";
            case "hotJockey": return "Hot jockey";
            case "hotTrainer": return "Hot trainer";
            case "hotTrainerJockeyCombo": return "Hot trainer and jockey combination";
            case "exitKey": return "Exits a key race";
            case "clocker": return "Sharp recent workout";
            case "trainerAngle": return "Trainer does well with this move";
            case "bestDistance": return "Best at today's distance";
            case "horseForCourse": return "Wins at this track";
            default: return angle;
        }
    }

    private JsonObject entryLive(JsonObject track, JsonObject race, JsonObject runner) {
        String pn = str(runner, "programNumber");
        JsonObject jockey = runner.has("jockeyId") ? state.person(runner.get("jockeyId").getAsLong()) : null;
        int oddsRank = 1;
        int myPool = state.pools(track, race, runner)[0];
        String favoriteMl = null;
        double bestMl = Double.MAX_VALUE;
        for (JsonObject other : StandInState.runners(race)) {
            if (StandInState.scratched(other)) continue;
            if (state.pools(track, race, other)[0] > myPool) oddsRank++;
            double ml = fraction(str(other, "morningLineOdds"));
            if (ml < bestMl) {
                bestMl = ml;
                favoriteMl = str(other, "programNumber");
            }
        }
        boolean scratched = StandInState.scratched(runner);
        double fair = 100.0 / Math.max(1, runner.getAsJsonArray("ratings").get(0).getAsInt() - 70) - 1;
        String type = str(track, "type");
        // Bris ids are thoroughbred data: harness and greyhound entries carry none (their stats go by track, race and program).
        return o("startId", runner.get("brisId").getAsLong() * 10 + race.get("number").getAsInt(),
                "entryId", "Thoroughbred".equals(type) ? runner.get("brisId").getAsLong() : null, "name", str(runner, "name"), "programNumber", pn,
                "jockeyId", jockey == null ? null : jockey.get("id").getAsLong(), "jockeyName", jockey == null ? null : personName(jockey.get("id").getAsLong()),
                "jockeyFirstName", str(jockey, "firstName"), "jockeyMiddleName", str(jockey, "middleName"), "jockeyLastName", str(jockey, "lastName"),
                "isJockeyChange", false, "weight", runner.has("weight") ? runner.get("weight").getAsInt() : null,
                "isWeightChange", false, "isWeightCorrection", false, "overweightAmount", 0,
                "liveOdds", scratched ? "SCR" : state.liveOdds(track, race, runner),
                "profitlineOdds", String.format(Locale.US, "%.1f-1", Math.max(0.5, fair)), "profitlineOddsSortOrder", rank(race, runner, 0),
                "oddsRank", scratched ? null : oddsRank, "isScratched", scratched, "oddsTrend", scratched ? null : oddsTrend(track, race, runner),
                "isLiveOddsFavorite", !scratched && oddsRank == 1, "isMorningLineFavorite", pn.equals(favoriteMl),
                "statsTb", "Thoroughbred".equals(type) ? tbStats(race, runner) : null, "statsHs", "Harness".equals(type) ? hsStats(race, runner) : null);
    }

    /** The odds now against the morning line, which stands for the earlier readings. */
    private JsonObject oddsTrend(JsonObject track, JsonObject race, JsonObject runner) {
        String now = state.liveOdds(track, race, runner);
        String ml = str(runner, "morningLineOdds");
        float change = (float) (fraction(now) - fraction(ml));
        JsonObject before = o("oddsText", ml, "change", 0f);
        return o("current", o("oddsText", now, "change", change), "odds2", before, "odds3", before, "odds4", before, "odds5", before);
    }

    private static double fraction(String odds) {
        String[] p = odds.split("[/-]");
        return Double.parseDouble(p[0]) / (p.length > 1 ? Double.parseDouble(p[1]) : 1);
    }

    private JsonObject poolTotal(JsonObject track, JsonObject race, String poolType) {
        int amount;
        switch (poolType) {
            case "WN": amount = state.poolTotal(track, race, 0); break;
            case "PL": amount = state.poolTotal(track, race, 1); break;
            case "SH": amount = state.poolTotal(track, race, 2); break;
            default:
                int[] extra = state.extraPools.get(str(track, "brisCode") + "/" + race.get("number").getAsInt() + "/#" + poolType);
                amount = state.poolTotal(track, race, 0) * ("EX".equals(poolType) ? 13 : "DD".equals(poolType) ? 6 : 9) / 10
                        + (extra == null ? 0 : extra[0]);
        }
        JsonObject limits = state.data.getAsJsonObject("betTypeLimits").getAsJsonObject(poolType);
        return o("Amount", String.valueOf(amount), "Base", limits == null ? "2" : str(limits, "base"), "PoolType", poolType,
                "Race", String.valueOf(race.get("number").getAsInt()), "Track", str(track, "brisCode"), "Type", str(track, "type"));
    }

    private static String pct(int part, int total) {
        return total == 0 ? "0" : String.valueOf(Math.round(part * 100.0 / total));
    }

    /** Win probability of each runner from the win pool. */
    private Map<String, Double> winChances(JsonObject track, JsonObject race) {
        Map<String, Double> p = new LinkedHashMap<>();
        int total = state.poolTotal(track, race, 0);
        for (JsonObject r : StandInState.runners(race)) {
            if (!StandInState.scratched(r) && total > 0) p.put(str(r, "programNumber"), state.pools(track, race, r)[0] / (double) total);
        }
        return p;
    }

    private static String pays(double chance) {
        double pay = 2 * (1 - StandInState.TAKEOUT.doubleValue()) / Math.max(chance, 0.0001);
        return new BigDecimal(Math.max(2.1, pay)).setScale(2, RoundingMode.DOWN).toPlainString();
    }

    private void raceRoutes() {
        on("GET", "/adw/todays-tracks", false, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : state.tracks()) if (shownIn(t, r.p("state"))) list.add(trackSummary(t));
            return list;
        });

        on("GET", "/adw/todays-tracks/([^/]+)/([^/]+)/races", false, r -> {
            JsonObject track = trackOfType(r.g(1), r.g(2));
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : track.getAsJsonArray("races")) {
                JsonObject race = e.getAsJsonObject();
                JsonObject s = raceSummary(track, race);
                s.addProperty("raceConditions", str(race, "conditions"));
                s.addProperty("grade", str(race, "grade"));
                s.addProperty("surfaceCondition", surfaceCondition(track, race));
                s.addProperty("hasSilks", !"Greyhound".equals(str(track, "type")));
                list.add(s);
            }
            return list;
        });

        on("GET", "/adw/todays-tracks/([^/]+)/([^/]+)/races/(\\d+)/entries/base", false, r -> {
            JsonObject track = trackOfType(r.g(1), r.g(2));
            JsonObject race = raceOr404(track, r.g(3));
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> runners = StandInState.runners(race);
            for (int i = 0; i < runners.size(); i++) list.add(entryBase(track, race, runners.get(i), i));
            return list;
        });

        // The app reads live entries (FetchLiveEntries) but names no path for them; this one sits beside entries/base.
        on("GET", "/adw/todays-tracks/([^/]+)/([^/]+)/races/(\\d+)/entries/live", false, r -> {
            JsonObject track = trackOfType(r.g(1), r.g(2));
            JsonObject race = raceOr404(track, r.g(3));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject runner : StandInState.runners(race)) list.add(entryLive(track, race, runner));
            return list;
        });

        on("GET", "/adw/todays-tracks/([^/]+)/([^/]+)/races/(\\d+)/expertpicks", false, r -> {
            JsonObject track = trackOfType(r.g(1), r.g(2));
            JsonObject race = raceOr404(track, r.g(3));
            if (!race.has("expertPick")) throw new Fail(404, 404, "No expert pick for race " + r.g(3) + " at " + str(track, "brisCode"));
            JsonObject pick = race.getAsJsonObject("expertPick");
            String video = baseUrl + "/video/file/replay/" + str(track, "brisCode") + "-" + race.get("number").getAsInt() + "-picks.ts";
            return o("brisCode", str(track, "brisCode"), "trackType", str(track, "type"), "raceDate", state.raceDate,
                    "raceNumber", race.get("number").getAsInt(), "expertName", str(pick, "expertName"), "expertImageUrl", null,
                    "syriMex", pick.getAsJsonArray("picks"), "header", "Expert picks", "comment", str(pick, "comment"),
                    "directUrl", video, "directUrlHls", null, "videoUrl", video,
                    "expertBio", str(pick, "expertName") + " handicaps the " + str(track, "name") + " card.");
        });

        on("GET", "/adw/ami/wager/racedate_string", false, r -> o("raceDate", state.raceDate));

        on("GET", "/adw/cdi/integratedscratch", false, r -> {
            JsonObject track = trackOfType(r.need("track"), r.p("type"));
            List<JsonObject> changes = new ArrayList<>();
            for (JsonElement e : track.getAsJsonArray("races")) {
                JsonObject race = e.getAsJsonObject();
                List<JsonObject> entries = new ArrayList<>();
                for (JsonElement c : arr(race, "changes")) {
                    JsonObject change = c.getAsJsonObject();
                    JsonObject runner = StandInState.runner(race, str(change, "programNumber"));
                    Long jockeyId = runner != null && runner.has("jockeyId") ? runner.get("jockeyId").getAsLong() : null;
                    entries.add(o("ProgramNumber", str(change, "programNumber"), "HorseName", runner == null ? "[NO NAME]" : str(runner, "name"),
                            "JockeyName", jockeyId == null ? null : personName(jockeyId), "Weight", runner != null && runner.has("weight") ? runner.get("weight").getAsString() : null,
                            "ChangeType", str(change, "type"), "Description", str(change, "description")));
                }
                if (entries.isEmpty()) continue;
                changes.add(o("BrisCode", str(track, "brisCode"), "Type", str(track, "type"), "Race", race.get("number").getAsString(),
                        "DisplayName", str(track, "name"), "Conditions", surfaceCondition(track, race),
                        "LastUpdate", Instant.ofEpochMilli(state.startMillis).toString(), "RaceChanges", new JsonArray(), "EntryChanges", entries));
            }
            return o("IntegratedScratches", changes);
        });

        on("GET", "/adw/legacy/tote/wpsfullpools", false, r -> {
            JsonObject track = trackOfType(r.need("track"), r.p("type"));
            JsonObject race = raceOr404(track, r.need("race"));
            List<JsonObject> totals = new ArrayList<>();
            for (JsonElement code : race.getAsJsonArray("betTypes")) totals.add(poolTotal(track, race, code.getAsString()));
            int[] sums = {state.poolTotal(track, race, 0), state.poolTotal(track, race, 1), state.poolTotal(track, race, 2)};
            List<JsonObject> entries = new ArrayList<>();
            for (JsonObject runner : StandInState.runners(race)) {
                if (StandInState.scratched(runner)) continue;
                int[] p = state.pools(track, race, runner);
                entries.add(o("programNumber", str(runner, "programNumber"), "win", String.valueOf(p[0]), "winPct", pct(p[0], sums[0]),
                        "place", String.valueOf(p[1]), "placePct", pct(p[1], sums[1]), "show", String.valueOf(p[2]), "showPct", pct(p[2], sums[2])));
            }
            return o("PoolTotals", totals,
                    "PoolTotalsContext", o("Race", race.get("number").getAsString(), "Track", str(track, "brisCode"), "Type", str(track, "type")),
                    "WPSPools", o("entries", entries));
        });

        on("GET", "/adw/ami/probables", false, r -> {
            JsonObject track = trackOfType(r.need("brisCode"), r.p("trackType"));
            JsonObject race = raceOr404(track, r.need("race"));
            List<String> available = new ArrayList<>();
            for (JsonElement code : race.getAsJsonArray("betTypes")) {
                if (List.of("EX", "QU", "DD").contains(code.getAsString())) available.add(code.getAsString());
            }
            String poolType = r.p("poolType") != null && !r.p("poolType").isBlank() ? r.p("poolType").trim().toUpperCase(Locale.US)
                    : available.isEmpty() ? null : available.get(0);
            if (poolType == null || !available.contains(poolType)) throw new Fail(404, 404, "No probables for this race");
            Map<String, Double> first = winChances(track, race);
            Map<String, Double> second = "DD".equals(poolType) ? winChances(track, raceOr404(track, String.valueOf(race.get("number").getAsInt() + 1))) : first;
            List<JsonObject> runList = new ArrayList<>();
            for (Map.Entry<String, Double> i : first.entrySet()) {
                List<JsonObject> combos = new ArrayList<>();
                for (Map.Entry<String, Double> j : second.entrySet()) {
                    // A runner with itself can't be a combination: its cell holds -1, which the app draws empty.
                    if (!"DD".equals(poolType) && i.getKey().equals(j.getKey())) {
                        combos.add(o("Amount", "-1", "With", Integer.parseInt(j.getKey().replaceAll("\\D", ""))));
                        continue;
                    }
                    double chance;
                    if ("DD".equals(poolType)) chance = i.getValue() * j.getValue();
                    else {
                        chance = i.getValue() * j.getValue() / (1 - i.getValue());
                        if ("QU".equals(poolType)) chance += j.getValue() * i.getValue() / (1 - j.getValue());
                    }
                    combos.add(o("Amount", pays(chance), "With", Integer.parseInt(j.getKey().replaceAll("\\D", ""))));
                }
                runList.add(o("ProgramNumber", Integer.parseInt(i.getKey().replaceAll("\\D", "")), "Combos", combos));
            }
            return o("Exotics", o("RunList", runList), "Race", race.get("number").getAsString(), "Track", str(track, "brisCode"),
                    "Type", str(track, "type"), "availablePoolTypes", available, "poolTotalsModels", available.stream().map(code -> poolTotal(track, race, code)).toList(),
                    "poolType", poolType);
        });

        on("GET", "/adw/tote/willpays", false, r -> {
            JsonObject track = trackOfType(r.need("track"), r.p("type"));
            JsonObject race = raceOr404(track, r.need("race"));
            JsonObject previous = state.race(track, race.get("number").getAsInt() - 1);
            List<JsonObject> pools = new ArrayList<>();
            if (previous != null && arr(previous, "betTypes").contains(Json.el("DD")) && "OFFICIAL".equals(state.raceStatus(previous))) {
                String winner = state.finishOrder(previous).get(0);
                double first = winChances(track, previous).getOrDefault(winner, 0.1);
                List<JsonObject> entries = new ArrayList<>();
                for (Map.Entry<String, Double> j : winChances(track, race).entrySet()) {
                    entries.add(o("programNumber", j.getKey(), "value", pays(first * j.getValue())));
                }
                pools.add(o("pooltype", "DD", "baseAmount", "2", "qualifier", winner, "entries", entries));
            }
            return o("pools", pools);
        });

        on("GET", "/adw/garsalix", false, r -> {
            // Keyed by race date, as GarsalixData.fromResponses reads it (today's date, then future dates).
            Map<String, List<JsonObject>> byDate = new LinkedHashMap<>();
            for (JsonElement e : state.data.getAsJsonArray("carryovers")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject track = state.track(str(c, "brisCode"));
                if (track == null || !shownIn(track, r.p("state"))) continue;
                JsonObject race = state.race(track, c.get("raceNum").getAsInt());
                if (race == null || !"OPEN".equals(state.raceStatus(race))) continue;
                byDate.computeIfAbsent(state.raceDate, k -> new ArrayList<>()).add(o("poolName", str(c, "poolName"),
                        "poolCode", str(c, "poolCode"), "amount", str(c, "amount"), "cardDate", state.raceDate, "raceDate", state.raceDate,
                        "trackCode", str(track, "brisCode"), "brisCode", str(track, "brisCode"), "trackName", str(track, "name"),
                        "trackType", str(track, "type"), "raceNum", c.get("raceNum").getAsInt(), "singleWinner", 0,
                        "nextTrack", str(track, "brisCode"), "nextRace", c.get("raceNum").getAsInt()));
            }
            return byDate;
        });

        // Results by date (RaceResultsRepository): the tracks with official races that day; only today's card is held.
        on("GET", "/adw/results/races", false, r -> {
            List<JsonObject> list = new ArrayList<>();
            if (!state.raceDate.equals(isoDate(r.need("raceDate")))) return list;
            for (JsonObject t : state.tracks()) {
                List<JsonObject> races = new ArrayList<>();
                for (JsonElement e : t.getAsJsonArray("races")) {
                    JsonObject race = e.getAsJsonObject();
                    if ("OFFICIAL".equals(state.raceStatus(race))) races.add(o("raceNumber", race.get("number").getAsInt(), "dataStatus", "COMPLETE"));
                }
                if (!races.isEmpty()) list.add(o("track", o("brisCode", str(t, "brisCode"), "trackType", str(t, "type"), "displayName", str(t, "name")), "races", races));
            }
            return list;
        });

        on("GET", "/adw/todays-tracks/([^/]+)/([^/]+)/races/(\\d+)/results", false, r -> {
            JsonObject track = trackOfType(r.g(1), r.g(2));
            JsonObject race = raceOr404(track, r.g(3));
            List<String> order = state.finishOrder(race);
            if (order.isEmpty() || !state.raceDate.equals(isoDate(r.need("raceDate")))) throw new Fail(404, 404, "No results for race " + r.g(3));
            List<JsonObject> finish = new ArrayList<>();
            List<JsonObject> wps = new ArrayList<>();
            for (int i = 0; i < order.size(); i++) {
                JsonObject x = StandInState.runner(race, order.get(i));
                String jockey = x.has("jockeyId") ? personName(x.get("jockeyId").getAsLong()) : null;
                String trainer = x.has("trainerId") ? personName(x.get("trainerId").getAsLong()) : null;
                finish.add(o("finishPosition", i + 1, "programNumber", order.get(i), "horseName", str(x, "name"), "brisId", x.get("brisId").getAsLong(),
                        "postPosition", Integer.parseInt(order.get(i).replaceAll("\\D", "")), "whereBred", str(x, "whereBred"), "yob", str(x, "yob"),
                        "jockeyFullName", jockey, "trainerFullName", trainer));
                if (i < 3) {
                    BigDecimal win = state.wpsPayout(track, race, order.get(i), 1), place = state.wpsPayout(track, race, order.get(i), 2);
                    wps.add(o("seq", i + 1, "postPosition", i + 1, "programNumber", order.get(i), "horseName", str(x, "name"),
                            "winPayout", win.signum() > 0 ? win : null, "placePayout", place.signum() > 0 ? place : null,
                            "showPayout", state.wpsPayout(track, race, order.get(i), 3), "jockeyFullName", jockey, "trainerFullName", trainer));
                }
            }
            List<JsonObject> exotics = new ArrayList<>();
            for (JsonObject x : state.exotics(track, race)) {
                exotics.add(o("seq", exotics.size() + 1, "poolName", str(x, "betCode"), "base", Double.parseDouble(str(x, "base")),
                        "value", Double.parseDouble(str(x, "payout")), "result", str(x, "combination")));
            }
            return o("track", o("brisCode", str(track, "brisCode"), "trackType", str(track, "type"), "displayName", str(track, "name")),
                    "brinoLix", o("raceNumber", race.get("number").getAsInt(), "dataStatus", "COMPLETE", "raceDate", state.raceDate,
                            "surface", str(race, "surface"), "raceType", str(race, "raceType"), "raceName", str(race, "raceDescription"),
                            "raceConditions", str(race, "conditions"), "purse", race.has("purse") ? race.get("purse").getAsLong() : null,
                            "country", str(track, "country"), "finishOrderString", String.join("-", order), "finishOrder", finish,
                            "exoticPools", exotics, "wpsMatrix", wps));
        });

        on("GET", "/adw/bds/angleslite", false, r -> {
            JsonObject track = trackOr404(r.need("brisCode"));
            JsonObject race = raceOr404(track, r.need("raceNumber"));
            List<JsonObject> races = new ArrayList<>();
            if (state.raceDate.equals(isoDate(r.need("raceDate")))) {
                List<JsonObject> marks = new ArrayList<>();
                for (JsonObject runner : StandInState.runners(race)) {
                    if (StandInState.scratched(runner)) continue;
                    JsonObject mark = o("programNumber", str(runner, "programNumber"));
                    for (String flag : new String[] {"hotTrainerJockeyCombo", "exitKey", "bestBet", "topPick", "hotJockey", "hotTrainer",
                            "clocker", "trainerAngle", "bestDistance", "horseForCourse"}) {
                        mark.addProperty(flag, arr(runner, "angles").contains(Json.el(flag)));
                    }
                    marks.add(mark);
                }
                races.add(o("topThreePicks", picks(race, -1), "topClassPicks", picks(race, 1), "topPacePicks", picks(race, 2),
                        "topSpeedPicks", picks(race, 0), "anglesMarks", marks));
            }
            return o("anglesRaces", races);
        });

        on("GET", "/api/ecomm/ppproducts", false, r -> {
            JsonObject track = trackOfType(r.need("brisCode"), r.p("trackType"));
            List<JsonObject> list = new ArrayList<>();
            if (!state.raceDate.equals(isoDate(r.need("raceDate")))) return list;
            int asked = r.p("raceNumber") == null ? 0 : Integer.parseInt(r.p("raceNumber").trim());
            for (JsonElement e : track.getAsJsonArray("races")) {
                int n = e.getAsJsonObject().get("number").getAsInt();
                if (asked != 0 && asked != n) continue;
                list.add(o("title", "Past Performances - Race " + n, "description", str(track, "name") + " race " + n + " past performances",
                        "productCode", "PP-" + str(track, "brisCode") + "-" + n, "raceNumber", n));
            }
            list.add(o("title", "Past Performances - Full Card", "description", str(track, "name") + " full card",
                    "productCode", "PP-" + str(track, "brisCode") + "-CARD", "raceNumber", 0));
            return list;
        });

        // An e-commerce session key, which product download links carry (EcomProductRepo).
        on("GET", "/api/ecomm/sessionkey", false, r -> UUID.randomUUID().toString());

        on("GET", "/api/ecomm/docslite/([^/]+)/([^/]+)/([^/]+)/([^/]+)", false, r -> {
            int n = r.needInt("raceNumber");
            boolean available = false;
            if (state.raceDate.equals(isoDate(r.g(4)))) {
                for (JsonObject t : state.tracks()) {
                    JsonObject race = state.race(t, n);
                    if (sameType(t, r.g(2)) && race != null && "OFFICIAL".equals(state.raceStatus(race))) available = true;
                }
            }
            return o("productStatus", available ? "AVAILABLE" : "NOT_AVAILABLE", "purchaseStatus", "FREE",
                    "customerAvailability", available ? "AVAILABLE" : "NOT_AVAILABLE", "dayEvening", "D", "country", r.g(3), "raceNumber", n);
        });

        on("GET", "/adw/legacy/wager/betList", false, r -> {
            JsonObject track = trackOfType(r.need("track"), r.p("trackType"));
            JsonObject race = raceOr404(track, r.need("race"));
            List<JsonObject> types = new ArrayList<>();
            for (JsonElement code : race.getAsJsonArray("betTypes")) {
                JsonObject l = state.data.getAsJsonObject("betTypeLimits").getAsJsonObject(code.getAsString());
                JsonObject mod = o("Min", str(l, "min"), "Max", str(l, "max"), "Multiple", str(l, "multiple"));
                types.add(o("BetCode", code.getAsString(), "BaseAmount", str(l, "base"), "Extended", o("Wheel", mod, "Box", mod, "Straight", mod)));
            }
            return o("BetTypes", types);
        });

        on("GET", "/adw/ami/wager/betamounts", false, r -> state.data.getAsJsonArray("betAmounts"));
    }

    private static String surfaceCondition(JsonObject track, JsonObject race) {
        for (JsonElement e : track.getAsJsonArray("surfaceConditions")) {
            if (str(e.getAsJsonObject(), "type").equalsIgnoreCase(str(race, "surfaceLabel"))) return str(e.getAsJsonObject(), "condition");
        }
        return null;
    }

    /** Top three by a rating (0 speed, 1 class, 2 pace), or by the expert's picks for -1. */
    private static List<JsonObject> picks(JsonObject race, int index) {
        List<JsonObject> field = new ArrayList<>();
        for (JsonObject runner : StandInState.runners(race)) if (!StandInState.scratched(runner)) field.add(runner);
        if (index < 0) {
            field.sort(Comparator.comparingInt((JsonObject x) -> {
                String rank = expertRank(race, str(x, "programNumber"));
                return rank == null ? 99 + rank(race, x, 0) : Integer.parseInt(rank);
            }));
        } else {
            field.sort(Comparator.comparingInt((JsonObject x) -> rank(race, x, index)));
        }
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < Math.min(3, field.size()); i++) out.add(o("programNumber", str(field.get(i), "programNumber"), "sortOrder", i + 1));
        return out;
    }

    // ------------------------------------------------------------------ wagers

    /** The bets of a bet slip: a JSON array, or the form text of a list of maps ("[{track=MPD, race=2, ...}]"). */
    private static List<Map<String, String>> bets(Req r) {
        List<Map<String, String>> bets = new ArrayList<>();
        if (r.json != null && r.json.has("bets") && r.json.get("bets").isJsonArray()) {
            for (JsonElement e : r.json.getAsJsonArray("bets")) {
                Map<String, String> bet = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) bet.put(f.getKey(), f.getValue().getAsString());
                bets.add(bet);
            }
            return bets;
        }
        String text = r.need("bets").trim();
        for (String one : text.replaceAll("^\\[|\\]$", "").split("\\}\\s*,\\s*\\{")) {
            Map<String, String> bet = new LinkedHashMap<>();
            for (String kv : one.replaceAll("^\\{|\\}$", "").split(",\\s+(?=\\w+=)")) {
                int eq = kv.indexOf('=');
                if (eq > 0) bet.put(kv.substring(0, eq).trim(), kv.substring(eq + 1).trim());
            }
            bets.add(bet);
        }
        return bets;
    }

    private static JsonObject betFailed(String message) {
        return o("status", "FAILURE", "message", message, "errorCode", 1);
    }

    /** One bet of a slip: placed (balance lowered, pools and history written) or refused with the app's message. */
    private JsonObject placeBet(User u, Map<String, String> bet) {
        JsonObject rules = stateRules(u.state);
        if (rules != null && !rules.get("allowedWager").getAsBoolean()) return betFailed(Wagers.RESTRICTED);
        JsonObject track = state.track(bet.get("track"));
        if (track == null || (bet.get("trackType") != null && !sameType(track, bet.get("trackType")))) return betFailed(Wagers.NO_PROGRAM);
        JsonObject race;
        try {
            race = state.race(track, Integer.parseInt(String.valueOf(bet.get("race")).trim()));
        } catch (NumberFormatException e) {
            race = null;
        }
        String betCode = String.valueOf(bet.get("betType")).trim().toUpperCase(Locale.US);
        if (race == null || !arr(race, "betTypes").contains(Json.el(betCode))) return betFailed(Wagers.NO_PROGRAM);
        if (!"OPEN".equals(state.raceStatus(race))) return betFailed(Wagers.CLOSED);
        String runList = bet.get("runList");
        String problem = Wagers.check(state, track, race, betCode, runList);
        if (problem != null) return betFailed(problem);
        BigDecimal amount = amount(bet.get("amount"));
        if (amount == null) return betFailed(Wagers.INVALID);
        JsonObject limits = state.data.getAsJsonObject("betTypeLimits").getAsJsonObject(betCode);
        if (amount.signum() <= 0 || (limits != null && amount.compareTo(new BigDecimal(str(limits, "min"))) < 0)) return betFailed(Wagers.TOO_SMALL);
        if (limits != null && amount.compareTo(new BigDecimal(str(limits, "max"))) > 0) return betFailed(Wagers.TOO_LARGE);
        BigDecimal cost = amount.multiply(BigDecimal.valueOf(Wagers.combinations(betCode, runList))).setScale(2, RoundingMode.HALF_UP);
        if (cost.compareTo(u.balance) > 0) return betFailed(Wagers.INSUFFICIENT);

        Wager w = new Wager();
        w.serial = state.nextSerial();
        w.ticket = "TK" + w.serial;
        w.brisCode = str(track, "brisCode");
        w.trackType = str(track, "type");
        w.trackName = str(track, "name");
        w.atabCode = str(track, "atabCode");
        w.race = race.get("number").getAsInt();
        w.betCode = betCode;
        w.runList = runList.trim();
        w.amount = amount.setScale(2, RoundingMode.HALF_UP);
        w.cost = cost;
        w.time = System.currentTimeMillis();
        w.raceDate = state.raceDate;
        u.wagers.add(w);
        u.balance = u.balance.subtract(cost);
        u.rewardsPoints += cost.intValue() * state.data.getAsJsonObject("rewards").get("pointsPerDollarWagered").getAsInt();
        pool(track, race, w, BigDecimal.ONE);
        return o("serialNumber", w.serial, "status", "SUCCESS", "message", "Wager accepted");
    }

    /** Adds (sign 1) or takes back (sign -1) a wager's money in the race's pools. */
    private void pool(JsonObject track, JsonObject race, Wager w, BigDecimal sign) {
        if (Wagers.basic(w.betCode)) {
            for (String pn : StandInState.positions(w.runList).get(0)) {
                if (w.betCode.contains("W")) state.addToPool(track, race, pn, 0, w.amount.multiply(sign));
                if (w.betCode.contains("P")) state.addToPool(track, race, pn, 1, w.amount.multiply(sign));
                if (w.betCode.contains("S")) state.addToPool(track, race, pn, 2, w.amount.multiply(sign));
            }
        } else {
            state.addToPool(track, race, "#" + w.betCode, 0, w.cost.multiply(sign));
        }
    }

    private void wagerRoutes() {
        on("POST", "/adw/wager/betslip", true, r -> {
            User u = r.me();
            String zip = r.p("zipcode");
            if (zip != null && !zip.isBlank()) {
                JsonObject where = stateOfZip(zip.trim());
                if (where != null && !where.get("allowedWager").getAsBoolean()) {
                    throw new Fail(451, 451, "Wagering is not available at your location");
                }
            }
            List<JsonObject> results = new ArrayList<>();
            for (Map<String, String> bet : bets(r)) results.add(placeBet(u, bet));
            if (results.isEmpty()) throw new Fail(400, 400, "The bet slip is empty");
            return o("bets", results, "state", u.state);
        });

        on("POST", "/adw/ami/legacy/wager/cancelWager", true, r -> {
            User u = r.me();
            String serial = r.need("serialNumber");
            Wager w = null;
            for (Wager x : u.wagers) if (x.serial.equals(serial) || x.ticket.equals(serial)) w = x;
            if (w == null) throw new Fail(404, 404, "No wager " + serial);
            if ("canceled".equals(w.status)) return o("errors", List.of("The wager is already cancelled"));
            if (!cancelAllowed(w)) return o("errors", List.of("The race has gone off; the wager can no longer be cancelled"));
            JsonObject track = state.track(w.brisCode);
            pool(track, state.race(track, w.race), w, BigDecimal.ONE.negate());
            w.status = "canceled";
            w.refund = w.cost;
            u.balance = u.balance.add(w.cost);
            u.rewardsPoints = Math.max(0, u.rewardsPoints - w.cost.intValue() * state.data.getAsJsonObject("rewards").get("pointsPerDollarWagered").getAsInt());
            return o("message", "Success", "errors", new JsonArray());
        });

        on("POST", "/adw/ami/wager/betshare/([^/]+)/cancel/([^/]+)", true, r -> {
            // Bet shares cannot be bought here, so none is ever found.
            throw new Fail(404, 404, "No bet share " + r.g(1));
        });
    }

    // ------------------------------------------------------------------ funding

    private JsonObject fundingOption(String name) {
        for (JsonElement e : state.data.getAsJsonArray("fundingOptions")) {
            if (str(e.getAsJsonObject(), "name").equals(name)) return e.getAsJsonObject();
        }
        throw new IllegalStateException("no funding option " + name);
    }

    private static JsonObject details(int errorCode, String message, String status, String response, String transactionId, String... args) {
        return o("errorCode", errorCode, "errorMessage", message, "messageArgs", List.of(args), "status", status,
                "response", response, "transactionId", transactionId);
    }

    private static JsonObject depositReply(JsonObject details) {
        return o("submitTransaction", details, "response", details);
    }

    /** Null when the amount may be deposited by this method, else the failure details. */
    private JsonObject depositProblem(String method, BigDecimal amount) {
        JsonObject opt = fundingOption(method);
        BigDecimal min = new BigDecimal(str(opt, "minTransactionAmount"));
        BigDecimal max = new BigDecimal(str(opt, "maxDeposit"));
        if (amount == null || amount.compareTo(min) < 0) return details(1005, "The amount must be at least $" + money(min), "failure", null, null, money(min));
        if (amount.compareTo(max) > 0) return details(1007, "The amount may not be more than $" + money(max), "failure", null, null, money(max));
        return null;
    }

    private JsonObject deposit(User u, String method, String label, BigDecimal amount) {
        JsonObject problem = depositProblem(method, amount);
        if (problem != null) return problem;
        u.balance = u.balance.add(amount);
        Txn t = state.addTxn(u, "deposit", label, label + " deposit", amount, "complete", null);
        u.lastFundingMethod = method;
        u.lastFundingAmount = money(amount);
        return details(0, null, "success", "Deposit of $" + money(amount) + " complete", t.id);
    }

    private JsonObject withdraw(User u, String method, String label, BigDecimal amount, BigDecimal fee, String status) {
        BigDecimal min = new BigDecimal(str(fundingOption(method), "minTransactionAmount"));
        if (amount == null || amount.compareTo(min) < 0) return details(1005, "The amount must be at least $" + money(min), "failure", null, null, money(min));
        state.settle(u);
        BigDecimal total = amount.add(fee);
        if (total.compareTo(u.balance) > 0) return details(2115, "The amount is more than the balance you can withdraw", "failure", null, null, money(u.balance));
        u.balance = u.balance.subtract(total);
        Txn t = state.addTxn(u, "withdrawal", label, label + " withdrawal", total.negate(), status, null);
        u.lastWithdrawalMethod = label;
        return details(0, null, "success", "Withdrawal of $" + money(amount) + " " + ("pending".equals(status) ? "requested" : "complete"), t.id);
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static String cardType(String number) {
        switch (number.charAt(0)) {
            case '3': return "AMEX";
            case '4': return "VISA";
            case '5': return "MASTERCARD";
            case '6': return "DISCOVER";
            default: return "CARD";
        }
    }

    private void fundingRoutes() {
        String legacy = "/api/trfunding/ami/legacy/";

        on("POST", "/adw/account/getfundingaccountinfo", true, r -> {
            User u = r.me();
            String ids = r.p("fundIds") == null ? "" : r.p("fundIds");
            if (r.json != null && r.json.has("fundIds") && r.json.get("fundIds").isJsonArray()) ids = r.json.get("fundIds").toString();
            List<JsonObject> options = new ArrayList<>();
            JsonObject toggles = state.data.getAsJsonObject("featureToggles");
            for (JsonElement e : state.data.getAsJsonArray("fundingOptions")) {
                JsonObject opt = e.getAsJsonObject();
                int id = opt.get("fundId").getAsInt();
                if (ids.matches("[\\[\\]\\d,\\s]*\\d[\\[\\]\\d,\\s]*") && !ids.matches(".*\\b" + id + "\\b.*")) continue;
                String name = str(opt, "name");
                boolean enabled = !toggles.has(name) || toggles.get(name).getAsBoolean();
                boolean ezMoney = name.startsWith("EZMONEY");
                String info = ezMoney && u.bankAccount != null ? u.bankAccount.substring(u.bankAccount.length() - 4)
                        : name.startsWith("PAYPAL") ? u.payPalEmail : null;
                options.add(o("fundId", id, "displayOrder", opt.get("displayOrder").getAsInt(), "enabled", enabled, "locked", false,
                        "verified", !ezMoney || u.bankAccount != null, "accountInfo", info,
                        "firstTimeDepositAmount", str(opt, "minTransactionAmount"), "initialMinDeposit", str(opt, "minTransactionAmount"),
                        "initialMaxDeposit", str(opt, "maxDeposit"), "maxDeposit", str(opt, "maxDeposit"),
                        "minTransactionAmount", str(opt, "minTransactionAmount"), "pendingDepositAmount", "0.00", "flatFee", str(opt, "flatFee")));
            }
            List<JsonObject> tokens = new ArrayList<>();
            boolean primary = true;
            for (Map.Entry<String, String[]> c : u.cards.entrySet()) {
                tokens.add(o("cardTypeID", List.of("VISA", "MASTERCARD", "DISCOVER", "AMEX").indexOf(c.getValue()[0]) + 1, "cardTypeName", c.getValue()[0], "lastFour", c.getValue()[1],
                        "primary", primary, "statusID", 1, "token", c.getKey()));
                primary = false;
            }
            return o("fundingOptions", options, "cardTokens", o("cardTokens", tokens, "numOfTokens", tokens.size()),
                    "lastFundingMethod", u.lastFundingMethod, "lastWithdrawalMethod", u.lastWithdrawalMethod, "lastFundingAmount", u.lastFundingAmount);
        });

        on("GET", legacy + "miscellaneous/withdrawBalance", true, r -> {
            User u = r.me();
            state.settle(u);
            BigDecimal payPal = BigDecimal.ZERO;
            for (Object[] p : state.payPal.values()) if (u.username.equals(p[0])) payPal = payPal.add((BigDecimal) p[1]);
            return o("accountBalance", money(u.balance), "availableBalance", money(u.balance), "pendingBonus", "0.00",
                    "pendingEzMoney", "0.00", "pendingPayPal", money(payPal), "errorCode", 0);
        });

        on("POST", legacy + "miscellaneous/accountInfo", true, r -> {
            User u = r.me();
            JsonObject rules = stateRules(u.state);
            return o("address", o("firstName", u.firstName, "lastName", u.lastName, "phoneNumber", u.phone, "address1", u.address1,
                            "address2", u.address2, "city", u.city, "stateLabel", rules == null ? u.state : str(rules, "stateLabel"),
                            "stateCode", u.state, "countryLabel", "United States", "zipCode", u.zip, "accountName", u.username,
                            "accountId", u.camId, "affiliateId", 2800, "customerId", u.camId, "fundCode", "CHECK", "email", u.email),
                    "miscInfo", o("deliveryMethods", List.of(
                            o("id", 1, "code", "USPS", "displayName", "Standard mail", "cost", "0.00"),
                            o("id", 2, "code", "OVN", "displayName", "Overnight", "cost", "25.00"))));
        });

        on("POST", legacy + "miscellaneous/withdraw", true, r -> {
            User u = r.me();
            if (r.p("signature") == null || r.p("signature").isBlank()) return depositReply(details(2005, "A signature is required", "failure", null, null, "signature"));
            String method = r.p("deliverymethodcode") == null ? "" : r.p("deliverymethodcode").trim().toUpperCase(Locale.US);
            if (!method.equals("USPS") && !method.equals("OVN")) return depositReply(details(2007, "Choose a delivery method", "failure", null, null, "deliverymethodcode"));
            BigDecimal fee = method.equals("OVN") ? new BigDecimal("25.00") : BigDecimal.ZERO;
            return depositReply(withdraw(u, "CHECK_W", "Check", amount(r.p("amount")), fee, "pending"));
        });

        on("GET", legacy + "ezmoney/deposit", true, r -> {
            User u = r.me();
            if (u.bankAccount == null) return depositReply(details(2100, "Add a bank account first", "failure", null, null));
            return depositReply(deposit(u, "EZMONEY", "EZMoney", amount(r.p("amount"))));
        });

        on("POST", legacy + "ezmoney/persistaccount", true, r -> {
            User u = r.me();
            String routing = r.p("bankRoutingNumber") == null ? "" : r.p("bankRoutingNumber").trim();
            String account = r.p("bankAccountNumber") == null ? "" : r.p("bankAccountNumber").trim();
            if (!routing.matches("\\d{9}")) return depositReply(details(2007, "The routing number must have 9 digits", "failure", null, null, "bankRoutingNumber"));
            if (!account.matches("\\d{4,17}")) return depositReply(details(2007, "The account number must have 4 to 17 digits", "failure", null, null, "bankAccountNumber"));
            JsonObject problem = depositProblem("EZMONEY", amount(r.p("amount")));
            if (problem != null) return depositReply(problem);
            u.bankRouting = routing;
            u.bankAccount = account;
            u.bankType = r.p("bankAccountType");
            return depositReply(deposit(u, "EZMONEY", "EZMoney", amount(r.p("amount"))));
        });

        on("GET", legacy + "ezmoney/withdraw", true, r -> {
            User u = r.me();
            if (u.bankAccount == null) return depositReply(details(2100, "Add a bank account first", "failure", null, null));
            if (!u.bankAccount.endsWith(String.valueOf(r.p("bac4")).trim())) return depositReply(details(2059, "The bank account does not match", "failure", null, null, "bac4"));
            return depositReply(withdraw(u, "EZMONEY_W", "EZMoney", amount(r.p("amount")), BigDecimal.ZERO, "complete"));
        });

        on("POST", legacy + "creditcard/submitTransaction", true, r -> {
            User u = r.me();
            String number = String.valueOf(r.p("cardNumber")).replaceAll("[\\s-]", "");
            if (!number.matches("\\d{13,19}") || !luhn(number)) return depositReply(details(1012, "The card number is not valid", "failure", null, null));
            int month;
            int year;
            try {
                month = Integer.parseInt(r.need("ccMonth"));
                year = Integer.parseInt(r.need("ccYear"));
            } catch (NumberFormatException e) {
                return depositReply(details(10122, "The expiry date is not valid", "failure", null, null));
            }
            if (year < 100) year += 2000;
            LocalDate now = LocalDate.now();
            if (month < 1 || month > 12 || year < now.getYear() || (year == now.getYear() && month < now.getMonthValue())) {
                return depositReply(details(10122, "The card has expired", "failure", null, null));
            }
            if (!String.valueOf(r.p("cvv2")).matches("\\d{3,4}")) return depositReply(details(1012, "The security code is not valid", "failure", null, null));
            // The deposit is credited as soon as the number passes the Luhn check and the expiry
            // date and security code have the right form, whereas a real card payment is credited
            // only after the card issuer approves the charge.
            JsonObject result = deposit(u, "CREDITCARD", "Credit Card", amount(r.p("amount")));
            if (result.get("errorCode").getAsInt() == 0) {
                boolean known = false;
                for (String[] c : u.cards.values()) known |= c[1].equals(number.substring(number.length() - 4));
                if (!known) u.cards.put(UUID.randomUUID().toString(), new String[] {cardType(number), number.substring(number.length() - 4), r.p("cvv2")});
            }
            return depositReply(result);
        });

        on("POST", legacy + "creditcard/submitTokenTransaction", true, r -> {
            User u = r.me();
            if (!u.cards.containsKey(String.valueOf(r.p("token")))) return depositReply(details(1012, "The saved card was not found", "failure", null, null));
            if (!String.valueOf(r.p("cvv")).matches("\\d{3,4}")) return depositReply(details(1012, "The security code is not valid", "failure", null, null));
            if (!u.cards.get(r.p("token"))[2].equals(r.p("cvv"))) return depositReply(details(10121, "The card was declined", "failure", "DECLINED", null));
            return depositReply(deposit(u, "CREDITCARD", "Credit Card", amount(r.p("amount"))));
        });

        on("POST", legacy + "paypal/initiate", true, r -> {
            User u = r.me();
            BigDecimal amount = amount(r.p("amount"));
            JsonObject problem = depositProblem("PAYPAL", amount);
            if (problem != null) return o("error", problem);
            String token = "EC-" + state.nextSerial();
            state.payPal.put(token, new Object[] {u.username, amount, r.p("returnUrl"), r.p("cancelUrl")});
            return o("redirectionInfo", o("mobileRedirectionUrl", baseUrl + "/paypal/checkout?token=" + token));
        });

        on("GET", "/paypal/checkout", false, r -> {
            Object[] p = state.payPal.get(r.need("token"));
            if (p == null) throw new Fail(404, 404, "No such PayPal payment");
            String token = r.p("token");
            // The Pay link goes straight back to the app's return address with a fixed PayerID, so
            // any payment started here counts as approved without the payer signing in or paying,
            // unlike PayPal's own checkout, which sends the payer back only after they sign in and
            // approve the payment.
            String back = p[2] == null ? baseUrl : p[2] + (String.valueOf(p[2]).contains("?") ? "&" : "?") + "token=" + token + "&PayerID=STANDIN";
            String cancel = p[3] == null ? baseUrl : p[3] + (String.valueOf(p[3]).contains("?") ? "&" : "?") + "token=" + token;
            return Reply.text(200, "text/html; charset=utf-8", html("PayPal (stand-in)",
                    "<p>Pay $" + money((BigDecimal) p[1]) + "</p><p><a id=\"pay\" href=\"" + back + "\">Pay now</a></p><p><a id=\"cancel\" href=\"" + cancel + "\">Cancel</a></p>"));
        });

        on("POST", legacy + "paypal/completeDeposit", true, r -> {
            User u = r.me();
            Object[] p = state.payPal.get(r.need("token"));
            if (p == null || !u.username.equals(p[0])) return o("error", details(2127, "The PayPal payment was not found", "failure", null, null));
            state.payPal.remove(r.p("token"));
            JsonObject result = deposit(u, "PAYPAL", "PayPal", (BigDecimal) p[1]);
            if (result.get("errorCode").getAsInt() == 0) u.payPalEmail = r.p("payPalEmail") == null || r.p("payPalEmail").isBlank() ? u.email : r.p("payPalEmail");
            return o("depositInfo", result);
        });

        on("POST", legacy + "paypal/cancelDeposit", true, r -> {
            User u = r.me();
            Object[] p = state.payPal.get(r.need("token"));
            if (p == null || !u.username.equals(p[0])) return o("error", details(2127, "The PayPal payment was not found", "failure", null, null));
            state.payPal.remove(r.p("token"));
            return o("depositInfo", details(0, null, "cancelled", "The PayPal deposit was cancelled", null));
        });

        on("POST", legacy + "paypal/initiateWithdraw", true, r -> {
            User u = r.me();
            if (r.p("ppemail") == null || !r.p("ppemail").contains("@")) return depositReply(details(2007, "Enter your PayPal email", "failure", null, null, "ppemail"));
            return depositReply(withdraw(u, "PAYPAL_W", "PayPal", amount(r.p("amount")), BigDecimal.ZERO, "complete"));
        });

        on("POST", legacy + "paynearme/createOrder", true, r -> {
            String id = "PNM" + state.nextSerial();
            state.payNearMe.put(id, new Object[] {r.me().username, System.currentTimeMillis()});
            return o("response", o("orderTrackingURL", baseUrl + "/paynearme/order/" + id, "status", "success"));
        });

        on("GET", "/paynearme/order/([^/]+)", false, r -> {
            Object[] order = state.payNearMe.get(r.g(1));
            if (order == null) throw new Fail(404, 404, "No PayNearMe order " + r.g(1));
            return Reply.text(200, "text/html; charset=utf-8", html("PayNearMe (stand-in)",
                    "<p>Pay cash at a store with order " + r.g(1) + " for account " + order[0] + ".</p>"));
        });
    }

    // ------------------------------------------------------------------ offers and rewards

    private List<JsonObject> offers() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.data.getAsJsonArray("offers")) list.add(e.getAsJsonObject());
        return list;
    }

    private JsonObject offerByCode(String code) {
        for (JsonObject offer : offers()) if (str(offer, "code").equalsIgnoreCase(code.trim())) return offer;
        return null;
    }

    private JsonObject offerById(String id) {
        for (JsonObject offer : offers()) if (offer.get("id").getAsString().equals(id.trim())) return offer;
        return null;
    }

    private long offerStart(JsonObject offer) {
        return state.startMillis + offer.get("daysFromStart").getAsLong() * 86400000L;
    }

    private long offerEnd(JsonObject offer) {
        return state.startMillis + offer.get("daysToEnd").getAsLong() * 86400000L;
    }

    private static String assignment(String status) {
        if ("opi".equals(status)) return "opted-in";
        if ("opu".equals(status)) return "completed";
        return null;
    }

    private JsonObject offerResponse(JsonObject offer, User u) {
        long id = offer.get("id").getAsLong();
        String status = u == null ? null : u.offerStatus.get(id);
        Long optIn = u == null ? null : u.offerOptIn.get(id);
        boolean credited = "opu".equals(status) && new BigDecimal(str(offer, "creditAmount")).signum() > 0;
        return o("id", id, "code", str(offer, "code"), "type", str(offer, "type"), "idBonusTemplate", str(offer, "idBonusTemplate"),
                "offerAssignmentStatus", status, "shortDescription", str(offer, "shortDescription"), "displayName", str(offer, "displayName"),
                "description", str(offer, "description"), "imageAssetPath", "/offers/" + id + ".png", "mobileImageUrl", baseUrl + "/offers/images",
                "amountAssigned", credited ? str(offer, "creditAmount") : "0.00", "amountRedeemed", credited ? str(offer, "creditAmount") : "0.00",
                "registrationBonus", offer.get("registrationBonus").getAsBoolean(), "promoStart", offerStart(offer), "promoEnd", offerEnd(offer),
                "timestampStart", offerStart(offer), "timestampEnd", offerEnd(offer), "optIn", optIn, "optOut", null);
    }

    private JsonObject offersBonus(JsonObject offer, User u, int order) {
        long id = offer.get("id").getAsLong();
        String status = u == null ? null : u.offerStatus.get(id);
        Long optIn = u == null ? null : u.offerOptIn.get(id);
        return o("idBonus", id, "idBonusTrigger", "bonus".equals(str(offer, "type")) ? "dep" : "ins", "idBonusAssignmentStatus", status,
                "bonusAssignmentStatus", assignment(status), "idBonusTemplate", str(offer, "idBonusTemplate"), "idPlaythroughType", "instant",
                "redemptionCode", str(offer, "code"), "shortDescription", str(offer, "shortDescription"), "description", str(offer, "description"),
                "agreement", "<p>Stand-in offer terms.</p>", "imageAssetPath", "/offers/" + id + ".png", "mobileImageUrl", baseUrl + "/offers/images",
                "minimumAmount", str(offer, "minimumAmount"), "amountAssigned", "opu".equals(status) ? str(offer, "creditAmount") : "0.00",
                "amountRedeemed", "0.00", "playthroughAssigned", str(offer, "playthrough"), "playthroughEarned", "0.00",
                "startTimeMillis", offerStart(offer), "endTimeMillis", offerEnd(offer), "timeStampOptIn", optIn, "timeStampAssignment", optIn,
                "idFundingList", offer.get("fundingList"), "registrationBonus", offer.get("registrationBonus").getAsBoolean(), "displayOrder", order);
    }

    /** Opts the user in; a credit offer pays at once and is then complete. The code the app reads back. */
    private String claim(User u, JsonObject offer) {
        long id = offer.get("id").getAsLong();
        long now = System.currentTimeMillis();
        // The app (ClaimOfferData) reads any status code but "200" as a refused claim.
        if (now < offerStart(offer) || now > offerEnd(offer)) return "OFFER_NOT_ACTIVE";
        if (u.offerStatus.containsKey(id)) return "ALREADY_OPTED_IN";
        BigDecimal credit = new BigDecimal(str(offer, "creditAmount"));
        u.offerOptIn.put(id, now);
        if (credit.signum() > 0) {
            u.balance = u.balance.add(credit);
            state.addTxn(u, "bonus", "Bonus", str(offer, "displayName"), credit, "complete", str(offer, "code"));
            u.offerStatus.put(id, "opu");
        } else {
            u.offerStatus.put(id, "opi");
        }
        return "200";
    }

    private int contestPoints(User u) {
        int points = 0;
        for (Wager w : u.wagers) if ("paid".equals(w.status) && w.payout.signum() > 0) points += 10 + w.payout.intValue();
        return points;
    }

    private void offerRoutes() {
        on("GET", "/adw/offers/getOffers", false, r -> {
            User u = r.me();
            List<JsonObject> active = new ArrayList<>();
            List<JsonObject> bonuses = new ArrayList<>();
            List<JsonObject> promos = new ArrayList<>();
            List<JsonObject> contests = new ArrayList<>();
            int order = 0;
            long now = System.currentTimeMillis();
            for (JsonObject offer : offers()) {
                if (now < offerStart(offer) || now > offerEnd(offer)) continue;
                String status = u == null ? null : u.offerStatus.get(offer.get("id").getAsLong());
                JsonObject item = offersBonus(offer, u, ++order);
                if ("opu".equals(status)) continue;
                // The app (Offer.fromOffersResponse) reads the active and available lists; promos and contests list those kinds again.
                if ("opi".equals(status)) active.add(item);
                else bonuses.add(item);
                if ("contest".equals(str(offer, "type"))) contests.add(item);
                else if ("promo".equals(str(offer, "type"))) promos.add(item);
            }
            return o("activeBonuses", active, "bonuses", bonuses, "promos", promos, "contests", contests,
                    "count", active.size() + bonuses.size() + promos.size() + contests.size(), "success", true);
        });

        on("POST", "/adw/offers/completed/filtered", true, r -> {
            User u = r.me();
            String status = r.p("idBonusAssignmentStatus") == null ? "opu" : r.p("idBonusAssignmentStatus");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject offer : offers()) {
                if (status.equals(u.offerStatus.get(offer.get("id").getAsLong()))) list.add(offerResponse(offer, u));
            }
            return o("offers", Map.of(status, list));
        });

        on("GET", "/adw/offers/offerbycodeuuid", false, r -> {
            JsonObject offer = r.p("code") != null ? offerByCode(r.p("code")) : offerById(r.need("uuid"));
            if (offer == null) throw new Fail(404, 404, "No offer " + (r.p("code") != null ? r.p("code") : r.p("uuid")));
            return o("modelStatus", "SUCCESS", "offer", offerResponse(offer, r.me()));
        });

        on("POST", "/adw/offers/assignment", true, r -> {
            User u = r.me();
            JsonObject offer = offerByCode(r.need("bonusCode"));
            if (offer == null) throw new Fail(404, 404, "No offer " + r.p("bonusCode"));
            String code = claim(u, offer);
            long id = offer.get("id").getAsLong();
            String status = u.offerStatus.get(id);
            JsonObject bonus = o("id", id, "code", str(offer, "code"), "idBonusTrigger", "bonus".equals(str(offer, "type")) ? "dep" : "ins",
                    "assignmentStatus", status, "bonusTemplate", str(offer, "idBonusTemplate"), "playthroughType", "instant",
                    "shortDescription", str(offer, "shortDescription"), "description", str(offer, "description"),
                    "agreement", "<p>Stand-in offer terms.</p>", "imageAssetPath", "/offers/" + id + ".png",
                    "displayMobileImageUrl", baseUrl + "/offers/images", "minimumAmount", str(offer, "minimumAmount"),
                    "playthroughAssigned", str(offer, "playthrough"), "assigned", "opu".equals(status) ? str(offer, "creditAmount") : "0.00",
                    "startTimeMillis", offerStart(offer), "endTimeMillis", offerEnd(offer), "registrationBonus", offer.get("registrationBonus").getAsBoolean());
            return o("OptIn", o("status", o("code", code), "offerAssignmentStatus", assignment(status),
                    "bonusDisplayName", str(offer, "displayName"), "bonuses", List.of(bonus)));
        });

        on("GET", "/adw/offers/leaderboard/details", false, r -> {
            JsonObject offer = offerById(r.need("idBonus"));
            if (offer == null || !offer.has("leaderboard")) throw new Fail(404, 404, "No contest " + r.p("idBonus"));
            List<Object[]> rows = new ArrayList<>(); // camId, points, first, last, state
            for (JsonElement e : offer.getAsJsonArray("leaderboard")) {
                JsonObject x = e.getAsJsonObject();
                rows.add(new Object[] {x.get("camId").getAsLong(), x.get("points").getAsInt(), str(x, "firstName"), str(x, "lastName"), str(x, "state")});
            }
            for (User u : state.users.values()) {
                if (u.offerStatus.containsKey(offer.get("id").getAsLong())) {
                    state.settle(u);
                    rows.add(new Object[] {u.camId, contestPoints(u), u.firstName, u.lastName.substring(0, 1), u.state});
                }
            }
            rows.sort((a, b) -> Integer.compare((Integer) b[1], (Integer) a[1]));
            List<JsonObject> list = new ArrayList<>();
            int position = 0;
            for (int i = 0; i < rows.size(); i++) {
                if (i == 0 || !rows.get(i)[1].equals(rows.get(i - 1)[1])) position = i + 1;
                Object[] row = rows.get(i);
                list.add(o("camId", row[0], "points", row[1], "position", position, "sortOrder", i + 1, "firstName", row[2],
                        "middleInitial", "", "lastName", row[3], "stateAbbreviation", row[4]));
            }
            // The last race processed first, its time as the screen shows it (e.g. "09/01/2023 at 11:59PM ET").
            List<JsonObject> tracks = new ArrayList<>();
            JsonObject mpd = state.tracks().get(0);
            DateTimeFormatter processed = DateTimeFormatter.ofPattern("MM/dd/yyyy 'at' h:mma 'ET'", Locale.US).withZone(ZoneId.of("America/New_York"));
            for (JsonElement e : mpd.getAsJsonArray("races")) {
                List<String> order = state.finishOrder(e.getAsJsonObject());
                if (!order.isEmpty()) {
                    tracks.add(0, o("idBonus", offer.get("id").getAsLong(), "idTrack", str(mpd, "brisCode"), "idRace", e.getAsJsonObject().get("number").getAsInt(),
                            "results", String.join("-", order), "contestProcessDateTime", processed.format(Instant.ofEpochMilli(state.postMillis(e.getAsJsonObject()) + 120000))));
                }
            }
            return o("modelStatus", "SUCCESS", "limit", 20, "totalRecordCount", list.size(), "leaderboardContestList", list,
                    "leaderboardContestTrackDetailsList", tracks);
        });

        on("GET", "/adw/offers/getWithdrawalOptOutList", true, r -> {
            List<String> names = new ArrayList<>();
            for (JsonObject offer : offers()) {
                if ("opi".equals(r.me().offerStatus.get(offer.get("id").getAsLong())) && "bonus".equals(str(offer, "type"))) {
                    names.add(str(offer, "shortDescription"));
                }
            }
            return o("bonusShortDescriptionList", names);
        });

        on("GET", "/adw/ami/rewards", true, r -> {
            JsonObject rw = state.data.getAsJsonObject("rewards");
            int points = r.me().rewardsPoints;
            return o("totalPointsAvailable", (float) points,
                    "cashValue", money(BigDecimal.valueOf(points).divide(rw.get("pointsPerDollar").getAsBigDecimal(), 2, RoundingMode.DOWN)),
                    "pointsRedemptionMinimum", rw.get("pointsRedemptionMinimum").getAsInt(),
                    "pointsRedemptionMaximum", rw.get("pointsRedemptionMaximum").getAsInt(),
                    "pointsRedemptionMultiple", rw.get("pointsRedemptionMultiple").getAsInt());
        });

        on("POST", "/adw/ami/rewards/redemption", true, r -> {
            User u = r.me();
            JsonObject rw = state.data.getAsJsonObject("rewards");
            int points = r.needInt("pointsToRedeem");
            int min = rw.get("pointsRedemptionMinimum").getAsInt();
            int max = rw.get("pointsRedemptionMaximum").getAsInt();
            int multiple = rw.get("pointsRedemptionMultiple").getAsInt();
            if (points < min) throw new Fail(400, 3001, "Redeem at least " + min + " points");
            if (points > max) throw new Fail(400, 3002, "Redeem at most " + max + " points");
            if (points % multiple != 0) throw new Fail(400, 3003, "Redeem points in steps of " + multiple);
            if (points > u.rewardsPoints) throw new Fail(400, 3004, "You have " + u.rewardsPoints + " points");
            BigDecimal dollars = BigDecimal.valueOf(points).divide(rw.get("pointsPerDollar").getAsBigDecimal(), 2, RoundingMode.DOWN);
            u.rewardsPoints -= points;
            u.balance = u.balance.add(dollars);
            Txn t = state.addTxn(u, "rewards", "Rewards", "Rewards redemption", dollars, "complete", points + " points");
            return o("numberOfPointsUsed", points, "dollarAmountReceieved", money(dollars), "orderId", t.id);
        });
    }

    // ------------------------------------------------------------------ video

    private void videoRoutes() {
        on("GET", "/api/video/live/stream/([^/]+)/([^/]+)", false, r -> {
            JsonObject track = trackOfType(r.g(1), r.g(2));
            boolean live = "OPEN".equals(trackSummary(track).get("status").getAsString());
            List<JsonObject> streams = new ArrayList<>();
            if (live) {
                streams.add(o("providerType", "Url", "provider", "MSRCN", "videoType", "LIVE",
                        "url", baseUrl + "/video/rcn/live/" + str(track, "brisCode")));
            }
            return o("hasStreams", live, "streams", streams);
        });

        on("GET", "/api/video/replay/stream/([^/]+)/([^/]+)/([^/]+)/(\\d+)", false, r -> {
            JsonObject track = trackOfType(r.g(1), r.g(2));
            String date = isoDate(r.g(3));
            // Today's races have a replay once official; earlier races, when their past start in the data keeps one.
            boolean today = state.raceDate.equals(date);
            boolean replay = today ? "OFFICIAL".equals(state.raceStatus(raceOr404(track, r.g(4)))) : pastReplay(track, date, Integer.parseInt(r.g(4)));
            JsonObject streams = new JsonObject();
            if (replay) {
                streams.add("MSRCN", o("PAN", List.of(o("providerType", "Url", "provider", "MSRCN", "videoType", "REPLAY",
                        "url", baseUrl + "/video/rcn/replay/" + str(track, "brisCode") + "-" + Integer.parseInt(r.g(4)) + (today ? "" : "-" + date)))));
            }
            return o("brisCode", str(track, "brisCode"), "trackType", str(track, "type"), "affiliateId", 2800, "platform", "ANDROID",
                    "hasStreams", replay, "streams", streams);
        });

        // The stream URL answers 302 with the playable address, as the app's RcnVideoRequest expects: a progressive
        // MPEG-TS file, which the app's player (no HLS module) opens.
        on("GET", "/video/rcn/(live|replay)/([^/]+)", false, r -> Reply.redirect(baseUrl + "/video/file/" + r.g(1) + "/" + r.g(2) + ".ts"));

        on("GET", "/video/file/(live|replay)/([^/]+)\\.ts", false, r -> nullPackets());

        on("GET", "/video/hls/(live|replay)/([^/]+)/index.m3u8", false, r -> {
            StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (int i = 0; i < 3; i++) m3u8.append("#EXTINF:2.0,\nsegment").append(i).append(".ts\n");
            if ("replay".equals(r.g(1))) m3u8.append("#EXT-X-ENDLIST\n");
            return Reply.text(200, "application/vnd.apple.mpegurl", m3u8.toString());
        });

        on("GET", "/video/hls/(live|replay)/([^/]+)/segment(\\d+)\\.ts", false, r -> nullPackets());
    }

    /** Whether a past start in the data ran at [track] on [date] (yyyy-MM-dd) in race [number] and has its replay kept. */
    private boolean pastReplay(JsonObject track, String date, int number) {
        for (Map.Entry<String, JsonElement> runner : state.data.getAsJsonObject("pastStarts").entrySet()) {
            for (JsonElement e : runner.getValue().getAsJsonArray()) {
                JsonObject s = e.getAsJsonObject();
                if (str(s, "brisCode").equalsIgnoreCase(str(track, "brisCode")) && s.get("race").getAsInt() == number
                        && LocalDate.parse(state.raceDate).minusDays(s.get("daysAgo").getAsInt()).toString().equals(date)
                        && s.has("replay") && s.get("replay").getAsBoolean()) return true;
            }
        }
        return false;
    }

    /**
     * MPEG-TS: a program association table, a program map naming no streams, then null packets: a
     * well-formed stream with no picture, which a player prepares and plays to its end.
     */
    private static Reply nullPackets() {
        Reply reply = new Reply();
        reply.contentType = "video/mp2t";
        reply.body = new byte[188 * 8];
        java.util.Arrays.fill(reply.body, (byte) 0xFF);
        for (int p = 0; p < 8; p++) {
            reply.body[p * 188] = 0x47;
            reply.body[p * 188 + 1] = 0x1F;
            reply.body[p * 188 + 3] = 0x10;
        }
        // PAT (PID 0): program 1 on PID 0x100; PMT (PID 0x100): no PCR, no streams.
        tableSection(reply.body, 0, 0x0000, new int[] {0x00, 0xB0, 0x0D, 0x00, 0x01, 0xC1, 0x00, 0x00, 0x00, 0x01, 0xE1, 0x00});
        tableSection(reply.body, 188, 0x0100, new int[] {0x02, 0xB0, 0x0D, 0x00, 0x01, 0xC1, 0x00, 0x00, 0xFF, 0xFF, 0xF0, 0x00});
        return reply;
    }

    /** A packet at [at] on [pid] carrying one table section, with its CRC-32/MPEG-2. */
    private static void tableSection(byte[] body, int at, int pid, int[] section) {
        body[at + 1] = (byte) (0x40 | pid >> 8);
        body[at + 2] = (byte) pid;
        body[at + 4] = 0;
        int crc = 0xFFFFFFFF;
        for (int i = 0; i < section.length; i++) {
            body[at + 5 + i] = (byte) section[i];
            crc ^= section[i] << 24;
            for (int b = 0; b < 8; b++) crc = crc < 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
        }
        for (int i = 0; i < 4; i++) body[at + 5 + section.length + i] = (byte) (crc >>> (24 - 8 * i));
    }

    // ------------------------------------------------------------------ handicapping and stats

    /** A runner's sire and dam ids: the runner's bris id plus these. */
    private static final long DAM_IDS = 100000, SIRE_IDS = 200000;

    /** Starts, wins, places and shows today of a person (jockey, driver or trainer) in official races. */
    private int[] today(long personId) {
        return todayOf(runner -> (runner.has("jockeyId") && runner.get("jockeyId").getAsLong() == personId)
                || (runner.has("trainerId") && runner.get("trainerId").getAsLong() == personId));
    }

    /** Starts, wins, places and shows today, in official races, of the runners that [runs] picks. */
    private int[] todayOf(java.util.function.Predicate<JsonObject> runs) {
        int[] rec = new int[4];
        for (JsonObject t : state.tracks()) {
            for (JsonElement e : t.getAsJsonArray("races")) {
                JsonObject race = e.getAsJsonObject();
                List<String> order = state.finishOrder(race);
                if (order.isEmpty()) continue;
                for (JsonObject runner : StandInState.runners(race)) {
                    if (!runs.test(runner) || StandInState.scratched(runner)) continue;
                    rec[0]++;
                    int at = order.indexOf(str(runner, "programNumber"));
                    for (int i = 1; i < 4; i++) if (at >= 0 && at < i) rec[i]++;
                }
            }
        }
        return rec;
    }

    private static JsonObject row(String category, int starts, int wins, int places, int shows, String roi, long earnings, int order) {
        return o("categoryName", category, "starts", String.valueOf(starts), "win", String.valueOf(wins), "place", String.valueOf(places),
                "show", String.valueOf(shows), "winPercentage", starts == 0 ? "0%" : Math.round(wins * 100.0 / starts) + "%",
                "roi", roi, "earningsLongFormat", dollars(earnings), "order", order);
    }

    private List<JsonObject> personRows(JsonObject p) {
        int[] t = today(p.get("id").getAsLong());
        return List.of(
                row("All", p.get("starts").getAsInt() + t[0], p.get("wins").getAsInt() + t[1], p.get("places").getAsInt() + t[2] - t[1],
                        p.get("shows").getAsInt() + t[3] - t[2], str(p, "roi"), p.get("earnings").getAsLong(), 1),
                row("Today", t[0], t[1], t[2] - t[1], t[3] - t[2], t[0] == 0 ? "0.00" : str(p, "roi"), 0, 2));
    }

    private JsonObject personOr404(String id, String... types) {
        JsonObject p;
        try {
            p = state.person(Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            p = null;
        }
        if (p == null || !List.of(types).contains(str(p, "type"))) throw new Fail(404, 404, "No " + String.join("/", types) + " " + id);
        return p;
    }

    private JsonObject runnerOr404(String brisId) {
        JsonObject runner;
        try {
            runner = state.runnerByBrisId(Long.parseLong(brisId.trim()));
        } catch (NumberFormatException e) {
            runner = null;
        }
        if (runner == null) throw new Fail(404, 404, "No runner " + brisId);
        return runner;
    }

    /**
     * A harness stats row of [type] (a HarnessStatTypes name) from a record {starts, wins}: the win percent ends
     * with [sign] (the trainer's rows carry the number alone; the app adds the sign).
     */
    private static JsonObject harnessRow(String type, int[] rec, String roi, int rank, String sign) {
        return o("statsType", type, "starts", rec[0], "winPercent", Math.round(rec[1] * 100.0 / Math.max(1, rec[0])) + sign,
                "roi", rec[0] == 0 ? "0.00" : roi, "rank", rank);
    }

    /** A person's last 365 days, all tracks: the data's record with today's official races. */
    private List<JsonObject> summaryStats(JsonObject p, String sign) {
        int[] t = today(p.get("id").getAsLong());
        return List.of(harnessRow("last365AllTracks", new int[] {p.get("starts").getAsInt() + t[0], p.get("wins").getAsInt() + t[1]},
                str(p, "roi"), 1, sign));
    }

    /** Combo rows of a harness runner's driver or trainer [p] today: driver with trainer, and [p] with the horse. */
    private List<JsonObject> harnessCombos(JsonObject p, JsonObject runner, String sign) {
        long driver = runner.get("jockeyId").getAsLong(), trainer = runner.get("trainerId").getAsLong(), horse = runner.get("brisId").getAsLong();
        int[] pair = todayOf(x -> x.has("jockeyId") && x.get("jockeyId").getAsLong() == driver && x.get("trainerId").getAsLong() == trainer);
        int[] withHorse = todayOf(x -> x.get("brisId").getAsLong() == horse);
        return List.of(harnessRow("driverTrainer", pair, "0.00", 1, sign),
                harnessRow("driver".equals(str(p, "type")) ? "driverHorse" : "trainerHorse", withHorse, "0.00", 2, sign));
    }

    private void statsRoutes() {
        on("GET", "/adw/ami/bds/getHorseStats", false, r -> {
            JsonObject runner = runnerOr404(r.need("brisId"));
            String brisId = runner.get("brisId").getAsString();
            List<JsonObject> races = new ArrayList<>();
            int[] rec = new int[4];
            for (JsonElement e : arr(state.data.getAsJsonObject("pastStarts"), brisId)) {
                JsonObject s = e.getAsJsonObject();
                JsonObject track = state.track(str(s, "brisCode"));
                LocalDate day = LocalDate.parse(state.raceDate).minusDays(s.get("daysAgo").getAsInt());
                int finish = s.get("finish").getAsInt();
                rec[0]++;
                for (int i = 1; i < 4; i++) if (finish <= i) rec[i]++;
                races.add(o("brisCode", str(s, "brisCode"), "trackType", track == null ? null : str(track, "type"),
                        "trackName", track == null ? null : str(track, "name"), "raceDateString", day.toString(),
                        "date", day.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli(), "raceNumber", s.get("race").getAsInt(),
                        "raceType", "ALW", "rClass", "ALW", "distance", str(s, "distance"), "surface", str(s, "surface"),
                        "trackCondition", str(s, "condition"), "postPosition", s.get("post").getAsInt(), "programNumber", s.get("post").getAsString(),
                        "finish", finish, "beatenLength", str(s, "beaten"), "oddsString", str(s, "odds"), "comment", str(s, "comment"),
                        "replayAvailable", track != null && pastReplay(track, day.toString(), s.get("race").getAsInt())));
            }
            List<JsonObject> works = new ArrayList<>();
            for (JsonElement e : arr(state.data.getAsJsonObject("workouts"), brisId)) {
                JsonObject w = e.getAsJsonObject();
                JsonObject track = state.track(str(w, "brisCode"));
                works.add(o("trackId", str(w, "brisCode"), "trackName", track == null ? null : str(track, "name"),
                        "date", LocalDate.parse(state.raceDate).minusDays(w.get("daysAgo").getAsInt()).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli(),
                        "distance", str(w, "distance"), "surface", str(w, "surface"), "trackCondition", str(w, "condition"),
                        "time", str(w, "time"), "rank", str(w, "rank")));
            }
            JsonObject trainer = state.person(runner.get("trainerId").getAsLong());
            long id = runner.get("brisId").getAsLong();
            return o("brisId", id, "raceDate", state.raceDate,
                    "lifetimeStats", o("horseLtStartCount", rec[0], "horseLtWinCount", rec[1], "horseLtPlacesCount", rec[2] - rec[1],
                            "horseLtShowsCount", rec[3] - rec[2], "horseCyrStartCount", rec[0], "horseCyrWinCount", rec[1],
                            "horseName", str(runner, "name"), "age", LocalDate.now().getYear() - Integer.parseInt(str(runner, "yob")),
                            "colorDescription", str(runner, "colorDescription"), "sexDescription", str(runner, "sex"),
                            "sire", str(runner, "sireName"), "sireId", id + SIRE_IDS, "damName", str(runner, "damName"), "damId", id + DAM_IDS,
                            "todayOwnerName", "Stand-in Stable", "todayTrainerName", trainer == null ? null : personName(trainer.get("id").getAsLong()),
                            "breederName", "Stand-in Farm", "wherebred", str(runner, "whereBred")),
                    "races", races, "workouts", works);
        });

        on("GET", "/adw/ami/bds/getJockeyStats", false, r -> {
            JsonObject p = personOr404(r.need("jockeyId"), "jockey", "driver");
            return o("jockeyId", p.get("id").getAsLong(), "trackId", r.p("trackId"), "jockeyName", personName(p.get("id").getAsLong()),
                    "duration", "Last 365 days", "jockeyAllStats", personRows(p), "jockeyKeyStats", personRows(p).subList(1, 2));
        });

        on("GET", "/adw/ami/bds/getTrainerStats", false, r -> {
            JsonObject p = personOr404(r.need("trainerId"), "trainer");
            return o("trainerId", p.get("id").getAsLong(), "trackId", r.p("trackId"), "trainerName", personName(p.get("id").getAsLong()),
                    "duration", "Last 365 days", "trainerKeyStats", summaryStats(p, ""), "jockeyAllStats", personRows(p), "jockeyKeyStats", comboRows(p));
        });

        on("GET", "/adw/ami/bds/getDamStats", false, r -> {
            long damId = Long.parseLong(r.need("brisId").trim());
            JsonObject runner = state.runnerByBrisId(damId - DAM_IDS);
            if (runner == null) throw new Fail(404, 404, "No dam " + damId);
            String dam = str(runner, "damName");
            JsonObject d = breeding("dams", dam);
            return o("brisId", damId, "bdsDamSummary", o("horseName", dam, "sireName", str(d, "sire"), "color", str(d, "color"),
                            "sexDescription", "Mare", "foaling", str(d, "foaled"), "breeder", str(d, "breeder"), "whereBred", str(d, "whereBred"),
                            "damRecord", o("racePerformance", str(d, "racePerformance"), "firstStart", str(d, "firstStart"), "careerRecord", raceRecord(d)),
                            "damOffspringSummary", o("foals", str(d, "foals"), "starter", d.get("starters"), "winner", d.get("winners"),
                                    "stakeWinner", str(d, "stakesWinners"), "awd", d.get("avgWinDistance"), "dpi", d.get("dpi"))),
                    "bdsDamOffspringStats", List.of(offspring("damName", dam)));
        });

        on("GET", "/adw/ami/bds/getSireStats", false, r -> {
            long sireId = Long.parseLong(r.need("brisId").trim());
            JsonObject runner = state.runnerByBrisId(sireId - SIRE_IDS);
            if (runner == null) throw new Fail(404, 404, "No sire " + sireId);
            String sire = str(runner, "sireName");
            JsonObject d = breeding("sires", sire);
            return o("brisId", sireId, "sireSummary", o("brisId", sireId, "horseName", sire, "sireName", str(d, "sire"), "damName", str(d, "dam"),
                            "damSireName", str(d, "damSire"), "color", str(d, "color"), "sexDescription", "Stallion", "foaling", str(d, "foaled"),
                            "breeder", str(d, "breeder"), "whereBred", str(d, "whereBred"), "raceRecord", raceRecord(d), "studFee", d.get("studFee"),
                            "summaryCrops", d.get("crops"), "summaryFoals", d.get("foals"), "starters", str(d, "starters"), "winners", str(d, "winners"),
                            "stakesWins", str(d, "stakesWinners"), "avgWinDist", d.get("avgWinDistance"), "spi", d.get("spi")),
                    "offspringStats", List.of(offspring("sireName", sire)));
        });

        // The app sends the pair's two ids under either name; the persons' types tell the trainer from the rider.
        on("GET", "/adw/ami/bds/getTrainerJockeyStats", false, r -> {
            JsonObject a = personOr404(r.need("jockeyId"), "jockey", "driver", "trainer");
            JsonObject b = personOr404(r.need("trainerId"), "jockey", "driver", "trainer");
            JsonObject trainer = "trainer".equals(str(a, "type")) ? a : b;
            String rider = "With " + personName((trainer == a ? b : a).get("id").getAsLong());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : comboRows(trainer)) if (rider.equals(str(row, "categoryName"))) rows.add(row);
            return o("comboKeyStats", rows);
        });

        on("GET", "/adw/ami/bds/getTrackStats", false, r -> {
            JsonObject track = trackOr404(r.need("trackId"));
            JsonObject race = raceOr404(track, r.need("raceNumber"));
            Map<String, Integer> raceTypes = new LinkedHashMap<>();
            for (JsonElement e : track.getAsJsonArray("races")) raceTypes.merge(str(e.getAsJsonObject(), "raceType"), 1, Integer::sum);
            List<Map<String, Object>> typeStatus = new ArrayList<>();
            for (Map.Entry<String, Integer> e : raceTypes.entrySet()) typeStatus.add(Map.of("raceType", e.getKey(), "count", e.getValue()));
            JsonObject bias = trackBias(track, str(race, "surfaceLabel"));
            return o("TrackStats", o("trackId", str(track, "brisCode"), "raceDate", state.raceDate, "raceNumber", race.get("number").getAsInt(),
                    "dayEvening", "D", "countryId", str(track, "country"), "bdsRaceTypeStatus", typeStatus,
                    "bdsTrackBiasStatsMeet", bias, "bdsTrackBiasStatsWeek", bias));
        });

        // The harness and greyhound stats paths name the runner by track, race date, race and program number.
        on("GET", "/adw/bds/stats/runner/([^/]+)/Harness/([^/]+)/(\\d+)/([^/]+)", false, r -> {
            JsonObject runner = runnerAt(r);
            JsonObject trainer = state.person(runner.get("trainerId").getAsLong());
            int yob = runner.has("yob") ? runner.get("yob").getAsInt() : LocalDate.now().getYear();
            return o("brisId", runner.get("brisId").getAsLong(), "raceDate", state.raceDate, "name", str(runner, "name"),
                    "age", LocalDate.now().getYear() - yob, "color", str(runner, "colorDescription"), "sex", str(runner, "sex"),
                    "sireName", str(runner, "sireName"), "damName", str(runner, "damName"), "ownerName", "Stand-in Stable",
                    "trainerName", trainer == null ? null : personName(trainer.get("id").getAsLong()), "breederName", "Stand-in Farm");
        });

        on("GET", "/adw/bds/stats/runner/([^/]+)/Harness/([^/]+)/(\\d+)/([^/]+)/driver", false, r -> {
            JsonObject runner = runnerAt(r);
            JsonObject p = state.person(runner.get("jockeyId").getAsLong());
            if (p == null || !"driver".equals(str(p, "type"))) throw new Fail(404, 404, "No driver for " + r.g(4));
            return o("driverName", personName(p.get("id").getAsLong()), "summaryStats", summaryStats(p, "%"), "comboStats", harnessCombos(p, runner, "%"));
        });

        on("GET", "/adw/bds/stats/runner/([^/]+)/Harness/([^/]+)/(\\d+)/([^/]+)/trainer", false, r -> {
            JsonObject runner = runnerAt(r);
            JsonObject p = state.person(runner.get("trainerId").getAsLong());
            return o("trainerName", personName(p.get("id").getAsLong()), "summaryStats", summaryStats(p, ""),
                    "comboStats", harnessCombos(p, runner, ""), "jockeyAllStats", personRows(p), "jockeyKeyStats", comboRows(p));
        });

        on("GET", "/adw/handicapping/Greyhound/([^/]+)/([^/]+)/(\\d+)/([^/]+)", false, r -> {
            JsonObject runner = runnerAt(r);
            JsonObject trainer = state.person(runner.get("trainerId").getAsLong());
            return o("handicappingData", o("runnerName", str(runner, "name"), "sex", str(runner, "sex"), "sireName", str(runner, "sireName"),
                            "damName", str(runner, "damName"), "trainerName", personName(trainer.get("id").getAsLong()), "kennelName", str(runner, "kennel"),
                            "whelpDate", str(runner, "whelpDate"), "bestTime", str(runner, "bestTime"), "pastPerformance", new JsonArray()),
                    "jockeyAllStats", personRows(trainer), "jockeyKeyStats", new JsonArray());
        });
    }

    /**
     * Bias of today's official races on a surface: run style of the winners by early-pace rank (1 front,
     * 4 closer), wire-to-wire and early-speed shares in percent, their average lengths behind early, and the
     * winners' shares by post (the rail, posts 1-3, 4-7 and 8 out).
     */
    private JsonObject trackBias(JsonObject track, String surface) {
        int count = 0;
        int[] styles = new int[5];
        int[] posts = new int[4];
        double behind = 0;
        for (JsonElement e : track.getAsJsonArray("races")) {
            JsonObject race = e.getAsJsonObject();
            List<String> order = state.finishOrder(race);
            if (order.isEmpty() || !str(race, "surfaceLabel").equals(surface)) continue;
            JsonObject winner = StandInState.runner(race, order.get(0));
            int style = Math.min(4, rank(race, winner, 2));
            int post = StandInState.runners(race).indexOf(winner) + 1;
            if (post == 1) posts[0]++;
            posts[post <= 3 ? 1 : post <= 7 ? 2 : 3]++;
            count++;
            styles[style]++;
            behind += style - 1;
        }
        BigDecimal n = BigDecimal.valueOf(Math.max(1, count));
        BigDecimal hundred = BigDecimal.valueOf(100);
        java.util.function.IntFunction<BigDecimal> share = k -> BigDecimal.valueOf(k).multiply(hundred).divide(n, 1, RoundingMode.HALF_UP);
        return o("surface", surface, "distance", "All", "beginDate", state.raceDate, "endDate", state.raceDate, "countRaces", count,
                "wnrAvgBl1", BigDecimal.valueOf(behind * 1.5).divide(n, 2, RoundingMode.HALF_UP),
                "wnrAvgBl2", BigDecimal.valueOf(behind).divide(n, 2, RoundingMode.HALF_UP),
                "wtw", share.apply(styles[1]),
                "speedBias", share.apply(styles[1] + styles[2]),
                "rs1Percent", share.apply(styles[1]),
                "rs2Percent", share.apply(styles[2]),
                "rs3Percent", share.apply(styles[3]),
                "rs4Percent", share.apply(styles[4]),
                "pp1Percent", share.apply(posts[0]),
                "pp1To3Percent", share.apply(posts[1]),
                "pp4To7Percent", share.apply(posts[2]),
                "pp8PlusPercent", share.apply(posts[3]));
    }

    /** A sire's or dam's entry in the data ([kind] "sires" or "dams"), empty when it has none. */
    private JsonObject breeding(String kind, String name) {
        JsonObject all = state.data.getAsJsonObject(kind);
        return all != null && all.has(name) ? all.getAsJsonObject(name) : new JsonObject();
    }

    /** A race record from a breeding entry's record: starts, wins, places, shows and earnings. */
    private static JsonObject raceRecord(JsonObject breeding) {
        JsonArray r = arr(breeding, "record");
        return r.size() < 5 ? null : o("starts", r.get(0).getAsInt(), "win", r.get(1).getAsInt(), "place", r.get(2).getAsInt(),
                "show", r.get(3).getAsInt(), "earnings", r.get(4).getAsString());
    }

    private static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The runner of a stats path /{track}/{race date}/{race}/{program number}. */
    private JsonObject runnerAt(Req r) {
        JsonObject runner = StandInState.runner(raceOr404(trackOr404(r.g(1)), r.g(3)), r.g(4));
        if (runner == null) throw new Fail(404, 404, "No runner " + r.g(4) + " in race " + r.g(3) + " at " + r.g(1));
        return runner;
    }

    /** The offspring stats row of today's runners whose sire or dam ([field]) is [name]: their past starts' record and earnings. */
    private JsonObject offspring(String field, String name) {
        int starters = 0;
        int[] rec = new int[4];
        long earnings = 0;
        for (JsonObject t : state.tracks()) for (JsonElement e : t.getAsJsonArray("races")) for (JsonObject x : StandInState.runners(e.getAsJsonObject())) {
            if (!name.equals(str(x, field))) continue;
            JsonArray starts = arr(state.data.getAsJsonObject("pastStarts"), x.get("brisId").getAsString());
            if (starts.size() > 0) starters++;
            for (JsonElement s : starts) {
                int finish = s.getAsJsonObject().get("finish").getAsInt();
                rec[0]++;
                for (int i = 1; i < 4; i++) if (finish <= i) rec[i]++;
                earnings += s.getAsJsonObject().get("earnings").getAsLong();
            }
        }
        return o("categoryName", "Total Starts", "starters", String.valueOf(starters), "starts", String.valueOf(rec[0]),
                "wins", String.valueOf(rec[1]), "places", String.valueOf(rec[2] - rec[1]), "shows", String.valueOf(rec[3] - rec[2]),
                "winPercent", Math.round(rec[1] * 100.0 / Math.max(1, rec[0])) + "%", "earningsLongFormat", dollars(earnings));
    }

    /** A trainer's rows with each jockey or driver riding for them today. */
    private List<JsonObject> comboRows(JsonObject trainer) {
        Map<Long, int[]> byRider = new LinkedHashMap<>();
        for (JsonObject t : state.tracks()) for (JsonElement e : t.getAsJsonArray("races")) {
            List<String> order = state.finishOrder(e.getAsJsonObject());
            for (JsonObject x : StandInState.runners(e.getAsJsonObject())) {
                if (!x.has("jockeyId") || x.get("trainerId").getAsLong() != trainer.get("id").getAsLong()) continue;
                int[] rec = byRider.computeIfAbsent(x.get("jockeyId").getAsLong(), k -> new int[4]);
                rec[0]++;
                int at = order.indexOf(str(x, "programNumber"));
                for (int i = 1; i < 4; i++) if (at >= 0 && at < i) rec[i]++;
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        int order = 1;
        for (Map.Entry<Long, int[]> e : byRider.entrySet()) {
            int[] rec = e.getValue();
            rows.add(row("With " + personName(e.getKey()), rec[0], rec[1], rec[2] - rec[1], rec[3] - rec[2], "0.00", 0, order++));
        }
        return rows;
    }

    // ------------------------------------------------------------------ favorites ("stable alerts")

    private String breed(JsonObject runner) {
        JsonObject[] where = state.whereRuns(runner.get("brisId").getAsLong());
        return where == null ? null : typeCode(str(where[0], "type"));
    }

    private JsonObject entryDetails(JsonObject track, JsonObject race, JsonObject runner) {
        String type = str(track, "type");
        return o("brisCode", str(track, "brisCode"), "trackName", str(track, "name"), "bdsTrackType", typeCode(type), "trackType", type,
                "raceDate", state.raceDate, "raceNumber", race.get("number").getAsInt(), "runnerName", str(runner, "name"),
                "breedType", typeCode(type), "age", runner.has("yob") ? LocalDate.now().getYear() - runner.get("yob").getAsInt() : null,
                "colorDescription", str(runner, "colorDescription"), "sex", str(runner, "sex"),
                "silkUrl", "Greyhound".equals(type) ? null : "/silks/" + str(track, "brisCode") + "/" + race.get("number").getAsInt() + "/" + str(runner, "programNumber") + ".png");
    }

    private JsonObject favoritePerson(JsonObject fav) {
        JsonObject p = state.person(fav.get("personId").getAsLong());
        List<JsonObject> todays = new ArrayList<>();
        for (JsonObject t : state.tracks()) for (JsonElement e : t.getAsJsonArray("races")) for (JsonObject x : StandInState.runners(e.getAsJsonObject())) {
            long id = p.get("id").getAsLong();
            boolean mine = (x.has("jockeyId") && x.get("jockeyId").getAsLong() == id) || (x.has("trainerId") && x.get("trainerId").getAsLong() == id);
            if (mine && !StandInState.scratched(x)) todays.add(entryDetails(t, e.getAsJsonObject(), x));
        }
        return o("personType", str(p, "type"), "personId", p.get("id").getAsLong(), "firstName", str(p, "firstName"),
                "middleName", str(p, "middleName"), "lastName", str(p, "lastName"), "comment", str(fav, "comment"), "uuid", str(fav, "uuid"),
                "record", o("starts", p.get("starts").getAsInt(), "wins", p.get("wins").getAsInt(), "places", p.get("places").getAsInt(),
                        "shows", p.get("shows").getAsInt(), "yearRange", String.valueOf(LocalDate.now().getYear())),
                "todaysRunners", todays);
    }

    private JsonObject favoriteRunner(JsonObject fav) {
        JsonObject runner = state.runnerByBrisId(fav.get("runnerId").getAsLong());
        JsonObject[] where = state.whereRuns(runner.get("brisId").getAsLong());
        return o("uuid", str(fav, "uuid"), "runnerId", runner.get("brisId").getAsLong(), "runnerName", str(runner, "name"),
                "breedType", breed(runner), "whereBred", str(runner, "whereBred"), "yearOfBirth", runner.has("yob") ? runner.get("yob").getAsLong() : null,
                "comment", str(fav, "comment"), "todaysEntryDetails", StandInState.scratched(runner) ? List.of() : List.of(entryDetails(where[0], where[1], runner)),
                "latestActivityDate", state.raceDate);
    }

    /** The favorite whose uuid, or whose person / runner id, is given. */
    private static String favoriteKey(Map<String, JsonObject> favorites, String id, String idField) {
        if (favorites.containsKey(id)) return id;
        for (Map.Entry<String, JsonObject> e : favorites.entrySet()) if (e.getValue().get(idField).getAsString().equals(id)) return e.getKey();
        throw new Fail(404, 404, "No favorite " + id);
    }

    private void favoriteRoutes() {
        on("GET", "/api/favorites/tracks", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (String[] t : r.me().favoriteTracks) list.add(o("brisCode", t[0], "trackType", t[1]));
            return list;
        });

        on("POST", "/api/favorites/tracks", true, r -> {
            User u = r.me();
            JsonObject track = trackOfType(r.need("brisCode"), r.p("trackType"));
            String action = r.p("postAction") == null ? "add" : r.p("postAction").trim().toLowerCase(Locale.US);
            String bris = str(track, "brisCode");
            boolean present = u.favoriteTracks.removeIf(t -> t[0].equals(bris));
            if ("delete".equals(action)) {
                if (!present) throw new Fail(404, 404, bris + " is not a favorite");
                return "deleted";
            }
            if (!"add".equals(action)) throw new Fail(400, 400, "postAction must be add or delete");
            u.favoriteTracks.add(new String[] {bris, str(track, "type")});
            return o("brisCode", bris, "trackType", str(track, "type"));
        });

        on("GET", "/api/favorites/persons", true, r -> {
            Map<String, JsonObject> out = new LinkedHashMap<>();
            for (Map.Entry<String, JsonObject> e : r.me().favoritePersons.entrySet()) out.put(e.getKey(), favoritePerson(e.getValue()));
            return out;
        });

        on("POST", "/api/favorites/persons", true, r -> {
            JsonObject p = personOr404(r.need("personId"), "jockey", "trainer", "driver");
            return favoritePerson(state.addFavoritePerson(r.me(), p, r.p("comment")));
        });

        on("POST", "/api/favorites/persons/([^/]+)/update", true, r -> {
            User u = r.me();
            String key = favoriteKey(u.favoritePersons, r.g(1), "personId");
            u.favoritePersons.get(key).addProperty("comment", r.p("comment") == null ? "" : r.p("comment"));
            return "updated";
        });

        on("POST", "/api/favorites/persons/([^/]+)/delete", true, r -> {
            User u = r.me();
            u.favoritePersons.remove(favoriteKey(u.favoritePersons, r.g(1), "personId"));
            return "deleted";
        });

        on("GET", "/api/favorites/runners", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject fav : r.me().favoriteRunners.values()) list.add(favoriteRunner(fav));
            return list;
        });

        // The app adds runners through a call with no path yet; this one mirrors POST /api/favorites/persons.
        on("POST", "/api/favorites/runners", true, r -> {
            String id = r.p("runnerId") != null ? r.p("runnerId") : r.need("brisId");
            return favoriteRunner(state.addFavoriteRunner(r.me(), runnerOr404(id), r.p("comment")));
        });

        on("POST", "/api/favorites/runners/([^/]+)/update", true, r -> {
            User u = r.me();
            String key = favoriteKey(u.favoriteRunners, r.g(1), "runnerId");
            u.favoriteRunners.get(key).addProperty("comment", r.p("comment") == null ? "" : r.p("comment"));
            return "updated";
        });

        on("POST", "/api/favorites/runners/([^/]+)/delete", true, r -> {
            User u = r.me();
            u.favoriteRunners.remove(favoriteKey(u.favoriteRunners, r.g(1), "runnerId"));
            return "deleted";
        });

        on("GET", "/api/favorites/search", true, r -> {
            User u = r.me();
            String type = r.p("searchType") == null ? "" : r.p("searchType").trim().toLowerCase(Locale.US);
            String text = r.need("searchString").toLowerCase(Locale.US);
            List<JsonObject> runners = new ArrayList<>();
            List<JsonObject> trainers = new ArrayList<>();
            List<JsonObject> jockeys = new ArrayList<>();
            if (type.isEmpty() || type.equals("runner")) {
                for (JsonObject t : state.tracks()) for (JsonElement e : t.getAsJsonArray("races")) for (JsonObject x : StandInState.runners(e.getAsJsonObject())) {
                    if (!str(x, "name").toLowerCase(Locale.US).contains(text)) continue;
                    boolean favorite = false;
                    for (JsonObject f : u.favoriteRunners.values()) favorite |= f.get("runnerId").getAsLong() == x.get("brisId").getAsLong();
                    runners.add(o("brisId", x.get("brisId").getAsLong(), "name", str(x, "name"), "breedType", typeCode(str(t, "type")),
                            "whereBred", str(x, "whereBred"), "yob", x.has("yob") ? x.get("yob").getAsLong() : null,
                            "upcomingStarts", StandInState.scratched(x) || !"OPEN".equals(state.raceStatus(e.getAsJsonObject()))
                                    ? List.of() : List.of(entryDetails(t, e.getAsJsonObject(), x)),
                            "isCurrentFavorite", favorite));
                }
            }
            for (JsonElement e : state.data.getAsJsonArray("persons")) {
                JsonObject p = e.getAsJsonObject();
                String name = (str(p, "firstName") + " " + str(p, "lastName")).toLowerCase(Locale.US);
                if (!name.contains(text)) continue;
                boolean favorite = false;
                for (JsonObject f : u.favoritePersons.values()) favorite |= f.get("personId").getAsLong() == p.get("id").getAsLong();
                JsonObject hit = o("personId", p.get("id").getAsLong(), "firstName", str(p, "firstName"), "lastName", str(p, "lastName"),
                        "middleName", str(p, "middleName"), "isCurrentFavorite", favorite);
                if ("trainer".equals(str(p, "type")) && (type.isEmpty() || type.equals("trainer"))) trainers.add(hit);
                if (!"trainer".equals(str(p, "type")) && (type.isEmpty() || type.equals("jockey"))) jockeys.add(hit);
            }
            return o("runners", runners, "trainers", trainers, "jockeys", jockeys);
        });
    }
}
