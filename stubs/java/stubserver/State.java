// Stands for the data behind the app's REST servers: accounts, tokens, lists and what users changed, in memory, loaded from seed.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All data is Gson trees: the seed as loaded, changed in place by the endpoints. Keys starting with
 * "_" are the server's own bookkeeping and are never sent. Synchronise on this object (the router
 * does) when reading or changing it from outside.
 */
public final class State {

    static final ZoneId ZONE = ZoneId.systemDefault();
    static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter ISO = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
    private static final Pattern DATE = Pattern.compile("@d([+-]?\\d+(?:\\.\\d+)?)(?:\\|(.+))?");

    final JsonObject seed;
    final ZonedDateTime loadedAt = now();
    final long tokenTtlSeconds;

    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, Long> tokenExpiry = new HashMap<>();
    /** FCM devices by device uuid: application_uuid, registration_token, tags. */
    public final JsonObject devices = new JsonObject();
    /** Registrations in progress by e-mail: email, password, step, clubcard, data. */
    public final JsonObject registrations = new JsonObject();
    /** Things the app sent that nothing reads back: feedback, password resets, device spent time. */
    public final JsonArray feedback = new JsonArray();
    public final JsonArray passwordResets = new JsonArray();
    long deviceSpentTime;
    private long counter = 1000;

    private State(JsonObject seed) {
        this.seed = seed;
        this.tokenTtlSeconds = seed.has("tokenTtlSeconds") ? seed.get("tokenTtlSeconds").getAsLong() : 1800;
        for (JsonElement a : arr(seed, "accounts")) {
            JsonObject acc = a.getAsJsonObject();
            for (String list : new String[]{"vouchers", "coupons", "notifications", "statements", "dratetec"}) {
                if (!acc.has(list)) acc.add(list, new JsonArray());
            }
            for (JsonElement n : arr(acc, "notifications")) n.getAsJsonObject().addProperty("_updated", loadedAt.toEpochSecond());
            acc.add("_calendar", new JsonObject());     // campaign id -> { position -> coupon }
            acc.add("_qr", new JsonObject());           // campaign id -> { user_status, barcodes }
            acc.add("_dratetecCoupons", new JsonArray());
            acc.add("_edCards", new JsonArray());
        }
        // "productSeries": count products made from a template, "%d" in its id and name numbered from 1
        for (JsonElement e : arr(seed, "productSeries")) {
            JsonObject series = e.getAsJsonObject();
            for (int i = 1; i <= series.get("count").getAsInt(); i++) {
                JsonObject p = series.getAsJsonObject("template").deepCopy();
                p.addProperty("id", String.format(str(series, "id"), i));
                p.addProperty("name", String.format(str(series, "name"), i));
                arr(seed, "products").add(p);
            }
        }
    }

    // ---- loading ----

