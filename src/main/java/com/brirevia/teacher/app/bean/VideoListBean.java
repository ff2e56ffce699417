/*
 * Holds a playlist of VideoBean entries plus a cursor, select_index, that marks the current one.
 * currentVideoBean reads at the cursor, while hasNext and playIndexToNext move it forward by one
 * and never past the last entry. getVideoEpisodeList builds a fresh list of episode models from
 * every entry on each call.
 */
package com.brirevia.teacher.app.bean;

import com.brirevia.teacher.app.widget.jzvideo.VideoEpisodeInfoModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoListBean implements VideoEpisodeInfoModel, Serializable {
    public int video_type;
    public int video_num;
    public List<VideoBean> video_list;
    public int select_index;
    public int the_end;
    public int the_total;

    public VideoBean currentVideoBean() {
        // Returns null instead of throwing when the list is null or empty, or when the cursor is
        // at or past its end; for example, size 3 with select_index 3 gives null.
        if (video_list != null && video_list.size() > 0 && select_index < video_list.size()) {
            return video_list.get(select_index);
        }
        return null;
    }

    public int getSelectIndex() {
        return select_index;
    }

    public List<VideoEpisodeModel> getVideoEpisodeList() {
        List<VideoEpisodeModel> videoEpisodeModelList = new ArrayList<>();
        for (VideoBean bean : video_list) {
            VideoEpisodeModel model = new VideoEpisodeModel();
            model.contentId = bean.content_id;
            model.videoId = bean.video_id;
            model.videoShortName = bean.video_short;
            model.videoName = bean.video_name;
            model.videoAuthor = bean.video_author;
            model.isCollect = bean.is_collect;
            videoEpisodeModelList.add(model);
        }
        return videoEpisodeModelList;
    }

    public Boolean hasNext() {
        return select_index + 1 < video_list.size();
    }

    /**
     * Moves the cursor only when another entry follows, so with size 3 it stops at index 2 and
     * returns false there; the result tells the caller whether a switch happened.
     */
    public Boolean playIndexToNext() {
        boolean canSwitchToNext = hasNext();
        if (canSwitchToNext) {
            select_index++;
        }
        return canSwitchToNext;
    }

}
