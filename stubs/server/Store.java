/* Part of the stub school server (stands in for the school's API server, which can't be had). */
package server;

import com.brirevia.teacher.app.utils.PasswordUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The server's data, in memory: tables of JSON objects (the arrays of the seed file, e.g.
 * "teachers", "classes") and the "settings" object, plus the login tokens and the SMS codes sent.
 * Everything a handler changes stays here until the server stops or {@link #reset} reloads the seed.
 * Handlers run one at a time (the server holds the store's lock), so the tables need no locking of
 * their own; code outside a handler (a test) should use {@link SchoolServer#store()} between calls.
 */
public final class Store {
    /** A code sent by SMS (sendVCode), kept for checking apiRegister/apiFindPwd. */
    public static final class SmsCode {
        public final String mobile;
        public final String type;
        public final String code;
        public final long expiresAt;

        SmsCode(String mobile, String type, String code, long expiresAt) {
            this.mobile = mobile;
            this.type = type;
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    private static final long SMS_TTL_MILLIS = 10 * 60 * 1000L;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> tokens = new HashMap<>();
    /** Tokens ended by a login of the same teacher on another device. */
    private final Map<String, String> replaced = new HashMap<>();
    private final Map<String, SmsCode> sms = new HashMap<>();
    private final Path uploadDir;
    private final String seedText;
    private JsonObject data;

    /**
     * @param seedText the seed file's text; "{base}" in it becomes the server's base URL
     * @param baseUrl  e.g. "http://127.0.0.1:8080/"
     * @param uploadDir where uploaded files are kept
     */
    Store(String seedText, String baseUrl, Path uploadDir) {
        this.seedText = seedText.replace("{base}", baseUrl);
        this.uploadDir = uploadDir;
        reset();
    }

    /** Starts again from the seed: tables, tokens and SMS codes. Uploaded files stay on disk. */
    public synchronized void reset() {
        data = JsonParser.parseString(seedText).getAsJsonObject();
        tokens.clear();
        replaced.clear();
        sms.clear();
        // The seed holds plain passwords; the store keeps what the app sends (PasswordUtils).
        for (JsonObject t : rows("teachers")) {
            if (t.has("password")) {
                t.addProperty("pwd", PasswordUtils.encryptPwd(J.str(t, "password")));
                t.remove("password");
            }
        }
    }

    // ------------------------------------------------------------------ tables

    /** The table (created empty when the seed has none). */
    public JsonArray table(String name) {
        JsonElement e = data.get(name);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            data.add(name, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    /** The rows of the table, as a list that may be sorted or filtered freely. */
    public List<JsonObject> rows(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(name)) {
            if (e.isJsonObject()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    public List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows(name)) {
            if (test.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The first row whose field equals the value (compared as strings), or null. */
    public JsonObject find(String name, String field, Object value) {
        for (JsonObject o : rows(name)) {
            if (J.is(o, field, value)) {
                return o;
            }
        }
        return null;
    }

    /** The row with this "id", or null. */
    public JsonObject byId(String name, Object id) {
        return find(name, "id", id);
    }

    /** Adds the row; a row without "id" gets the next number of the table. Returns the row. */
    public JsonObject insert(String name, JsonObject row) {
        if (!row.has("id")) {
            long max = 0;
            for (JsonObject o : rows(name)) {
                max = Math.max(max, J.lng(o, "id"));
            }
            row.addProperty("id", max + 1);
        }
        table(name).add(row);
        return row;
    }

    /** Removes the row (the same object); returns whether it was there. */
    public boolean remove(String name, JsonObject row) {
        return table(name).remove(row);
    }

    /** The "settings" object of the seed (agreement text, version, start-up switches ...). */
    public JsonObject settings() {
        JsonElement e = data.get("settings");
        if (e == null || !e.isJsonObject()) {
            JsonObject o = new JsonObject();
            data.add("settings", o);
            return o;
        }
        return e.getAsJsonObject();
    }

    /** The whole data set (for tests that want to look or add). */
    public JsonObject data() {
        return data;
    }

    // ------------------------------------------------------------------ people

    public JsonObject teacher(Object id) {
        return byId("teachers", id);
    }

    public JsonObject school(Object id) {
        return byId("schools", id);
    }

    /** The teacher's links to classes (teacher_classes rows). */
    public List<JsonObject> teachingOf(JsonObject teacher) {
        String id = J.str(teacher, "id");
        return where("teacher_classes", tc -> J.is(tc, "teacher_id", id));
    }

    /** The teacher's link to one class, or null when the teacher doesn't teach it. */
    public JsonObject teaching(JsonObject teacher, Object classId) {
        for (JsonObject tc : teachingOf(teacher)) {
            if (J.is(tc, "class_id", classId)) {
                return tc;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ tokens

    /** A new token for the teacher; earlier tokens stay valid (several devices may be logged in). */
    public String issueToken(JsonObject teacher) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        String token = sb.toString();
        tokens.put(token, J.str(teacher, "id"));
        return token;
    }

    /** The teacher of the token, or null when the token is unknown. */
    public JsonObject userByToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : teacher(id);
    }

    /** Ends the teacher's sessions because the teacher logged in on another device. */
    public void replaceTokens(JsonObject teacher) {
        String id = J.str(teacher, "id");
        tokens.entrySet().removeIf(e -> {
            if (e.getValue().equals(id)) {
                replaced.put(e.getKey(), id);
                return true;
            }
            return false;
        });
    }

    /** True when the token was ended by a login on another device. */
    public boolean isReplaced(String token) {
        return replaced.containsKey(token);
    }

    /** Ends every session of the teacher. */
    public void dropTokens(JsonObject teacher) {
        tokens.values().removeIf(id -> id.equals(J.str(teacher, "id")));
    }

    // ------------------------------------------------------------------ SMS

    /** Makes and keeps a six-digit code for the mobile and purpose (vcode_type). */
    public SmsCode sendSms(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        SmsCode c = new SmsCode(mobile, type, code, System.currentTimeMillis() + SMS_TTL_MILLIS);
        sms.put(mobile, c);
        return c;
    }

    /** The last code sent to the mobile, or null. */
    public SmsCode lastSms(String mobile) {
        return sms.get(mobile);
    }

    /** Checks and uses up the code sent to the mobile for the purpose. */
    public void useSms(String mobile, String type, String code) throws ApiError {
        SmsCode c = sms.get(mobile);
        if (c == null || !c.type.equals(type)) {
            throw ApiError.refuse("请先获取验证码");
        }
        if (System.currentTimeMillis() > c.expiresAt) {
            sms.remove(mobile);
            throw ApiError.refuse("验证码已过期，请重新获取");
        }
        if (!c.code.equals(code)) {
            throw ApiError.refuse("验证码错误");
        }
        sms.remove(mobile);
    }

    // ------------------------------------------------------------------ files

    /** Keeps the uploaded file and returns its stored name (served at /files/NAME). */
    public String saveUpload(Request.Upload upload) throws IOException {
        String clean = upload.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        if (clean.isEmpty() || clean.startsWith(".")) {
            clean = "file" + clean;
        }
        String name = Long.toString(System.currentTimeMillis(), 36) + "-" + Integer.toString(random.nextInt(1 << 20), 36) + "-" + clean;
        Files.createDirectories(uploadDir);
        Files.write(uploadDir.resolve(name), upload.data);
        return name;
    }

    Path uploadDir() {
        return uploadDir;
    }

    static String readSeed(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }
}
