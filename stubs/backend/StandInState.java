// Stand-in for the app's backend, which can't be had here: the in-memory state of BackendStandIn
// (accounts, balances, wagers, history, favorites, offers) and the race data read from data.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Everything the stand-in knows. Callers hold the instance's lock while they read or change it. */
public final class StandInState {

    static final long TOKEN_SECONDS = 3600;
    static final BigDecimal TAKEOUT = new BigDecimal("0.17");

    /** An account. */
    public static final class User {
        String username;
        String password;
        long camId;
        String accountNumber;
        String firstName, lastName, email, phone, address1, address2, city, state, zip, dob, ssn;
        BigDecimal balance = BigDecimal.ZERO;
        int rewardsPoints;
        String mfaPasscode;
        String pin;
        int tokenVersion;
        int failedLogins;
        boolean emailVerified = true;
        final List<String[]> favoriteTracks = new ArrayList<>();          // {brisCode, trackType}
        final Map<String, JsonObject> favoritePersons = new LinkedHashMap<>(); // uuid -> person
        final Map<String, JsonObject> favoriteRunners = new LinkedHashMap<>(); // uuid -> runner
        final List<Txn> history = new ArrayList<>();
        final List<Wager> wagers = new ArrayList<>();
        final Map<Long, String> offerStatus = new LinkedHashMap<>();      // offer id -> opi/opu
        final Map<Long, Long> offerOptIn = new HashMap<>();
        String bankRouting, bankAccount, bankType;
        final Map<String, String[]> cards = new LinkedHashMap<>();        // token -> {type, last4, cvv}
        String payPalEmail;                                               // the linked PayPal account
        String lastFundingMethod, lastWithdrawalMethod, lastFundingAmount;

        public String getUsername() { return username; }
        public BigDecimal getBalance() { return balance; }
        public int getRewardsPoints() { return rewardsPoints; }
    }

    /** A deposit, withdrawal, bonus or rewards entry of the account history. */
    static final class Txn {
        String id, category, type, title, status, reason;
        BigDecimal amount; // signed: credits positive
        long time;
    }

    /** A placed wager. */
    static final class Wager {
        String serial, ticket, brisCode, trackType, trackName, atabCode, betCode, runList;
        int race;
        BigDecimal amount, cost, refund = BigDecimal.ZERO, payout = BigDecimal.ZERO;
        String status = "placed"; // placed, canceled, paid
        long time;
        String raceDate;
    }

    final JsonObject data;
    final String raceDate;
    final long startMillis;
    private final byte[] key = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, JsonObject> prospects = new LinkedHashMap<>();
    final Map<String, String> resetTokens = new HashMap<>();        // urid -> username
    final Map<String, String> emailTokens = new HashMap<>();        // email confirmation token -> username
    final Map<String, String[]> mfaPending = new HashMap<>();       // id -> {username, attemptsLeft}
    final Map<String, Object[]> payPal = new HashMap<>();           // token -> {username, amount}
    final Map<String, Object[]> payNearMe = new HashMap<>();        // order id -> {username, created}
    final Map<String, int[]> extraPools = new HashMap<>();          // "MPD/2/1" -> win, place, show added
    final List<String> outbox = new ArrayList<>();
    final List<JsonObject> events = new ArrayList<>();
    private final AtomicLong serials = new AtomicLong(700000);

