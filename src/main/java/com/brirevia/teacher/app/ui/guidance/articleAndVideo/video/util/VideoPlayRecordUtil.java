/*
 * Remembers the last video played for each content id in a multi-process MMKV store. All methods
 * are synchronized on the class, and each one reopens the store through getMMKV.
 */
package com.brirevia.teacher.app.ui.guidance.articleAndVideo.video.util;

import com.blankj.utilcode.util.StringUtils;
import com.tencent.mmkv.MMKV;

public class VideoPlayRecordUtil {

    /**
     * 保存上次播放的视频id
     *
     * @param contentId 视频或列表id
     * @param videoId   视频id
     */
    public synchronized static void savePlayVideoId(String contentId, String videoId) {
        getMMKV().encode(contentId, videoId);
    }

    /**
     * After a key is removed, getVideoIdByContentId returns "0" for it again.
     */
    public synchronized static void clearKey(String key) {
        getMMKV().remove(key);
    }

    /**
     * 根据列表id取视频id
     *
     * @param contentId 视频或列表id
     * @return 视频id, 如无记录,返回0
     */
    public synchronized static String getVideoIdByContentId(String contentId) {
        String playVideoId = getMMKV().decodeString(contentId);
        // A missing or empty record yields "0", so callers never receive null.
        return  StringUtils.isEmpty(playVideoId) ? "0" : playVideoId;
    }



    private synchronized static MMKV getMMKV() {
        return MMKV.mmkvWithID("content_id:video_id", MMKV.MULTI_PROCESS_MODE);
    }

}
