/*
 * Wraps one audio track's server fields as a Music item so AudioPlayer can queue and play it. The
 * getters map fields directly: audio_id is the id, audio_url the path, audio_time the duration and
 * img_url the cover. Album name and file size have no field behind them. addPlayRecord reports a
 * play of this track to the server.
 */
package com.brirevia.teacher.app.ui.multimedia.audio.model;

import android.annotation.SuppressLint;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveDataSilent;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.ui.audio.model.Music;
import com.brirevia.teacher.app.ui.audio.model.Music$$CC;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.HashMap;

public class MMAudioModel implements Music, Serializable {
    public String audio_id;

    public String audio_name;

    public String audio_url;

    public String audio_author;

    public int is_collect;

    public String audio_content;

    public String img_url;

    public String album_id;

    public long audio_time;

    @Override
    @SuppressLint("CheckResult")
    public void addPlayRecord() {
        // The request carries the account token and this track's audio_id.
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("audio_id", audio_id)
                .params();
        // Runs the call on the io scheduler and delivers the result on the main thread to the
        // shared DataReduceLiveDataSilent subscriber; the returned Disposable is not kept.
        Api.getDataService().addPlayRecord(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(DataReduceLiveDataSilent.get());
    }

    @Override
    public String getMusicId() {
        return audio_id;
    }

    @Override
    public String getTitle() {
        return audio_name;
    }

    @Override
    public String getArtist() {
        return audio_author;
    }

    @Override
    public String getAlbum() {
        return null;
    }

    @Override
    public String getAlbumId() {
        return album_id;
    }

    @Override
    public String getArtistAndAlbum() {
        return Music$$CC.getArtistAndAlbum(this);
    }

    @Override
    public long getDuration() {
        return audio_time;
    }

    @Override
    public String getDurationFormat() {
        return Music$$CC.getDurationFormat(this);
    }

    @Override
    public String getPath() {
        return audio_url;
    }

    @Override
    public long getFileSize() {
        return 0;
    }

    @Override
    public String getCoverPath() {
        return img_url;
    }

    @Override
    public void loadLastMusicList() {
        // Both list hooks replay the player's current list from index 0 instead of loading another
        // list.
        AudioPlayer.get().updateMusicListAndPlay(AudioPlayer.get().getMusicList(), 0);
    }

    @Override
    public void loadNextMusicList() {
        AudioPlayer.get().updateMusicListAndPlay(AudioPlayer.get().getMusicList(), 0);
    }

    @Override
    public Boolean isCollected() {
        // Only an is_collect of 1 counts as collected.
        return is_collect == 1;
    }

    @Override
    public void setCollected(Boolean isCollected) {
        // Passing null throws a NullPointerException when the Boolean is unboxed.
        is_collect = isCollected ? 1 : 0;
    }
}
