/*
 * Extends the generic BaseBean wrapper with an extend object carrying two int settings,
 * cover_on_off and cover_timeout.
 */
package com.brirevia.teacher.app.bean;

import com.brirevia.teacher.app.base.BaseBean;

public class AdImgBaseBean<T> extends BaseBean<T>{
    public ExtendBean extend;

    public static class ExtendBean {
        public int cover_on_off;
        public int cover_timeout;
    }
}
