/*
 * Holds one navigation section and its albums, which Gson reads from the JSON key album_list.
 */
package com.brirevia.teacher.app.ui.multimedia.audio.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MMAudioListModel {
    public String nav_title;

    public String nav_id;

    public int t_type;

    public int column_set;

    //音频专辑列表
    @SerializedName("album_list")
    public List<MMAudioGroupModel> audioGroups;
}
