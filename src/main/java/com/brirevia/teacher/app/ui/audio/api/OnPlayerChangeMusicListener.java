package com.brirevia.teacher.app.ui.audio.api;

/**
 * 播放器状态监听的实现(更换歌曲)
 */
public abstract class OnPlayerChangeMusicListener implements OnPlayerEventListener {

    /**
     * 暂停
     */
    @Override
    public void onPlayerPause() {
    }

    /**
     * 开始
     */
    @Override
    public void onPlayerStart() {
    }

    /**
     * 播放进度
     * @param current  当前进度
     * @param duration 总进度
     */
    @Override
    public void onPublish(int current, int duration) {
    }

    /**
     * 缓冲刷新
     * @param percent
     */
    @Override
    public void onBufferingUpdate(int percent) {
    }
}