    StandInState(JsonObject data) {
        this.data = data;
        this.startMillis = System.currentTimeMillis() / 60000 * 60000;
        this.raceDate = LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE);
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = new User();
            user.username = str(u, "username");
            user.password = str(u, "password");
            user.camId = u.get("camId").getAsLong();
            user.accountNumber = str(u, "accountNumber");
            user.firstName = str(u, "firstName");
            user.lastName = str(u, "lastName");
            user.email = str(u, "email");
            user.phone = str(u, "phone");
            user.address1 = str(u, "address1");
            user.address2 = str(u, "address2");
            user.city = str(u, "city");
            user.state = str(u, "state");
            user.zip = str(u, "zip");
            user.dob = str(u, "dob");
            user.ssn = str(u, "ssn");
            user.balance = new BigDecimal(str(u, "balance")).setScale(2, RoundingMode.HALF_UP);
            user.rewardsPoints = u.has("rewardsPoints") ? u.get("rewardsPoints").getAsInt() : 0;
            user.mfaPasscode = str(u, "mfaPasscode");
            user.payPalEmail = str(u, "payPalEmail");
            user.pin = str(u, "pin");
            for (JsonElement t : arr(u, "favoriteTracks")) {
                user.favoriteTracks.add(new String[] {str(t.getAsJsonObject(), "brisCode"), str(t.getAsJsonObject(), "trackType")});
            }
            for (JsonElement p : arr(u, "favoritePersons")) {
                JsonObject person = person(p.getAsJsonObject().get("personId").getAsLong());
                if (person != null) addFavoritePerson(user, person, str(p.getAsJsonObject(), "comment"));
            }
            for (JsonElement r : arr(u, "favoriteRunners")) {
                JsonObject runner = runnerByBrisId(r.getAsJsonObject().get("brisId").getAsLong());
                if (runner != null) addFavoriteRunner(user, runner, str(r.getAsJsonObject(), "comment"));
            }
            users.put(user.username.toLowerCase(Locale.US), user);
        }
    }

    // ---- users and tokens ----

    User user(String username) {
        return username == null ? null : users.get(username.toLowerCase(Locale.US));
    }

    User userByCamId(long camId) {
        for (User u : users.values()) if (u.camId == camId) return u;
        return null;
    }

    long nextCamId() {
        long max = 1000000;
        for (User u : users.values()) max = Math.max(max, u.camId);
        return max + 1;
    }

    String nextSerial() {
        return String.valueOf(serials.incrementAndGet());
    }

    JsonObject userInfo(User u) {
        return Json.o("username", u.username, "camId", u.camId, "accountNumber", u.accountNumber,
                "firstName", u.firstName, "lastName", u.lastName, "email", u.email, "state", u.state,
                "wagerGeoCheck", false);
    }

    /**
     * A JWT: three base64url parts, header.payload.signature (HMAC-SHA256 with a key made at start).
     * The payload is kept to ASCII with '>', '?', '~' and DEL escaped, so its base64url text has no '-' or
     * '_' and the app's JwtDecoder (android Base64.DEFAULT) reads it too.
     */
    String issueToken(User u) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject header = Json.o("alg", "HS256", "typ", "JWT");
        JsonObject payload = Json.o("sub", u.username, "iat", now, "exp", now + TOKEN_SECONDS,
                "ver", u.tokenVersion, "userInfo", userInfo(u));
        String head = b64(asciiJson(header));
        String body = b64(asciiJson(payload));
        return head + "." + body + "." + sign(head + "." + body);
    }

    /** The token's payload when it is ours, unexpired and for a current user; otherwise null. */
    JsonObject verifyToken(String token) {
        if (token == null) return null;
        String t = token.replace("Bearer", "").trim();
        String[] parts = t.split("\\.");
        if (parts.length != 3 || !sign(parts[0] + "." + parts[1]).equals(parts[2])) return null;
        try {
            JsonObject payload = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            User u = user(payload.get("sub").getAsString());
            if (u == null || payload.get("ver").getAsInt() != u.tokenVersion) return null;
            if (payload.get("exp").getAsLong() <= System.currentTimeMillis() / 1000) return null;
            return payload;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String asciiJson(JsonObject o) {
        StringBuilder sb = new StringBuilder();
        for (char c : Json.GSON.toJson(o).toCharArray()) {
            if (c > 126 || c == '?' || c == '~' || c == '>') sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.toString();
    }

    // ---- race data ----

    List<JsonObject> tracks() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("tracks")) list.add(e.getAsJsonObject());
        return list;
    }

    JsonObject track(String brisCode) {
        if (brisCode == null) return null;
        for (JsonObject t : tracks()) if (str(t, "brisCode").equalsIgnoreCase(brisCode)) return t;
        return null;
    }

    JsonObject race(JsonObject track, int number) {
        if (track == null) return null;
        for (JsonElement e : track.getAsJsonArray("races")) {
            if (e.getAsJsonObject().get("number").getAsInt() == number) return e.getAsJsonObject();
        }
        return null;
    }

    static List<JsonObject> runners(JsonObject race) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : race.getAsJsonArray("runners")) list.add(e.getAsJsonObject());
        return list;
    }

    static JsonObject runner(JsonObject race, String programNumber) {
        for (JsonObject r : runners(race)) if (str(r, "programNumber").equalsIgnoreCase(programNumber.trim())) return r;
        return null;
    }

    static boolean scratched(JsonObject runner) {
        return runner.has("scratched") && runner.get("scratched").getAsBoolean();
    }

    JsonObject runnerByBrisId(long brisId) {
        for (JsonObject t : tracks()) for (JsonElement r : t.getAsJsonArray("races")) for (JsonObject run : runners(r.getAsJsonObject())) {
            if (run.get("brisId").getAsLong() == brisId) return run;
        }
        return null;
    }

    /** {track, race} of the runner with this bris id, or null. */
    JsonObject[] whereRuns(long brisId) {
        for (JsonObject t : tracks()) for (JsonElement r : t.getAsJsonArray("races")) for (JsonObject run : runners(r.getAsJsonObject())) {
            if (run.get("brisId").getAsLong() == brisId) return new JsonObject[] {t, r.getAsJsonObject()};
        }
        return null;
    }

    JsonObject person(long id) {
        for (JsonElement e : data.getAsJsonArray("persons")) if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        return null;
    }

    long postMillis(JsonObject race) {
        return startMillis + race.get("postOffsetMinutes").getAsLong() * 60000;
    }

    /** OPEN before post, OFF for two minutes after it, then OFFICIAL (the data holds the results). */
    String raceStatus(JsonObject race) {
        long now = System.currentTimeMillis();
        long post = postMillis(race);
        if (now < post) return "OPEN";
        if (now < post + 120000 || !race.has("results")) return "OFF";
        return "OFFICIAL";
    }

    int mtp(JsonObject race) {
        long left = postMillis(race) - System.currentTimeMillis();
        return left <= 0 ? 0 : (int) ((left + 59999) / 60000);
    }

    List<String> finishOrder(JsonObject race) {
        List<String> order = new ArrayList<>();
        if (!"OFFICIAL".equals(raceStatus(race))) return order;
        for (JsonElement e : race.getAsJsonObject("results").getAsJsonArray("finishOrder")) order.add(e.getAsString());
        return order;
    }

    /** Win, place and show pool amounts of a runner: the data's plus what was bet here. */
    int[] pools(JsonObject track, JsonObject race, JsonObject runner) {
        int[] p = new int[3];
        JsonArray base = runner.getAsJsonArray("pools");
        for (int i = 0; i < 3; i++) p[i] = base.get(i).getAsInt();
        int[] extra = extraPools.get(str(track, "brisCode") + "/" + race.get("number").getAsInt() + "/" + str(runner, "programNumber"));
        if (extra != null) for (int i = 0; i < 3; i++) p[i] += extra[i];
        return p;
    }

    void addToPool(JsonObject track, JsonObject race, String programNumber, int pool, BigDecimal amount) {
        String k = str(track, "brisCode") + "/" + race.get("number").getAsInt() + "/" + programNumber;
        extraPools.computeIfAbsent(k, x -> new int[3])[pool] += amount.setScale(0, RoundingMode.HALF_UP).intValue();
    }

    int poolTotal(JsonObject track, JsonObject race, int pool) {
        int total = 0;
        for (JsonObject r : runners(race)) if (!scratched(r)) total += pools(track, race, r)[pool];
        return total;
    }

    /** Live odds from the win pool, as "N-1" text; morning line when the pool is empty. */
    String liveOdds(JsonObject track, JsonObject race, JsonObject runner) {
        int on = pools(track, race, runner)[0];
        int total = poolTotal(track, race, 0);
        if (on <= 0 || total <= 0) return str(runner, "morningLineOdds");
        BigDecimal net = BigDecimal.valueOf(total).multiply(BigDecimal.ONE.subtract(TAKEOUT));
        BigDecimal odds = net.divide(BigDecimal.valueOf(on), 1, RoundingMode.DOWN).subtract(BigDecimal.ONE);
        if (odds.compareTo(new BigDecimal("0.1")) < 0) odds = new BigDecimal("0.1");
        return odds.stripTrailingZeros().toPlainString() + "-1";
    }

    /**
     * Pari-mutuel payout per $2 on the runner finishing in the first `places` (1 win, 2 place, 3
     * show): the net pool less the money on the paying runners, shared evenly, at least $2.10.
     */
    BigDecimal wpsPayout(JsonObject track, JsonObject race, String programNumber, int places) {
        List<String> order = finishOrder(race);
        if (order.size() < places || !order.subList(0, places).contains(programNumber)) return BigDecimal.ZERO;
        int pool = places - 1;
        BigDecimal net = BigDecimal.valueOf(poolTotal(track, race, pool)).multiply(BigDecimal.ONE.subtract(TAKEOUT));
        BigDecimal onPaying = BigDecimal.ZERO;
        for (String pn : order.subList(0, places)) onPaying = onPaying.add(BigDecimal.valueOf(pools(track, race, runner(race, pn))[pool]));
        BigDecimal share = net.subtract(onPaying).divide(BigDecimal.valueOf(places), 4, RoundingMode.DOWN);
        BigDecimal on = BigDecimal.valueOf(Math.max(1, pools(track, race, runner(race, programNumber))[pool]));
        BigDecimal pay = BigDecimal.valueOf(2).add(share.multiply(BigDecimal.valueOf(2)).divide(on, 4, RoundingMode.DOWN))
                .setScale(1, RoundingMode.DOWN).setScale(2, RoundingMode.UNNECESSARY);
        return pay.max(new BigDecimal("2.10"));
    }

    /**
     * Exotic results paid at this race (the last leg of each), once it is official: the data's, and for each pool
     * sold with none there, its combination from the finish and a payout from the win pools' chances.
     */
    List<JsonObject> exotics(JsonObject track, JsonObject race) {
        List<JsonObject> list = new ArrayList<>();
        List<String> order = finishOrder(race);
        if (order.isEmpty()) return list;
        Set<String> paid = new LinkedHashSet<>();
        for (JsonElement e : arr(race.getAsJsonObject("results"), "exotics")) {
            list.add(e.getAsJsonObject());
            paid.add(str(e.getAsJsonObject(), "betCode"));
        }
        int number = race.get("number").getAsInt();
        for (JsonElement r : track.getAsJsonArray("races")) {
            JsonObject sold = r.getAsJsonObject();
            for (JsonElement c : arr(sold, "betTypes")) {
                String code = c.getAsString();
                if (Wagers.basic(code) || paid.contains(code) || sold.get("number").getAsInt() + Wagers.legs(code) - 1 != number) continue;
                List<String> combo = new ArrayList<>();
                double chance = 1;
                if (Wagers.multiRace(code)) {
                    for (int leg = sold.get("number").getAsInt(); leg <= number; leg++) {
                        JsonObject legRace = race(track, leg);
                        List<String> legOrder = finishOrder(legRace);
                        if (legOrder.isEmpty()) break;
                        combo.add(legOrder.get(0));
                        chance *= winChance(track, legRace, legOrder.get(0));
                    }
                    if (combo.size() != Wagers.legs(code)) continue;
                } else {
                    if (order.size() < Wagers.places(code)) continue;
                    combo.addAll(order.subList(0, Wagers.places(code)));
                    chance = orderChance(track, race, combo);
                    if ("QU".equals(code)) chance += orderChance(track, race, List.of(combo.get(1), combo.get(0)));
                }
                JsonObject limits = data.getAsJsonObject("betTypeLimits").getAsJsonObject(code);
                BigDecimal base = new BigDecimal(limits == null ? "2" : str(limits, "base"));
                BigDecimal pay = base.multiply(BigDecimal.ONE.subtract(TAKEOUT)).divide(BigDecimal.valueOf(Math.max(chance, 0.0001)), 2, RoundingMode.DOWN);
                list.add(Json.o("betCode", code, "combination", String.join("-", combo), "base", base.toPlainString(),
                        "payout", pay.max(base.multiply(new BigDecimal("1.05"))).setScale(2, RoundingMode.DOWN).toPlainString()));
                paid.add(code);
            }
        }
        return list;
    }

    /** A runner's chance to win from the win pool. */
    double winChance(JsonObject track, JsonObject race, String programNumber) {
        int total = poolTotal(track, race, 0);
        return total <= 0 ? 0 : pools(track, race, runner(race, programNumber))[0] / (double) total;
    }

    /** The chance of the runners finishing first, second... in this order, each from the win pool of those left. */
    private double orderChance(JsonObject track, JsonObject race, List<String> order) {
        double chance = 1, left = 1;
        for (String pn : order) {
            double p = winChance(track, race, pn);
            chance *= p / Math.max(left, 0.0001);
            left -= p;
        }
        return chance;
    }

    // ---- favorites ----

    JsonObject addFavoritePerson(User u, JsonObject person, String comment) {
        for (Map.Entry<String, JsonObject> e : u.favoritePersons.entrySet()) {
            if (e.getValue().get("personId").getAsLong() == person.get("id").getAsLong()) {
                e.getValue().addProperty("comment", comment);
                return e.getValue();
            }
        }
        String uuid = UUID.randomUUID().toString();
        JsonObject fav = Json.o("uuid", uuid, "personId", person.get("id").getAsLong(), "personType", str(person, "type"),
                "comment", comment == null ? "" : comment);
        u.favoritePersons.put(uuid, fav);
        return fav;
    }

    JsonObject addFavoriteRunner(User u, JsonObject runner, String comment) {
        for (Map.Entry<String, JsonObject> e : u.favoriteRunners.entrySet()) {
            if (e.getValue().get("runnerId").getAsLong() == runner.get("brisId").getAsLong()) {
                e.getValue().addProperty("comment", comment);
                return e.getValue();
            }
        }
        String uuid = UUID.randomUUID().toString();
        JsonObject fav = Json.o("uuid", uuid, "runnerId", runner.get("brisId").getAsLong(), "comment", comment == null ? "" : comment,
                "added", System.currentTimeMillis());
        u.favoriteRunners.put(uuid, fav);
        return fav;
    }

    // ---- money ----

    Txn addTxn(User u, String category, String type, String title, BigDecimal signedAmount, String status, String reason) {
        Txn t = new Txn();
        t.id = "T" + nextSerial();
        t.category = category;
        t.type = type;
        t.title = title;
        t.amount = signedAmount.setScale(2, RoundingMode.HALF_UP);
        t.status = status;
        t.reason = reason;
        t.time = System.currentTimeMillis();
        u.history.add(t);
        return t;
    }

    /** Pays out the placed wagers whose races are official. */
    void settle(User u) {
        for (Wager w : u.wagers) {
            if (!"placed".equals(w.status)) continue;
            JsonObject track = track(w.brisCode);
            int legs = Wagers.legs(w.betCode);
            JsonObject last = race(track, w.race + legs - 1);
            if (last == null || !"OFFICIAL".equals(raceStatus(last))) continue;
            w.payout = Wagers.payout(this, w).setScale(2, RoundingMode.HALF_UP);
            w.status = "paid";
            u.balance = u.balance.add(w.payout);
        }
    }

    /** Sets of the program numbers a run list names, one set per position or leg. */
    static List<Set<String>> positions(String runList) {
        List<Set<String>> list = new ArrayList<>();
        String body = runList == null ? "" : runList.trim().replaceFirst("^[A-Za-z]+\\s*", "");
        // Positions or legs part at "/" or at the app's ",WT," (RunnerFormatter.formatRunnerGroups).
        for (String pos : body.split("/|,WT,")) {
            Set<String> set = new LinkedHashSet<>();
            for (String pn : pos.split(",")) if (!pn.isBlank()) set.add(pn.trim());
            if (!set.isEmpty()) list.add(set);
        }
        return list;
    }

    static boolean boxed(String runList) {
        return runList != null && runList.trim().toUpperCase(Locale.US).startsWith("BX");
    }

    // ---- small JSON readers ----

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }

    // ---- for tests and the README: what the stand-in "sent" and its accounts ----

    /** Mails the stand-in would have sent (password reset links carry the token), oldest first. */
    public synchronized List<String> outbox() {
        return new ArrayList<>(outbox);
    }

    public synchronized User findUser(String username) {
        return user(username);
    }

    /** Runs a race now: its post time moves three minutes back, so it has gone off and is official. */
    public synchronized void sendOff(String brisCode, int raceNumber) {
        race(track(brisCode), raceNumber).addProperty("postOffsetMinutes", (System.currentTimeMillis() - startMillis) / 60000 - 3);
    }
}
