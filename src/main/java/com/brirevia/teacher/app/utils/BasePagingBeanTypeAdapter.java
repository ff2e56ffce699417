/*
 * Gson adapter for BasePagingBean responses that works like BaseBeanTypeAdapter but drops both
 * data and extend when code is not 200. It also tolerates a missing code field.
 */
package com.brirevia.teacher.app.utils;

import com.brirevia.teacher.app.base.BasePagingBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BasePagingBeanTypeAdapter<T, K> extends TypeAdapter<BasePagingBean> {

    private Gson gson;
    private BaseBeanTypeAdapterFactory factory;
    private TypeToken<K> type;

    public BasePagingBeanTypeAdapter(Gson gson, BaseBeanTypeAdapterFactory factory, TypeToken<K> type) {
        this.gson = gson;
        this.factory = factory;
        this.type = type;
    }

    @Override
    public void write(JsonWriter out, BasePagingBean value) throws IOException {
        gson.getDelegateAdapter(factory, type).write(out, (K) value);
    }

    @Override
    public BasePagingBean read(JsonReader in) throws IOException {
        JsonObject jsonObject = gson.getAdapter(JsonObject.class).read(in);
        // If code is absent, getAsJsonPrimitive returns null and getAsInt throws
        // NullPointerException. That exception is caught and printed, and the object is then
        // parsed unchanged.
        try {
            int code = jsonObject.getAsJsonPrimitive("code").getAsInt();
            // 请求失败时丢弃data和extend，避免其格式不符导致解析出错
            if (code != 200) {
                jsonObject.remove("data");
                jsonObject.remove("extend");
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // The delegate from getDelegateAdapter bypasses this factory, so parsing does not loop
        // back here.
        return (BasePagingBean) gson.getDelegateAdapter(factory, type).fromJson(jsonObject.toString());
    }
}
