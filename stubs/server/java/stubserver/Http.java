// Stand-in backend for the app: request/response plumbing of the local stand-in server (the university's real backend and sign-in service can't be had here).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Small helpers: one parsed request, one response, an error carrying an ApiErrorResponse body, JSON building. */
final class Http {
    private Http() {}

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A part of a multipart/form-data body. */
    static final class Part {
        final String name;
        final String filename; // null for a plain field
        final String contentType;
        final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** One request, read fully. Parameters merge the query string, a form body, multipart fields and top-level JSON values. */
    static final class Request {
        final String method;
        final String path; // normalised: no leading or trailing slash, no repeated slashes
        final Map<String, List<String>> headers = new LinkedHashMap<>();
        final Map<String, String> params = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();
        final byte[] body;
        private JsonElement json;
        private boolean jsonParsed;

        Request(String method, String path, String rawQuery, Map<String, List<String>> headers, byte[] body) {
            this.method = method.toUpperCase(Locale.ROOT);
            this.path = path;
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null) this.headers.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue());
            }
            this.body = body;
            parseForm(rawQuery, params);
            String ct = header("content-type");
            if (ct != null && ct.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                for (Part p : parseMultipart(ct, body)) {
                    if (p.filename != null) files.add(p);
                    else params.put(p.name, p.text());
                }
            } else if (body.length > 0) {
                JsonElement j = json();
                if (j != null && j.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : j.getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        if (v.isJsonPrimitive()) params.putIfAbsent(e.getKey(), v.getAsString());
                    }
                } else if (j == null) {
                    parseForm(new String(body, StandardCharsets.UTF_8), params);
                }
            }
        }

        String header(String name) {
            List<String> v = headers.get(name.toLowerCase(Locale.ROOT));
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        String param(String name) {
            return params.get(name);
        }

        /** The body as JSON when it looks like JSON (an object or an array), else null. */
        JsonElement json() {
            if (!jsonParsed) {
                jsonParsed = true;
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{") || text.startsWith("[")) {
                    try {
                        json = JsonParser.parseString(text);
                    } catch (RuntimeException e) {
                        json = null;
                    }
                }
            }
            return json;
        }

        JsonObject jsonObject() {
            JsonElement j = json();
            return j != null && j.isJsonObject() ? j.getAsJsonObject() : new JsonObject();
        }
    }

    /** A response ready to be written. */
    static final class Response {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        Response header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** Thrown by a handler to answer with an ApiErrorResponse body {statusCode, id, description}. */
    static final class ApiException extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String id;

        ApiException(int status, String id, String description) {
            super(description);
            this.status = status;
            this.id = id;
        }
    }

    static Response json(int status, JsonElement body) {
        return new Response(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static Response ok(JsonElement body) {
        return json(200, body);
    }

    static Response success(String message) {
        return ok(obj("success", true, "message", message));
    }

    static Response html(int status, String html) {
        return new Response(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static Response error(int status, String id, String description) {
        return json(status, obj("statusCode", status, "id", id, "description", description));
    }

    static Response bytes(String contentType, byte[] data) {
        return new Response(200, contentType, data);
    }

    /** Builds a JsonObject from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            JsonElement v = toJson(kv[i + 1]);
            if (v != null) o.add((String) kv[i], v);
        }
        return o;
    }

    static JsonElement toJson(Object v) {
        if (v == null) return null;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Iterable) {
            JsonArray a = new JsonArray();
            for (Object o : (Iterable<?>) v) {
                JsonElement e = toJson(o);
                a.add(e == null ? JsonNull.INSTANCE : e);
            }
            return a;
        }
        return GSON.toJsonTree(v);
    }

    static String str(JsonObject o, String key, String def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? def : e.getAsString();
    }

    static long lng(JsonObject o, String key, long def) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return def;
        try {
            return e.getAsLong();
        } catch (NumberFormatException ex) {
            try {
                return (long) Double.parseDouble(e.getAsString().trim());
            } catch (NumberFormatException ex2) {
                return def;
            }
        }
    }

    static double dbl(JsonObject o, String key, double def) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return def;
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    static boolean bool(JsonObject o, String key, boolean def) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return def;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        String s = p.getAsString().trim();
        return s.equalsIgnoreCase("true") || s.equals("1");
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject child(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[16384];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static Request read(HttpExchange ex) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = readAll(in);
        }
        String rawPath = ex.getRequestURI().getRawPath();
        return new Request(ex.getRequestMethod(), normalise(rawPath), ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), body);
    }

    static String normalise(String rawPath) {
        String p = rawPath == null ? "" : URLDecoder.decode(rawPath.replace("+", "%2B"), StandardCharsets.UTF_8);
        p = p.replaceAll("/{2,}", "/");
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                into.putIfAbsent(k, v);
            }
        }
    }

    /** A plain multipart/form-data reader (the bodies here are small). */
    static List<Part> parseMultipart(String contentType, byte[] body) {
        List<Part> parts = new ArrayList<>();
        String boundary = null;
        for (String piece : contentType.split(";")) {
            String t = piece.trim();
            if (t.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = t.substring(9).trim();
                if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
            }
        }
        if (boundary == null) return parts;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') start += 2;
            else if (start < body.length && body[start] == '\n') start += 1;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            else if (end >= 1 && body[end - 1] == '\n') end -= 1;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int sepLen = 4;
            if (headerEnd < 0 || headerEnd > end) {
                headerEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
                sepLen = 2;
            }
            if (headerEnd >= 0 && headerEnd <= end) {
                String headerText = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                String name = null, filename = null, ct = null;
                for (String line : headerText.split("\r?\n")) {
                    String lower = line.toLowerCase(Locale.ROOT);
                    if (lower.startsWith("content-disposition:")) {
                        name = dispositionValue(line, "name");
                        filename = dispositionValue(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        ct = line.substring(line.indexOf(':') + 1).trim();
                    }
                }
                int dataStart = Math.min(headerEnd + sepLen, end);
                byte[] data = new byte[end - dataStart];
                System.arraycopy(body, dataStart, data, 0, data.length);
                if (name != null) parts.add(new Part(name, filename, ct, data));
            }
            pos = next;
        }
        return parts;
    }

    private static String dispositionValue(String line, String key) {
        for (String piece : line.split(";")) {
            String t = piece.trim();
            int eq = t.indexOf('=');
            if (eq <= 0) continue;
            if (!t.substring(0, eq).trim().equalsIgnoreCase(key)) continue;
            String v = t.substring(eq + 1).trim();
            if (v.startsWith("\"") && v.endsWith("\"") && v.length() > 1) v = v.substring(1, v.length() - 1);
            return v;
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
