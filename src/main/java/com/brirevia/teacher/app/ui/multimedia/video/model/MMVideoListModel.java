/*
 * Holds one navigation section parsed by Gson, with the JSON album_list array mapped to
 * videoGroupModels.
 */
package com.brirevia.teacher.app.ui.multimedia.video.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MMVideoListModel {
    @SerializedName("album_list")
    public List<MMVideoGroupModel> videoGroupModels;

    public int t_type; // 1轮播
    public String nav_id;
    public String nav_title;
}
