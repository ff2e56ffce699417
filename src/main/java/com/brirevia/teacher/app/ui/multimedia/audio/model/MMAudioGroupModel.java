/*
 * Holds one audio album as Gson reads it: descriptive fields, praise and discussion counts, and
 * the album's tracks, taken from the JSON key audio_info.
 */
package com.brirevia.teacher.app.ui.multimedia.audio.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MMAudioGroupModel {
    public int column_set;

    public String nav_id;

    //专辑作者
    public String author;

    //专辑名称
    public String title;

    public String chapter;

    public String keyword;

    //专辑简介
    public String content;

    //封面图
    public String cover_image;

    public String id;

    //点赞数量
    public int praise_num;

    //评论数量
    public int discuss_num;

    // 音频列表
    @SerializedName("audio_info")
    public List<MMAudioModel> audioModels;
}
