/* Plain stand-in for the Umeng push/common SDK: it only lets the app's code run, keeping what the app sets. */
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A push message read from JSON of the form
 * {"title": "...", "text": "...", "ticker": "...", "builder_id": 0, "extra": {"key": "value", ...}}.
 * Missing texts stay null, a missing builder_id is 0 and a missing extra is an empty map.
 */
public class UMessage {
    public String title;
    public String text;
    public String ticker;
    public int builder_id;
    public Map<String, String> extra = new HashMap<>();

    private final JSONObject raw;

    public UMessage(JSONObject json) throws JSONException {
        this.raw = json;
        title = json.has("title") ? json.getString("title") : null;
        text = json.has("text") ? json.getString("text") : null;
        ticker = json.has("ticker") ? json.getString("ticker") : null;
        builder_id = json.optInt("builder_id", 0);
        JSONObject extraJson = json.optJSONObject("extra");
        if (extraJson != null) {
            Iterator<String> keys = extraJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, extraJson.getString(key));
            }
        }
    }

    /** The JSON this message was read from. */
    public JSONObject getRaw() {
        return raw;
    }
}
