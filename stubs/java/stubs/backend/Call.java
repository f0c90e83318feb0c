// Part of the stand-in for the operator's retailer backend (see BackendServer): one HTTP request
// as the handlers see it (path values, query, JSON or multipart body, the caller's session).
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Call {
    public final String method;
    public final String path;
    public final Map<String, String> pathValues = new HashMap<>();
    public final Map<String, String> query = new HashMap<>();
    /** Multipart parts by name (files and plain fields alike). */
    public final Map<String, byte[]> parts = new LinkedHashMap<>();
    private final HttpExchange exchange;
    private final Store store;
    private final byte[] body;
    private JsonObject json;

    Call(HttpExchange exchange, Store store, byte[] body) {
        this.exchange = exchange;
        this.store = store;
        this.body = body;
        this.method = exchange.getRequestMethod();
        this.path = exchange.getRequestURI().getPath();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        String type = header("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            readParts(type);
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The JSON body; a missing or malformed body is refused as the real service would. */
    public JsonObject json() throws ApiError {
        if (json == null) {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (!e.isJsonObject()) throw ApiError.badRequest("A JSON object is expected");
                json = e.getAsJsonObject();
            } catch (RuntimeException e) {
                throw ApiError.badRequest("Malformed request body");
            }
        }
        return json;
    }

    /** A JSON string field, or null when absent. */
    public String str(String name) throws ApiError {
        JsonElement e = json().get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A JSON string field that must be present and not blank. */
    public String required(String name) throws ApiError {
        String v = str(name);
        if (v == null || v.trim().isEmpty()) throw ApiError.badRequest(name + " is required");
        return v.trim();
    }

    public String part(String name) {
        byte[] b = parts.get(name);
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    /** The caller's fully signed-in session (token in the Authorization header). */
    public Store.Session session() throws ApiError {
        return session(Store.State.ACTIVE);
    }

    /** The caller's session, which must be in one of the given states. */
    public Store.Session session(Store.State... states) throws ApiError {
        Store.Session s = store.session(header("Authorization"));
        if (s == null || !Arrays.asList(states).contains(s.state)) {
            throw new ApiError(401, ApiError.UNAUTHORIZED, "Session is missing or has expired");
        }
        return s;
    }

    private void readParts(String type) {
        int at = type.indexOf("boundary=");
        if (at < 0) return;
        String boundary = type.substring(at + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) boundary = boundary.substring(0, semi);
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd > 0 && headerEnd < next) {
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                String name = null;
                for (String h : headers.split("\r\n")) {
                    int n = h.toLowerCase().startsWith("content-disposition") ? h.indexOf("name=\"") : -1;
                    if (n >= 0) name = h.substring(n + 6, h.indexOf('"', n + 6));
                }
                int end = next - 2; // the CRLF before the next delimiter
                if (name != null && end >= headerEnd + 4) {
                    parts.put(name, Arrays.copyOfRange(body, headerEnd + 4, end));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
