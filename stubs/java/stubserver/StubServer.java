// Stands for the app's REST servers (loyalty API, registrations, notifications, products, promotions): one local HTTP server with a small router.
package stubserver;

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
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Every server is reached as http://127.0.0.1:PORT/&lt;host&gt;/&lt;path&gt;; routes are written the same way
 * ("api.loyalty.example/v2/me"). State lives in {@link State}, the endpoints in {@link Api}.
 */
public final class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A handler returns a JsonElement (200 JSON), null (204) or a {@link Reply}. */
    interface Handler { Object handle(Call c) throws Exception; }

    /** An error answer: status plus {"message": ...}, the shape RetrofitException/ServerError read. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status; final JsonObject body;
        Fail(int status, String message) { this(status, message, null); }
        Fail(int status, String message, String accessToken) {
            super(message);
            this.status = status;
            body = new JsonObject();
            body.addProperty("message", message);
            if (accessToken != null) body.addProperty("accessToken", accessToken);
        }
    }

    static final class Reply {
        final int status; final String type; final byte[] bytes;
        Reply(int status, String type, byte[] bytes) { this.status = status; this.type = type; this.bytes = bytes; }
    }

    /** One request: path parameters, query, headers, body, the caller's account (on authorised routes). */
    static final class Call {
        final String method, path, base;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> query;
        final HttpExchange ex;
        final String rawBody;
        JsonObject account;
        private JsonElement body;

        Call(HttpExchange ex, String path, String rawBody) {
            this.ex = ex;
            this.method = ex.getRequestMethod().toUpperCase();
            this.path = path;
            this.rawBody = rawBody;
            this.query = parseQuery(ex.getRequestURI().getRawQuery());
            String host = ex.getRequestHeaders().getFirst("Host");
            this.base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
        }

        String param(String name) { return params.get(name); }
        int intParam(String name) {
            try { return Integer.parseInt(params.get(name)); } catch (NumberFormatException e) { throw new Fail(404, "not_found"); }
        }
        String q(String name) { return query.get(name); }
        String header(String name) { return ex.getRequestHeaders().getFirst(name); }

        JsonElement body() {
            if (body == null) {
                try {
                    body = rawBody.isBlank() ? JsonNull.INSTANCE : JsonParser.parseString(rawBody);
                } catch (RuntimeException e) {
                    throw new Fail(400, "invalid_json");
                }
            }
            return body;
        }
        JsonObject obj() {
            JsonElement b = body();
            if (!b.isJsonObject()) throw new Fail(400, "invalid_body");
            return b.getAsJsonObject();
        }
        String str(String field) {
            JsonElement e = obj().get(field);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    private record Route(String method, Pattern pattern, List<String> names, boolean auth, Handler handler) { }

    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    final State state;

    private StubServer(int port, State state) throws IOException {
        this.state = state;
        Api.register(this, state);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port) with the default seed.json. */
    public static StubServer start(int port) { return start(port, null); }

    /** Starts the server with the seed at the given path (null = default seed.json). */
    public static StubServer start(int port, Path seed) {
        try {
            return new StubServer(port, State.load(seed));
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on port " + port, e);
        }
    }

    public int getPort() { return http.getAddress().getPort(); }
    public String getBaseUrl() { return "http://127.0.0.1:" + getPort(); }
    public State getState() { return state; }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path seed = args.length > 1 ? Path.of(args[1]) : null;
        StubServer s = start(port, seed);
        System.out.println("stub server on " + s.getBaseUrl() + " (run the app with -Dclubcard.server=" + s.getBaseUrl() + ")");
    }

    // ---- routing ----

    void on(String method, String template, boolean auth, Handler h) {
        List<String> names = new ArrayList<>();
        StringBuilder re = new StringBuilder();
        for (String seg : trim(template).split("/")) {
            if (re.length() > 0) re.append('/');
            if (seg.equals("**")) { re.append(".*"); continue; }
            if (seg.startsWith("{") && seg.endsWith("}")) {
                names.add(seg.substring(1, seg.length() - 1));
                re.append("([^/]+)");
            } else {
                re.append(Pattern.quote(seg));
            }
        }
        routes.add(new Route(method, Pattern.compile(re.toString()), names, auth, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        Call call = null;
        try {
            String path = trim(URLDecoder.decode(ex.getRequestURI().getRawPath().replace("+", "%2B"), StandardCharsets.UTF_8));
            call = new Call(ex, path, new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply = dispatch(call);
        } catch (Fail f) {
            reply = json(f.status, f.body, call);
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject o = new JsonObject();
            o.addProperty("message", String.valueOf(e));
            reply = json(500, o, call);
        }
        if (Boolean.getBoolean("stubserver.log")) {
            System.out.println("[stubserver] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.status);
        }
        if (reply.bytes == null || reply.status == 204) {
            ex.sendResponseHeaders(reply.status, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.status, reply.bytes.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(reply.bytes); }
        }
        ex.close();
    }

    private Reply dispatch(Call c) throws Exception {
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(c.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method.equals(c.method)) continue;
            for (int i = 0; i < r.names.size(); i++) c.params.put(r.names.get(i), m.group(i + 1));
            Object out;
            synchronized (state) {
                if (r.auth) c.account = state.accountForToken(bearer(c));
                out = r.handler.handle(c);
            }
            if (out instanceof Reply rep) return rep;
            if (out == null) return new Reply(204, null, null);
            return json(200, (JsonElement) out, c);
        }
        throw new Fail(pathKnown ? 405 : 404, pathKnown ? "method_not_allowed" : "not_found");
    }

    /** The loyalty API sends its token as Access-Token (AuthHeaderInterceptor); Authorization: Bearer is taken as well. */
    private static String bearer(Call c) {
        String t = c.header("Access-Token");
        if (t != null && !t.isBlank()) return t.trim();
        String a = c.header("Authorization");
        if (a != null && a.regionMatches(true, 0, "Bearer ", 0, 7)) return a.substring(7).trim();
        return null;
    }

    /** Serialises without the state's private "_" fields and fills in "{base}" with this server's address. */
    private static Reply json(int status, JsonElement e, Call c) {
        String text = GSON.toJson(State.publicCopy(e));
        if (c != null) text = text.replace("{base}", c.base);
        return new Reply(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static String trim(String p) {
        String s = p.replaceAll("/{2,}", "/");
        while (s.startsWith("/")) s = s.substring(1);
        while (s.endsWith("/")) s = s.substring(0, s.length() - 1);
        return s;
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    // ---- generated files for image and document URLs ----

    /** A 16x16 single-colour PNG, its hue taken from the mixed bits of the name so pictures differ at a glance. */
    static byte[] png(String name) {
        int rgb = java.awt.Color.HSBtoRGB(((name.hashCode() * 0x9E3779B9) >>> 24) / 256f, 0.6f, 0.8f);
        int w = 16, h = 16;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, p = 0; y < h; y++) {
            raw[p++] = 0;
            for (int x = 0; x < w; x++) { raw[p++] = (byte) (rgb >> 16); raw[p++] = (byte) (rgb >> 8); raw[p++] = (byte) rgb; }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(t);
        out.writeBytes(data);
        long v = crc.getValue();
        out.writeBytes(new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v});
    }

    /** A one-page PDF with a line of text. */
    static byte[] pdf(String title) {
        String text = title.replaceAll("[^A-Za-z0-9 ._-]", " ");
        String content = "BT /F1 18 Tf 40 760 Td (" + text + ") Tj ET";
        String[] objs = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) sb.append(String.format("%010d 00000 n \n", o));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