    /** Loads the seed from the path, else the class-path resource stubserver/seed.json, else the source tree. */
    static State load(Path path) throws IOException {
        String text = null;
        if (path == null && System.getProperty("stubserver.seed") != null) path = Path.of(System.getProperty("stubserver.seed"));
        if (path != null) {
            text = Files.readString(path, StandardCharsets.UTF_8);
        } else {
            try (InputStream in = State.class.getResourceAsStream("/stubserver/seed.json")) {
                if (in != null) text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            for (Path dir = Path.of("").toAbsolutePath(); text == null && dir != null; dir = dir.getParent()) {
                Path p = dir.resolve("stubs/java/stubserver/seed.json");
                if (Files.isRegularFile(p)) text = Files.readString(p, StandardCharsets.UTF_8);
            }
        }
        if (text == null) throw new IOException("seed.json not found (class path /stubserver/seed.json or stubs/java/stubserver/seed.json)");
        return new State(resolveDates(JsonParser.parseString(text), now()).getAsJsonObject());
    }

    /** Replaces "@d&lt;days&gt;[|pattern]" strings with dates relative to now (see seed.json's _about). */
    static JsonElement resolveDates(JsonElement e, ZonedDateTime now) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(resolveDates(en.getValue(), now));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolveDates(a.get(i), now));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = DATE.matcher(e.getAsString());
            if (m.matches()) {
                ZonedDateTime t = now.plusSeconds(Math.round(Double.parseDouble(m.group(1)) * 86400));
                String f = m.group(2);
                if ("epoch".equals(f)) return new JsonPrimitive(t.toEpochSecond());
                return new JsonPrimitive(f == null ? ISO.format(t) : DateTimeFormatter.ofPattern(f).format(t));
            }
        }
        return e;
    }

    static ZonedDateTime now() { return ZonedDateTime.now(ZONE).truncatedTo(ChronoUnit.SECONDS); }

    /** A deep copy without "_" keys. */
    static JsonElement publicCopy(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (!en.getKey().startsWith("_")) o.add(en.getKey(), publicCopy(en.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(publicCopy(x));
            return a;
        }
        return e;
    }

    // ---- accounts and tokens ----

    public JsonObject findAccount(String email) {
        if (email == null) return null;
        for (JsonElement a : arr(seed, "accounts")) {
            if (email.trim().equalsIgnoreCase(str(a.getAsJsonObject(), "email"))) return a.getAsJsonObject();
        }
        return null;
    }

    public JsonObject findAccountByCard(String card) {
        if (card == null) return null;
        for (JsonElement a : arr(seed, "accounts")) {
            if (card.trim().equals(str(a.getAsJsonObject(), "clubcard"))) return a.getAsJsonObject();
        }
        return null;
    }

    String issueToken(JsonObject account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account);
        tokenExpiry.put(token, System.currentTimeMillis() + tokenTtlSeconds * 1000);
        return token;
    }

    /** The account behind a live token, else a 401 (so the app's token refresh runs). */
    JsonObject accountForToken(String token) {
        Long until = token == null ? null : tokenExpiry.get(token);
        if (until == null) throw new StubServer.Fail(401, "invalid_token");
        if (until < System.currentTimeMillis()) throw new StubServer.Fail(401, "token_expired");
        return tokens.get(token);
    }

    /** Makes every issued token expire, so the next call gets 401 and the app logs in again. */
    public synchronized void expireTokens() { tokenExpiry.replaceAll((k, v) -> 0L); }

    /** Sets the versions the applicationVersion endpoint answers: below the first the app must update, below the second it is asked to. */
    public synchronized void setAppVersion(String minimalStable, String minimalStableWithWarning) {
        JsonObject v = new JsonObject();
        v.addProperty("minimalStable", minimalStable);
        v.addProperty("minimalStableWithWarning", minimalStableWithWarning);
        seed.add("appVersion", v);
    }

    /** Turns a feature of the remote config (app_settings/config, e.g. "promo_campaigns_enabled") on or off; returns what it was. */
    public synchronized boolean setFeature(String key, boolean on) {
        JsonObject config = seed.getAsJsonObject("config");
        boolean old = config.get(key).getAsBoolean();
        config.addProperty(key, on);
        return old;
    }

    /** Moves a campaign to another state (e.g. "finished" once it ended); returns the state it had. */
    public synchronized String setCampaignState(int id, String state) {
        for (JsonElement e : arr(seed, "campaigns")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsInt() != id) continue;
            String old = c.get("state").getAsString();
            c.addProperty("state", state);
            return old;
        }
        throw new IllegalArgumentException("no campaign " + id);
    }

    /** Renames a store, as the server's store list changes between two syncs. */
    public synchronized void renameStore(String id, String name) {
        JsonObject s = byId(arr(seed, "stores"), "id", id);
        if (s == null) throw new IllegalArgumentException("no store " + id);
        s.addProperty("name", name);
    }

    /** Sends a product without these fields, as an offer with no picture or old price; returns it as it was, for restoreProduct. */
    public synchronized JsonObject stripProduct(String id, String... keys) {
        JsonObject p = byId(arr(seed, "products"), "id", id);
        if (p == null) throw new IllegalArgumentException("no product " + id);
        JsonObject old = p.deepCopy();
        for (String k : keys) p.remove(k);
        return old;
    }

    /** Puts back the fields of a product as stripProduct returned it. */
    public synchronized void restoreProduct(JsonObject product) {
        JsonObject p = byId(arr(seed, "products"), "id", str(product, "id"));
        for (String k : product.keySet()) p.add(k, product.get(k));
    }

    /** Points a communication at another statement position (one with no statement, say); returns the position it had. */
    public synchronized int setStatementPosition(int id, int position) {
        JsonObject c = byId(arr(seed, "communications"), "id", String.valueOf(id));
        if (c == null) throw new IllegalArgumentException("no communication " + id);
        int old = c.get("statement_position").getAsInt();
        c.addProperty("statement_position", position);
        return old;
    }

    /** Gives a store its own "opening" text, sent instead of today's hours (null = today's hours again); returns the text it had. */
    public synchronized String setStoreOpening(String id, String opening) {
        JsonObject s = byId(arr(seed, "stores"), "id", id);
        if (s == null) throw new IllegalArgumentException("no store " + id);
        String old = str(s, "opening");
        if (opening == null) s.remove("opening"); else s.addProperty("opening", opening);
        return old;
    }

    String nextId(String prefix) { return prefix + (++counter); }

    // ---- small Gson helpers ----

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonObject()) return e.getAsJsonObject();
        JsonObject n = new JsonObject();
        if (o != null) o.add(key, n);
        return n;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String key, int dflt) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? dflt : e.getAsInt();
    }

    static JsonObject byId(JsonArray a, String idKey, String id) {
        for (JsonElement e : a) {
            if (e.isJsonObject() && id.equals(str(e.getAsJsonObject(), idKey))) return e.getAsJsonObject();
        }
        return null;
    }
}
