/*
 * Carries one content item: title, description, body text, creation time string, picture, share
 * string, audio and video URLs, an is_collect flag and a list of AXAudioModel entries. It extends
 * BaseBean typed with itself, so a BaseBean of this kind names this same class as its payload
 * type. Each getter returns the stored value or reference as it is, and each setter overwrites it
 * with no checks.
 */
package com.brirevia.teacher.app.bean;

import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.ui.audio.model.AXAudioModel;

import java.util.List;

public class HomeContentInfoBean extends BaseBean<HomeContentInfoBean> {
    /**
     * Held by reference: getAudio_list hands back the same list, so a caller's edits show up here,
     * and it is null until set.
     */
    private List<AXAudioModel> audio_list;
    private String audio_url;
    private String content;
    private String create_time;
    private String desc;
    private int id;
    /**
     * An int flag rather than a boolean; it reads 0 until something sets it.
     */
    private int is_collect;
    private String pic;
    private String share;
    private String title;
    private String video_url;

    public List<AXAudioModel> getAudio_list() {
        return audio_list;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public String getContent() {
        return content;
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

    public int getIs_collect() {
        return is_collect;
    }

    public String getPic() {
        return pic;
    }

    public String getShare() {
        return share;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setAudio_list(List<AXAudioModel> audio_list) {
        this.audio_list = audio_list;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
