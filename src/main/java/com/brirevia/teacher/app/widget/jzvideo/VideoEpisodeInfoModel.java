package com.brirevia.teacher.app.widget.jzvideo;

import java.util.List;

/**
 * A video with episodes, as the player's episode list shows it.
 */
public interface VideoEpisodeInfoModel {

    /** The episodes, in playing order. */
    List<VideoEpisodeModel> getVideoEpisodeList();

    /** Position of the episode now selected in getVideoEpisodeList. */
    int getSelectIndex();

    /**
     * One episode.
     */
    class VideoEpisodeModel {
        public String contentId;
        public String videoId;
        public String videoShortName;
        public String videoName;
        public String videoAuthor;
        public int isCollect;
    }
}
