/*
 * Holds one episode of an album. MMVideoDetailModel lists these and copies their ids, names,
 * author and is_collect into player episode entries, while the recommend adapter reads title,
 * video_name and image_url. It is Serializable like the detail model that contains it.
 */
package com.brirevia.teacher.app.ui.multimedia.video.model;

import com.brirevia.teacher.app.bean.VideoBean;

import java.io.Serializable;
import java.util.List;

public class MMVideoModel implements Serializable {
    public String video_id; // 类库ID
    public String video_author; // 视频作者
    public String mult_id; // 类库视频列表ID，用于获取本套视频
    public String chapter;
    public String content;
    public String keyword;
    public String title;
    public String image_url;
    public String video_short;
    public String video_name;
    public int video_type; // 视频类型（0单集视频, 1多集）

    public String video_intro;

    public int is_collect;
    public int is_play;
    public int is_praise;
    public int discuss_num;
    public int praise_num;
    public List<VideoBean.VideoClarityBean> url;
    public String author_url;
    public int local_clarity_index;
}
