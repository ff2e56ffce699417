/*
 * Holds one row of the user's collected or play-history list; tapping a row opens the detail page
 * with mult_id and id.
 */
package com.brirevia.teacher.app.ui.multimedia.video.model;

public class MMMineVideoModel {
    public String create_time;
    public String video_name;
    public String id; // 视频id
    public String mult_id; // 视频列表id
    public int total_time;
    public int now_time; //最后看的进度
    public String video_time;
    public String video_intro;
    public String video_keyword;
    public String image_url; // 封面

    public String video_author; // 视频作者


}
