/*
 * One list entry whose public fields cover both an article (essay_*) and a video (video_*,
 * history_video_*), plus group fields; content_type and is_group are plain ints, and video size,
 * id and time values are strings.
 */
package com.brirevia.teacher.app.bean;

import java.util.List;

public class ArticleAndVideoListBean {
    public String id;
    public String create_time;
    public String e_type;
    public int content_type;
    public String video_name;
    public String video_author;
    public String video_id;
    public String video_time;
    public String video_width;
    public String video_height;
    public String essay_title;
    public String essay_content;
    public String essay_keyword;
    public String group_title;
    public String group_keyword;
    public String history_video_name;
    public String history_video_short;
    public int is_group;
    public List<String> pic;
    public int the_end;
    public int video_num;

}
