/*
 * Gson model of one navigation section; its album_list JSON array maps onto bookGroupModels as
 * MMBookGroupModel entries.
 */
package com.brirevia.teacher.app.ui.multimedia.book.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MMBookListModel {


    //导航id
    public String nav_id;
    //导航标题
    public String nav_title;
    //小说列表
    @SerializedName("album_list")
    public List<MMBookGroupModel> bookGroupModels;
    //课程类型
    public int t_type;


}
