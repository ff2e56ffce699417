/*
 * Returns a DataReduceLiveData that passes on each error code with an empty message, so failures
 * are signalled without any text.
 */
package com.brirevia.teacher.app.api;

import com.brirevia.teacher.app.base.BaseBean;

/**
 * 静默请求，出错时不带提示信息
 */
public class DataReduceLiveDataSilent {

    public static DataReduceLiveData<BaseBean> get() {
        return new DataReduceLiveData<BaseBean>() {
            @Override
            public final void onError(int code, String msg) {
                super.onError(code, "");
            }
        };
    }
}
