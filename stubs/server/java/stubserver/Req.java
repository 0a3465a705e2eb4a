/*
 * Parses one request's query string and its JSON or form body into maps that handlers read by
 * name, path parameters first, and holds the status the answer is sent with.
 */
package stubserver;

import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the stub server as a handler sees it: path parameters, query parameters and the body (JSON or
 * form) looked up by name, the caller's token, and the HTTP status of the answer.
 */
final class Req {
    final String method;
    final String path;
    final Headers headers;
    final Map<String, String> query;
    final Map<String, String> pathParams = new LinkedHashMap<>();
    final Map<String, Object> body;
    int status = 200;

    Req(String method, String path, String rawQuery, Headers headers, String rawBody) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.query = form(rawQuery);
        this.body = body(rawBody);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> body(String raw) {
        Map<String, Object> m = new LinkedHashMap<>();
        String t = raw == null ? "" : raw.trim();
        if (t.startsWith("{")) {
            m.putAll((Map<String, Object>) Json.parse(t));
        } else if (!t.isEmpty()) {
            m.putAll(form(t));
        }
        return m;
    }

    /** Parses "a=1&b=2" (a query string or a form body). */
    static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** The named value from the path, the body or the query, in that order, as text; null if absent. */
    String str(String name) {
        Object v = pathParams.containsKey(name) ? pathParams.get(name)
                : body.containsKey(name) ? body.get(name) : query.get(name);
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) v = ((Double) v).longValue();
        return v == null ? null : v.toString();
    }

    /** Like str, but a missing or blank value gives "". */
    String text(String name) {
        String v = str(name);
        return v == null ? "" : v.trim();
    }

    /** The named value as a number, or def when absent or not a number. */
    long num(String name, long def) {
        try {
            return Long.parseLong(text(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The caller's token from "Authorization: Bearer x" (or a bare Authorization value). */
    String bearer() {
        String a = headers.getFirst("Authorization");
        if (a == null || a.isBlank()) return null;
        return a.regionMatches(true, 0, "Bearer ", 0, 7) ? a.substring(7).trim() : a.trim();
    }

    /** Sets the HTTP status of the answer and returns the answer, for one-line refusals. */
    Object answer(int code, Object json) {
        status = code;
        return json;
    }
}
