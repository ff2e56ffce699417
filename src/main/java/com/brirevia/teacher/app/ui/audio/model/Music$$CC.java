/*
 * Static helpers that hold the shared logic behind some Music getters. Implementations such as
 * AXAudioModel forward to them, passing themselves as the argument.
 */
package com.brirevia.teacher.app.ui.audio.model;

import android.text.TextUtils;

import com.brirevia.teacher.app.ui.audio.util.Utils;

/**
 *  Music 接口方法的静态实现
 */
public abstract class Music$$CC {
    /**
     * 获取歌手加专辑名
     */

    public static String getArtistAndAlbum(Music musicInfo) {
        String artist = musicInfo.getArtist();
        String album = musicInfo.getAlbum();
        // Joins only the parts that are not empty: artist "A" and album "B" give "A - B", the
        // artist alone gives "A", and both empty give "".
        if (TextUtils.isEmpty(artist) && TextUtils.isEmpty(album)) {
            return "";
        } else if (!TextUtils.isEmpty(artist) && TextUtils.isEmpty(album)) {
            return artist;
        } else if (TextUtils.isEmpty(artist) && !TextUtils.isEmpty(album)) {
            return album;
        } else {
            return artist + " - " + album;
        }
    }

    /**
     * 获取歌曲时长
     */

    public static long getDuration(Music musicInfo) {
        return 0;
    }

    /**
     * 获取格式化的歌曲时长
     */

    public static String getDurationFormat(Music musicInfo) {
        // The unit is whatever the implementation's getDuration returns, which is audio_time for
        // AXAudioModel.
        return Utils.getDurationFormat(musicInfo.getDuration());
    }

    /**
     * 获取音乐文件的大小
     */

    public static long getFileSize(Music musicInfo) {
        return 0;
    }
}
