/*
 * Gson adapter for BaseBean responses that reads the whole JSON object first and strips data when
 * code is not 200. It then hands the object to the adapter Gson would use if
 * BaseBeanTypeAdapterFactory were absent.
 */
package com.brirevia.teacher.app.utils;

import com.brirevia.teacher.app.base.BaseBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BaseBeanTypeAdapter<T, K> extends TypeAdapter<BaseBean<T>> {

    private Gson gson;
    private BaseBeanTypeAdapterFactory factory;
    private TypeToken<K> type;

    public BaseBeanTypeAdapter(Gson gson, BaseBeanTypeAdapterFactory factory, TypeToken<K> type) {
        this.gson = gson;
        this.factory = factory;
        this.type = type;
    }

    @Override
    public void write(JsonWriter out, BaseBean<T> value) throws IOException {
        gson.getDelegateAdapter(factory, type).write(out, (K) value);
    }

    @Override
    public BaseBean<T> read(JsonReader in) throws IOException {
        JsonObject jsonObject = gson.getAdapter(JsonObject.class).read(in);
        // code must be present and numeric; a missing field makes getAsJsonPrimitive return null,
        // and getAsInt then throws.
        int code = jsonObject.getAsJsonPrimitive("code").getAsInt();
        // 请求失败时丢弃data，避免其格式不符导致解析出错
        if (code != 200) {
            // Example: {"code":500,"data":"oops"} becomes {"code":500}, so the bean is built with
            // data unset.
            jsonObject.remove("data");
        }
        // getDelegateAdapter skips this factory, so the delegate parses BaseBean reflectively
        // instead of calling back into this adapter.
        BaseBean<T> bean = (BaseBean<T>) gson.getDelegateAdapter(factory, type).fromJson(jsonObject.toString());

        return bean;
    }
}
