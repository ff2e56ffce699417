/*
 * Common base for the app's list adapters on top of BaseQuickAdapter, adding a helper that binds
 * an empty view and two Glide shortcuts that load images with the adapter's context.
 */
package com.brirevia.teacher.app.adapter;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class AppQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public AppQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    public AppQuickAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public AppQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    /**
     * 最好在Activity的onCreate方法调用该方法，可叠加方法计入自定义操作
     *
     * @param rv
     */
    public void bindDefaultEmptyView(RecyclerView rv) {

    }

    public void setEmptyView(RecyclerView rv, int emptyViewLayoutId) {
        // BaseQuickAdapter's setEmptyView(int) inflates into the bound RecyclerView, so the
        // adapter must be bound first.
        bindToRecyclerView(rv);
        setEmptyView(emptyViewLayoutId);
    }

    /**
     * Loads the URL into the row's ImageView and shows placeHolderRes until the image arrives.
     */
    public void loadImageUrl(BaseViewHolder viewHolder, int imageViewId, String imageUrl, int placeHolderRes) {
        ((RequestBuilder) Glide.with(mContext).load(imageUrl).apply(RequestOptions.placeholderOf(placeHolderRes))).into((ImageView) viewHolder.getView(imageViewId));
    }
    /**
     * Decodes the URL as a Bitmap and delivers it to the caller's target instead of a view, with
     * the same placeholder.
     */
    public void loadImageUrl(String imageUrl, int placeHolderRes, CustomTarget<Bitmap>target) {
        ((RequestBuilder) Glide.with(mContext).asBitmap().load(imageUrl).apply(RequestOptions.placeholderOf(placeHolderRes))).into(target);
    }


}
