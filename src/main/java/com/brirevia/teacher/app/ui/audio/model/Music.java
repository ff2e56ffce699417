/*
 * The contract the audio player works with: identity, display text, media path, collection flag
 * and play-record reporting. It also inherits previous and next list loading from
 * MusicListListener.
 */
package com.brirevia.teacher.app.ui.audio.model;

import com.brirevia.teacher.app.ui.audio.api.MusicListListener;

/**
 *  播放音乐的数据基础类型, 所有音乐都是这个类型
 */
public interface Music extends MusicListListener {
    String getMusicId();

    String getAlbumId();

    String getTitle();

    String getArtist();

    /**
     * 获取歌手加专辑名
     */
    String getArtistAndAlbum();

    String getAlbum();

    String getPath();

    /**
     * 获取歌曲时长
     */
    long getDuration();

    /**
     * 获取格式化的歌曲时长
     */
    String getDurationFormat();

    String getCoverPath();

    /**
     * 获取音乐文件的大小
     */
    long getFileSize();

    Boolean isCollected();

    void setCollected(Boolean isCollected);

    //记录播放记录
    void addPlayRecord();
}
