/*
 * Base adapter that can hold a SwipeRefreshLayout so a subclass or caller can end its refresh
 * spinner once loading finishes.
 */
package com.brirevia.teacher.app.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class QuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private SwipeRefreshLayout swipeRefreshLayout;

    public QuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public QuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    public QuickAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    /**
     * 绑定SwipeRefreshLayout
     * <p>
     * 判断刷新状态
     */
    public void bindSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * 刷新完成
     */
    public void refreshComplete() {
        // Without a bound layout this does nothing, so calling it before bindSwipeRefreshLayout is
        // harmless.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }


}
