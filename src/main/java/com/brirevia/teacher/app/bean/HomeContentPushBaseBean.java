package com.brirevia.teacher.app.bean;

import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.ui.audio.model.AXAudioModel;

import java.util.List;

/**
 * The answer of contentPush: a page of pushed contents as data, and extend.is_show, which shows or
 * hides the home feed. As the data of contentInfo it carries the id and audio list of one pushed
 * album.
 */
public class HomeContentPushBaseBean extends BaseBean<List<HomeContentPushBean>> {
    private int id;
    private List<AXAudioModel> audio_list;
    private ExtendBean extend;

    public int getId() {
        return id;
    }

    public List<AXAudioModel> getAudio_list() {
        return audio_list;
    }

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        /**
         * 1 shows the pushed-content feed.
         */
        public int is_show;
    }
}
