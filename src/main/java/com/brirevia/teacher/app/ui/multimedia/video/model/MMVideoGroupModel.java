/*
 * Holds one album card from the album_list array in MMVideoListModel. The waterfall adapter builds
 * its count label from video_type, the_end, chapter or video_count, and picks the cover view by
 * style_type.
 */
package com.brirevia.teacher.app.ui.multimedia.video.model;

import com.brirevia.teacher.app.bean.VideoBean;

import java.util.List;

public class MMVideoGroupModel {

    public String video_short;
    public String title;
    public String author;
    public String cover_image;
    public String mult_id;
    public String video_time;

    public String content;
    public String keyword;
    public String video_name;
    public String nav_title;

    public int video_type; // 视频类型（0单集视频, 1多集）
    public List<VideoBean.VideoClarityBean> url;
    public int the_end; //视频是否结束更新 1：更新完了 0：未更新完

    public int video_count; //更新到多少集
    public int chapter; //多少集完结
    public String video_id;
    public int style_type; //封面样式
}
