package com.brirevia.teacher.app.ui.audio.api;

/**
 * 数据全部播放监听
 * @함수명 MusicListListener
 */
public interface MusicListListener {

    /**
     * 加载上一次的播放歌曲
     */
    void loadLastMusicList();

    /**
     * 加载下一次的播放歌曲
     */
    void loadNextMusicList();

}
