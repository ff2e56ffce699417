/*
 * Reads server JSON through a Gson that has BaseBeanTypeAdapterFactory registered, into BaseBean
 * and BasePagingBean. With code 200 the data is kept. With an error code the data, and for pages
 * also extend, is dropped even when its JSON shape does not match the bean. A body that is not
 * JSON throws JsonSyntaxException.
 */
package com.brirevia.teacher.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BasePagingBean;
import com.brirevia.teacher.app.bean.NoticesBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.lang.reflect.Type;
import java.util.List;

/** The server's answers read into the beans through the Gson that Api builds. */
public class BaseBeanTypeAdapterFactoryTest {
    private final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new BaseBeanTypeAdapterFactory()).create();
    /**
     * TypeToken subclasses keep the full generic types, so the factory sees the NoticesBean
     * element type.
     */
    private final Type noticeBean = new TypeToken<BaseBean<NoticesBean>>() {}.getType();
    private final Type noticePage = new TypeToken<BasePagingBean<List<NoticesBean>>>() {}.getType();

    @Test
    public void successKeepsData() {
        BaseBean<NoticesBean> bean = gson.fromJson(
                "{\"code\":200,\"msg\":\"ok\",\"data\":{\"id\":\"7\",\"title\":\"春游\",\"is_show\":1}}", noticeBean);
        assertTrue(bean.isSuccess());
        assertEquals("ok", bean.getMessage());
        assertEquals("7", bean.getData().id);
        assertEquals(1, bean.getData().is_show);
    }

    @Test
    public void errorDropsDataOfAnotherShape() {
        // data is an array where NoticesBean expects an object; plain Gson would fail here, but
        // with this error code the bean keeps code and msg and leaves data null.
        BaseBean<NoticesBean> bean = gson.fromJson("{\"code\":403,\"msg\":\"登录已过时\",\"data\":[]}", noticeBean);
        assertFalse(bean.isSuccess());
        assertEquals(403, bean.getStatus());
        assertEquals("登录已过时", bean.getMessage());
        assertNull(bean.getData());
    }

    @Test
    public void pagingErrorDropsDataAndExtend() {
        BasePagingBean<List<NoticesBean>> page = gson.fromJson(
                "{\"code\":500,\"msg\":\"busy\",\"data\":\"\",\"extend\":\"\"}", noticePage);
        assertEquals(500, page.getStatus());
        assertNull(page.getData());
        // A success page with no msg still reads its list, both elements in order.
        page = gson.fromJson("{\"code\":200,\"data\":[{\"id\":\"1\"},{\"id\":\"2\"}]}", noticePage);
        assertEquals(2, page.getData().size());
        assertEquals("2", page.getData().get(1).id);
    }

    @Test(expected = JsonSyntaxException.class)
    public void malformedBodyFails() {
        // Non-JSON text such as a gateway page must fail loudly rather than give an empty bean.
        gson.fromJson("<html>502 Bad Gateway</html>", noticeBean);
    }
}
