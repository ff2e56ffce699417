/*
 * Shows up to nine picked images as tiles. While editable, it appends a trailing item with no path
 * that acts as an add-photo button. Every data change goes through setUploadPhotoData, which
 * appends that button only when editable and fewer than maxCount real images are present.
 * getUploadPhotoData strips the button back out by keeping only items with a non-empty path. Add,
 * remove and clear each rebuild the list from those filtered photos, so the button appears or
 * disappears as the count crosses nine.
 */
package com.brirevia.teacher.app.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.brirevia.teacher.app.R;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片多张
 */
public class Picture9Adapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    boolean editable;//是否可编辑
    /**
     * A list that already has this many items gets no add button.
     */
    int maxCount = 9;

    public Picture9Adapter(Boolean editable) {
        super(R.layout.item_picture9);
        this.editable = editable;
        this.setUploadPhotoData(new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);


        //判断是添加图片还是上传图片
        if (!StringUtils.isEmpty(item.getPath())) {
            // Only real images show the delete control, and only when editable; the image and the
            // delete control both raise child clicks.
            helper.setGone(R.id.deleteLayout, editable)
                    .addOnClickListener(R.id.fileImageView)
                    .addOnClickListener(R.id.deleteLayout);
            //上传图片
            options.placeholder(new ColorDrawable(Color.parseColor("#EDEDED")));
        } else {
            //添加图片
            helper.setGone(R.id.deleteLayout, false)
                    .addOnClickListener(R.id.fileImageView);
            //添加图片按钮
            options.placeholder(R.drawable.img_picture_add);
        }

        // One request serves both kinds of item; only the path and the placeholder chosen above
        // differ.
        Glide.with(mContext)
                .load(item.getPath())
                .apply(options)
                .into((ImageView) helper.getView(R.id.fileImageView));
    }

    /**
     * 图片填充类型
     */
    public interface DataAdapter<T> {
        public String getItem(T item);
    }


    /**
     * 跟新界面并替换数据
     *
     * @param data
     */
    @Override
    public void setNewData(List<LocalMedia> data) {
        // Routes the base replacement through setUploadPhotoData so every new list gets the add
        // button.
        setUploadPhotoData(data);
    }

    /**
     * 跟新界面
     *
     * @param data
     */
    public <T> void setNewData(List<T> data, DataAdapter<T> dataAdapter) {
        List<LocalMedia> arr = new ArrayList<>();
        // A null or empty list, or a missing mapper, yields an empty list, which leaves only the
        // add button when editable.
        if (data != null && data.size() > 0 && dataAdapter != null) {
            for (T item : data) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(dataAdapter.getItem(item));
                arr.add(localMedia);
            }
        }
        setUploadPhotoData(arr);
    }

    /**
     * 列表添加上传图片
     *
     * @param data
     */
    public void setUploadPhotoData(List<LocalMedia> data) {
        // The button is appended to the caller's list object itself.
        if (editable && data.size() < maxCount) {
            //如果可编辑 则设置添加图片按钮
            data.add(new LocalMedia());
        }
        super.setNewData(data);
    }

    /**
     * Adds the photos after the current ones: a camera result holds only the new photo.
     */
    public void addUploadPhotoData(List<LocalMedia> data) {
        // getUploadPhotoData returns a new list without the button, so appending and rebuilding
        // puts the button back at the end, e.g. 7 photos plus 1 give 8 and a button, while 8 plus
        // 1 give 9 and no button.
        List<LocalMedia> photos = getUploadPhotoData();
        photos.addAll(data);
        setUploadPhotoData(photos);
    }

    /**
     * 根据位置删除数据
     *
     * @param position
     */
    public void removeUploadPhotoData(int position) {
        // Rebuilding from the filtered photos restores the button, e.g. removing one of 9 photos
        // leaves 8 plus an add button.
        remove(position);
        setUploadPhotoData(getUploadPhotoData());
    }

    /**
     * 清除上传图片
     */
    public void clearUploadData() {
        getData().clear();
        setUploadPhotoData(new ArrayList<>());
    }

    /**
     * 获取上传图片数据
     *
     * @return
     */
    public List<LocalMedia> getUploadPhotoData() {
        List<LocalMedia> data = getData();

        List<LocalMedia> unUploadData = new ArrayList<>();
        for (LocalMedia item : data) {
            if (!StringUtils.isEmpty(item.getPath())) {
                unUploadData.add(item);
            }
        }

        return unUploadData;
    }

    /**
     * Only stores the flag; the add button and delete controls change on the next data set or
     * rebind.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
