/* Part of the stub school server (stands in for the school's API server, which can't be had). */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request as the handlers see it: the query string, the form fields of an
 * application/x-www-form-urlencoded body (Retrofit's @FormUrlEncoded) and the parts of a
 * multipart/form-data body (Retrofit's @Multipart: text parts become fields, parts with a
 * filename become {@link Upload}s). A JSON body (the device service) is kept for {@link #json()}.
 */
public final class Request {
    /** A file part of a multipart body. */
    public static final class Upload {
        public final String field;
        public final String filename;
        public final String contentType;
        public final byte[] data;

        Upload(String field, String filename, String contentType, byte[] data) {
            this.field = field;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i)\\bname=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)\\bfilename=\"([^\"]*)\"");

    public final String method;
    public final String path;
    public final String contentType;
    public final byte[] body;
    public final Map<String, String> fields = new LinkedHashMap<>();
    public final List<Upload> uploads = new ArrayList<>();
    private final SchoolServer server;
    private JsonObject user;

    Request(SchoolServer server, String method, String path, String query, String contentType, byte[] body) {
        this.server = server;
        this.method = method;
        this.path = path;
        this.contentType = contentType == null ? "" : contentType;
        this.body = body == null ? new byte[0] : body;
        parseForm(query);
        String type = this.contentType.toLowerCase(Locale.ROOT);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(this.body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/")) {
            parseMultipart();
        }
    }

    // ------------------------------------------------------------------ fields

    /** The field, or null when it is absent. */
    public String get(String name) {
        return fields.get(name);
    }

    /** The field, or def when it is absent or empty. */
    public String opt(String name, String def) {
        String v = fields.get(name);
        return v == null || v.trim().isEmpty() ? def : v.trim();
    }

    /** The field; absent or empty is refused with the app's "缺少参数" message. */
    public String need(String name) throws ApiError {
        String v = fields.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw ApiError.missing(name);
        }
        return v.trim();
    }

    /** A whole-number field, or def when absent; a field that is not a number is refused. */
    public int optInt(String name, int def) throws ApiError {
        String v = opt(name, null);
        if (v == null) {
            return def;
        }
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw ApiError.refuse("参数错误：" + name);
        }
    }

    public int needInt(String name) throws ApiError {
        need(name);
        return optInt(name, 0);
    }

    /** The first uploaded file of the field, or null. */
    public Upload upload(String field) {
        for (Upload u : uploads) {
            if (u.field.equals(field)) {
                return u;
            }
        }
        return null;
    }

    /** The body read as a JSON object (the device service posts JSON); empty object if none. */
    public JsonObject json() throws ApiError {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // falls through to the refusal
        }
        throw new ApiError(Reply.BAD_REQUEST, "请求内容不是 JSON 对象", 400);
    }

    // ------------------------------------------------------------------ login

    /**
     * The teacher whose token the request carries (field "token"). A missing or unknown token is
     * answered with code 403, which the app takes as "登录已过时，请重新登录"; a token ended by a
     * login on another device with 602.
     */
    public JsonObject user() throws ApiError {
        if (user == null) {
            String token = opt("token", null);
            JsonObject u = token == null ? null : server.store().userByToken(token);
            if (u == null && token != null && server.store().isReplaced(token)) {
                throw new ApiError(Reply.LOGIN_ELSEWHERE, "您的账号在其他设备上已登录");
            }
            if (u == null) {
                throw new ApiError(Reply.TOKEN_EXPIRED, "登录已过期，请重新登录");
            }
            user = u;
        }
        return user;
    }

    /** The teacher when a valid token is sent, else null (for paths that also answer before login). */
    public JsonObject userOrNull() {
        String token = opt("token", null);
        return token == null ? null : server.store().userByToken(token);
    }

    // ------------------------------------------------------------------ parsing

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void parseMultipart() {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = p.substring("boundary=".length());
                if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            // "--" after the delimiter closes the body.
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start = skipLineEnd(start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next;
            // The CRLF before the next delimiter belongs to the delimiter.
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && body[end - 1] == '\n') {
                end -= 1;
            }
            readPart(start, end);
            pos = next;
        }
    }

    private int skipLineEnd(int i) {
        if (i < body.length && body[i] == '\r') {
            i++;
        }
        if (i < body.length && body[i] == '\n') {
            i++;
        }
        return i;
    }

    private void readPart(int start, int end) {
        // Headers end at the first empty line.
        int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        int dataStart;
        if (headerEnd >= 0 && headerEnd < end) {
            dataStart = headerEnd + 4;
        } else {
            headerEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd >= end) {
                return;
            }
            dataStart = headerEnd + 2;
        }
        String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
        String name = null;
        String filename = null;
        String type = null;
        for (String line : headers.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String key = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            String value = line.substring(colon + 1).trim();
            if (key.equals("content-disposition")) {
                Matcher m = NAME.matcher(value);
                if (m.find()) {
                    name = m.group(1);
                }
                Matcher f = FILENAME.matcher(value);
                if (f.find()) {
                    filename = f.group(1);
                }
            } else if (key.equals("content-type")) {
                type = value;
            }
        }
        if (name == null) {
            return;
        }
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.write(body, dataStart, Math.max(0, end - dataStart));
        if (filename != null) {
            uploads.add(new Upload(name, filename, type, data.toByteArray()));
        } else {
            fields.put(name, new String(data.toByteArray(), StandardCharsets.UTF_8));
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
