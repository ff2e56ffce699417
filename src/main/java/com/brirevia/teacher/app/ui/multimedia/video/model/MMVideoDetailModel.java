/*
 * Holds an album's episodes and the selected index, and hands them to the player widget through
 * VideoEpisodeInfoModel. playIndexToNext moves the index that currentVideoModel and getSelectIndex
 * read.
 */
package com.brirevia.teacher.app.ui.multimedia.video.model;

import com.brirevia.teacher.app.widget.jzvideo.VideoEpisodeInfoModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MMVideoDetailModel implements VideoEpisodeInfoModel, Serializable {
    public int video_num; // 类库视频个数
    public List<MMVideoModel> video_list;
    public int video_type; // 类型(0单集、1多集)
    public int the_total; // 类库视频总集数
    public int the_end; // 视频是否结束更新(1结束，0更新中)

    /**
     * Position in video_list; within this class only playIndexToNext changes it.
     */
    public int select_index; // 当前选中的位置

    public MMVideoModel currentVideoModel() {
        // Returns null for a null or empty list, or for an index past the end, e.g. select_index 3
        // with three episodes.
        if (video_list == null || video_list.size() <= 0 ||
                select_index >= video_list.size()) {
            return null;
        }
        return video_list.get(select_index);
    }

    /**
     * 切换到下一集
     */
    public Boolean playIndexToNext() {
        // With three episodes, index 1 becomes 2 and the call returns true; at index 2 it returns
        // false and the index stays put.
        if (hasNext()) {
            this.select_index++;
            return true;
        }
        return false;
    }

    /**
     * 检测是否存在下一集
     */
    public Boolean hasNext() {
        return select_index + 1 < video_list.size();
    }

    @Override
    public List<VideoEpisodeInfoModel.VideoEpisodeModel> getVideoEpisodeList() {
        // Builds a fresh list on each call, with one entry per episode in list order.
        List<VideoEpisodeInfoModel.VideoEpisodeModel> models = new ArrayList<>();
        for (MMVideoModel model : video_list) {
            VideoEpisodeInfoModel.VideoEpisodeModel videoEpisodeModel = new VideoEpisodeInfoModel.VideoEpisodeModel();
            videoEpisodeModel.contentId = model.mult_id;
            videoEpisodeModel.videoId = model.video_id;
            videoEpisodeModel.videoShortName = model.video_short;
            videoEpisodeModel.videoName = model.video_name;
            videoEpisodeModel.videoAuthor = model.video_author;
            videoEpisodeModel.isCollect = model.is_collect;
            models.add(videoEpisodeModel);
        }
        return models;
    }

    @Override
    public int getSelectIndex() {
        return select_index;
    }
}
