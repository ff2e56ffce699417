/*
 * Holds one video's data as Gson reads it from JSON, with a nested list of playback sources at
 * different clarities. Serializable lets an instance and its clarity list be written through Java
 * serialization.
 */
package com.brirevia.teacher.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoBean implements Serializable {
    /**
     * Gson fills this field from the JSON key "id", not from a key matching the field's own name.
     */
    @SerializedName("id")
    public String content_id;
    public String video_short;
    public String video_id;
    public String video_name;
    public String video_author;
    public String video_time;
    public String video_intro;
    public String pic;
    public List<VideoClarityBean> url;
    public int local_clarity_index;
    public int local_play_time;
    public String essay_title;
    public String author_url;
    public int is_focus;
    public int discuss_num;
    public int praise_num;
    public int is_praise;
    public int is_collect;
    public int is_play;

    public static class VideoClarityBean implements Serializable {
        public String video_url;
        public String clarity_name;
        public int clarity;
    }
}
