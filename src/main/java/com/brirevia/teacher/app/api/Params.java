/*
 * Fluent builder for string request parameters; each instance starts with the current login token
 * under "token". Numbers become their decimal text, and lists of maps become JSON array text.
 * params() removes entries whose value is null or empty and then returns the builder's own map.
 */
package com.brirevia.teacher.app.api;

import android.text.TextUtils;

import com.brirevia.teacher.app.account.AccountHelper;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：请求参数
 */
public class Params {

    /**
     * Putting the same key again replaces the earlier value. HashMap keeps no order.
     */
    private HashMap<String, String> params = new HashMap<>();

    private Params() {
        // The token is read once here. If it is empty, params() removes it.
        params.put("token", AccountHelper.getToken());
    }

    public static Params newParams() {
        return new Params();
    }

    /**
     * Removing through the iterator avoids ConcurrentModificationException. The returned map is
     * the internal one, so later put calls change it too.
     */
    public HashMap<String, String> params() {
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            if (TextUtils.isEmpty(iterator.next().getValue())) {
                iterator.remove();
            }
        }
        return params;
    }

    public Params put(String key, long values) {
        // A long always produces non-empty text, so params() never removes it.
        params.put(key, String.valueOf(values));
        return this;
    }
    public Params put(String key, Integer values) {
        // A null Integer is stored as null, which params() removes.
        params.put(key, values == null ? null : String.valueOf(values));
        return this;
    }

    public Params put(String key, String values) {
        params.put(key, values);
        return this;
    }
    /**
     * For example, [{"a":"1"}] is stored as the string [{"a":"1"}].
     */
    public Params put(String key, List<Map<String,String >> values) {

        Gson gson=new Gson();
        JsonElement jsonElement = gson.toJsonTree(values, new TypeToken<List<Map<String, String>>>() {
        }.getType());
        JsonArray jsonArray = jsonElement.getAsJsonArray();

         new StringBuilder().append("==").append(jsonArray.toString());

        params.put(key, jsonArray.toString());
        return this;
    }
}
