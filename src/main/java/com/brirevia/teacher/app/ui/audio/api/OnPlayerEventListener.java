package com.brirevia.teacher.app.ui.audio.api;

import com.brirevia.teacher.app.ui.audio.model.Music;

/**
 * 播放音乐状态监听
 */
public interface OnPlayerEventListener {
    /**
     * 更换音乐
     * @param music
     */
    void onChange(Music music);

    /**
     * 开始播放
     */
    void onPlayerStart();

    /**
     * 暂停播放
     */
    void onPlayerPause();

    /**
     * 播放进度
     * @param current
     * @param duration
     */
    void onPublish(int current, int duration);

    /**
     * 缓冲
     * @param percent
     */
    void onBufferingUpdate(int percent);
}
