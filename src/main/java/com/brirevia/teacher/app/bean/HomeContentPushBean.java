/*
 * Holds one pushed content entry with title, description, keyword, picture, creation time, audio
 * and video URLs with their covers, an is_open flag and a p_type value. The BaseBean type argument
 * is List<HomeContentPushBean>, so a BaseBean of this kind carries a list of these same entries,
 * each in its own instance. The accessors only store and return values.
 */
package com.brirevia.teacher.app.bean;

import com.brirevia.teacher.app.base.BaseBean;

import java.util.List;

public class HomeContentPushBean extends BaseBean<List<HomeContentPushBean>> {
    /**
     * Audio and video each keep their own cover and URL, so either medium can be shown without the
     * other.
     */
    private String audio_cover;
    private String audio_url;
    private String create_time;
    private String desc;
    private int id;
    /**
     * An int flag, not a boolean, and 0 until set.
     */
    private int is_open;
    private String keyword;
    private String pic;
    private String title;
    private String video_cover;
    private String video_url;
    /**
     * Public and without accessors, unlike the other fields, so code reads and writes it directly;
     * it is 0 when never assigned.
     */
    public int p_type;

    public String getAudio_cover() {
        return audio_cover;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public int getIs_open() {
        return is_open;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo_cover() {
        return video_cover;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setAudio_cover(String audio_cover) {
        this.audio_cover = audio_cover;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo_cover(String video_cover) {
        this.video_cover = video_cover;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
