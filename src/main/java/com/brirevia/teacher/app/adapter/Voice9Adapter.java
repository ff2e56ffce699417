/*
 * Lists recorded voice clips as tiles. While editable, it keeps a trailing entry marked isAdd that
 * acts as an add-voice button. setUploadVoiceData is the only method that creates that entry, and
 * only when editable and fewer than maxCount entries are present. getUploadVoiceData filters the
 * entry back out, so remove and clear rebuild from the filtered clips. Each tile starts or stops
 * its frame animation by asking VoicePlayManager whether that clip's file_id is playing, so a row
 * must be rebound to show a playback change.
 */
package com.brirevia.teacher.app.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.utils.VoicePlayManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class Voice9Adapter extends BaseQuickAdapter<Voice9Adapter.VoiceModel, BaseViewHolder> {
    boolean editable;//是否可编辑
    int maxCount = 9;

    VoicePlayManager voicePlayManager;

    public Voice9Adapter(Boolean editable) {
        super(R.layout.item_voice9);
        voicePlayManager = VoicePlayManager.getInstance();
        this.editable = editable;
        this.setUploadVoiceData(new ArrayList<>());
    }


    @Override
    protected void convert(BaseViewHolder helper, VoiceModel item) {

        if (item.isAdd) {
            //添加模式
            //添加语音
            helper.setGone(R.id.voiceImageView, false)
                    .setGone(R.id.timeLengthText, false)
                    .setGone(R.id.deleteLayout, false)
                    .addOnClickListener(R.id.voiceBgImageView);
            helper.getView(R.id.voiceBgImageView).setBackgroundResource(R.drawable.img_voice_add);
        } else {
            //非添加模式
            //上传语音音频
            helper.setGone(R.id.voiceImageView, true)
                    .setGone(R.id.timeLengthText, true)
                    .setGone(R.id.deleteLayout, editable)
                    .addOnClickListener(R.id.voiceBgImageView)
                    .addOnClickListener(R.id.deleteLayout)
                    .setText(R.id.timeLengthText, String.format("%d″", item.time_length));

            helper.getView(R.id.voiceBgImageView).setBackgroundColor(
                    mContext.getResources().getColor(R.color.color_F5821F)
            );

            //设置动画效果
            AnimationDrawable animationDrawable = (AnimationDrawable) ((ImageView) helper.getView(R.id.voiceImageView)).getDrawable();
            if (voicePlayManager.isPlaying(item.file_id)) {
                animationDrawable.start();
            } else {
                animationDrawable.stop();
                // Stopping leaves the animation on its current frame, so frame 0 is selected to
                // reset the icon.
                animationDrawable.selectDrawable(0);
            }
        }
    }

    @Override
    public void addData(@NonNull VoiceModel data) {
        // The new clip goes before the last item, which is the add entry while fewer than nine
        // clips exist, e.g. 3 clips plus the entry give an insert at index 3. A non-editable or
        // empty list just appends.
        if (editable&&getItemCount()>0) {
            super.addData(getItemCount()-1,data);
            // At nine clips, the list is rebuilt from the filtered clips; the count is no longer
            // below maxCount, so no add entry is appended and the button disappears.
            if (getUploadVoiceData().size() >= maxCount) {
                setUploadVoiceData(getUploadVoiceData());
            }
        }else {
            super.addData(data);
        }
    }

    /**
     * 跟新界面并替换数据
     *
     * @param data
     */
    @Override
    public void setNewData(List<VoiceModel> data) {
        setUploadVoiceData(data);
    }

    /**
     * 列表添加上传语音
     *
     * @param data
     */
    public void setUploadVoiceData(List<VoiceModel> data) {
        // The add entry is appended to the caller's list object itself.
        if (editable && data.size() < maxCount) {
            //如果可编辑 则设置添加语音按钮
            VoiceModel voiceModel = new VoiceModel();
            voiceModel.isAdd = true;
            data.add(voiceModel);
        }
        super.setNewData(data);
    }

    /**
     * 根据位置删除数据
     *
     * @param position
     */
    public void removeUploadVoiceData(int position) {
        // Rebuilding from the filtered clips brings the add entry back, e.g. removing one of 9
        // clips leaves 8 plus the button.
        remove(position);
        setUploadVoiceData(getUploadVoiceData());
    }

    /**
     * 清除上传语音
     */
    public void clearUploadData() {
        // The old list is emptied before the new one replaces it, leaving only the add entry when
        // editable.
        getData().clear();
        setUploadVoiceData(new ArrayList<>());
    }

    /**
     * 获取上传语音数据
     *
     * @return
     */
    public List<VoiceModel> getUploadVoiceData() {
        List<VoiceModel> data = getData();

        List<VoiceModel> unUploadData = new ArrayList<>();
        for (VoiceModel item : data) {
            if (!item.isAdd) {
                unUploadData.add(item);
            }
        }

        return unUploadData;
    }

    /**
     * Only stores the flag; the add entry and delete controls change on the next data set or
     * rebind.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Is either a recorded clip or, when isAdd is true, the add-button entry, whose other fields
     * stay at their defaults.
     */
    public static class VoiceModel {
        public int time_length;//秒
        public String file_id;//音频id
        public String file_url;
        public boolean isAdd;

    }

}
