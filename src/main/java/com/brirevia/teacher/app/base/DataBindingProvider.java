/*
 * Callbacks the base activity and fragment invoke while building a screen: getLayoutRes supplies
 * the layout to bind, then initView runs, then resultData.
 */
package com.brirevia.teacher.app.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

public interface DataBindingProvider {
    @LayoutRes
    int getLayoutRes();

    void initView(@Nullable Bundle savedInstanceState);

    /**
     * 处理数据
     */
    void resultData();
}
