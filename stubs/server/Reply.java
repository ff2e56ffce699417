/* Part of the stub school server (stands in for the school's API server, which can't be had). */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * The answer envelope that base.BaseBean reads: {"code":200,"msg":"...","data":...}, with an
 * optional "extend" object that some bean subclasses read.
 */
public final class Reply {
    /** Success. */
    public static final int OK = 200;
    /** A missing or wrong field, or a refusal; the message says which. */
    public static final int BAD_REQUEST = 400;
    /** Token missing, unknown or expired (api.BaseObserver: login again). */
    public static final int TOKEN_EXPIRED = 403;
    /** No such path. */
    public static final int NOT_FOUND = 404;
    /** The account logged in on another device (DataReduceLiveData: AccountHelper.mutildeviceLogin). */
    public static final int LOGIN_ELSEWHERE = 602;
    /** Account frozen (api.BaseObserver). */
    public static final int ACCOUNT_FROZEN = 609;

    private Reply() {
    }

    public static JsonObject ok(JsonElement data) {
        return ok(data, null, "success");
    }

    public static JsonObject ok(JsonElement data, String msg) {
        return ok(data, null, msg);
    }

    public static JsonObject ok(JsonElement data, JsonObject extend) {
        return ok(data, extend, "success");
    }

    public static JsonObject ok(JsonElement data, JsonObject extend, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", OK);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        if (extend != null) {
            o.add("extend", extend);
        }
        return o;
    }

    /** Success without data. */
    public static JsonObject done(String msg) {
        return ok(null, null, msg);
    }

    public static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }
}
