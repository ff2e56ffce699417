/*
 * Supplies the code-checking adapters, BaseBeanTypeAdapter for BaseBean and
 * BasePagingBeanTypeAdapter for BasePagingBean. It returns null for every other type, so Gson
 * tries its remaining factories.
 */
package com.brirevia.teacher.app.utils;

import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BasePagingBean;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class BaseBeanTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<?> rawType = type.getRawType();
        // The raw class must match exactly, so a subclass of BaseBean is not handled here.
        if (type.getRawType() == BaseBean.class) {
            return new BaseBeanTypeAdapter(gson, this, type);

        } else if (type.getRawType() == BasePagingBean.class) {
            return new BasePagingBeanTypeAdapter(gson, this, type);
        }
        return null;
    }
}
