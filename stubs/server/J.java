/* Part of the stub school server (stands in for the school's API server, which can't be had). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Small helpers for reading and writing the rows of the store (plain JSON objects). */
public final class J {
    private J() {
    }

    /** The member as a string ("" when absent or null). */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The member as an int (def when absent, null or not a number). */
    public static int num(JsonObject o, String key, int def) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return def;
        }
        try {
            return (int) Math.round(Double.parseDouble(e.getAsString()));
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    public static int num(JsonObject o, String key) {
        return num(o, key, 0);
    }

    public static long lng(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return 0;
        }
        try {
            return (long) Double.parseDouble(e.getAsString());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    public static double dbl(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return 0;
        }
        try {
            return Double.parseDouble(e.getAsString());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /** The member as an array, created (and stored) when absent. */
    public static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            o.add(key, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    /** The member as an object, or an empty object (not stored) when absent. */
    public static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Whether the array holds the value, compared as strings (1 and "1" are the same). */
    public static boolean has(JsonArray a, Object value) {
        String v = String.valueOf(value);
        for (JsonElement e : a) {
            if (!e.isJsonNull() && (e.isJsonPrimitive() ? e.getAsString() : e.toString()).equals(v)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the member equals the value, compared as strings. */
    public static boolean is(JsonObject o, String key, Object value) {
        return str(o, key).equals(String.valueOf(value));
    }

    /** Copies the named members (those present) from src into dst. */
    public static JsonObject copy(JsonObject src, JsonObject dst, String... keys) {
        for (String k : keys) {
            JsonElement e = src.get(k);
            if (e != null) {
                dst.add(k, e.deepCopy());
            }
        }
        return dst;
    }

    /** A number when the text is a whole number, else the text (ids keep their seed form). */
    public static JsonPrimitive idValue(String text) {
        try {
            return new JsonPrimitive(Long.parseLong(text));
        } catch (NumberFormatException e) {
            return new JsonPrimitive(text);
        }
    }

    /** Now as "yyyy-MM-dd HH:mm:ss", the form the seed's times have. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Now in seconds since 1970 (the app multiplies such times by 1000). */
    public static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }
}
