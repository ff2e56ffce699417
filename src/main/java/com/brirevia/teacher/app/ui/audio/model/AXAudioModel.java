/*
 * A serializable audio entry, filled from server fields, that the player handles as a Music. Its
 * getters map the raw fields onto the Music interface and pass derived text to Music$$CC. When the
 * player asks for the previous or next list, it requests the album's content from the server,
 * sending its own album_id as the id. Any non-empty audio list in the reply then replaces the
 * AudioPlayer queue. album_id is set through toMusicList.
 */
package com.brirevia.teacher.app.ui.audio.model;

import android.annotation.SuppressLint;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveDataSilent;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.bean.HomeContentInfoBean;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 音频数据基础实体
 * @함수명 AXAudioModel
 */
public class AXAudioModel implements Serializable, Music {

    /**
     * Stamps every entry with albumId, changing the passed objects in place, and returns them in
     * the same order. The list is new, but its elements are the same instances.
     */
    public static List<Music> toMusicList(List<AXAudioModel> list, String albumId) {
        List<Music> musicList = new ArrayList<>();
        for (AXAudioModel axAudioModel : list) {
            axAudioModel.album_id = albumId;
            musicList.add(axAudioModel);
        }
        return musicList;
    }

    public String album_id;
    public String id;
    public String audio_size;
    public String img_url;
    public String audio_url;
    public String audio_author;
    public String audio_storttime;
    public long audio_time;
    public String audio_name;
    public int is_collect;

    //加载更多的歌曲
    @SuppressLint("CheckResult")
    public void loadMusicList(Boolean loadNext) {
        // play_type is "0" when loading the next list and "1" when loading the previous one, while
        // next_type is always "1".
        HashMap<String, String> params = Params.newParams().put("token", AccountHelper.getToken())
                .put("user_id", AccountHelper.getUserId())
                .put("id", album_id)
                .put("next_type", "1")
                .put("play_type", loadNext ? "0" : "1").params();
        Api.getDataService().contentInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<HomeContentInfoBean>>() {
                    @Override
                    public void accept(BaseBean<HomeContentInfoBean> listBaseBean) {
                         // Only a successful reply with at least one audio item changes playback,
                         // so an empty list leaves the current queue as it is.
                         if (listBaseBean.isSuccess() && listBaseBean.getData().getAudio_list() != null &&
                           listBaseBean.getData().getAudio_list().size() > 0) {
                             // The new entries take their album id from the id in the reply, not
                             // from this object's album_id.
                             AudioPlayer.get().updateMusicListAndPlay(toMusicList(listBaseBean.getData().getAudio_list(), String.valueOf(listBaseBean.getData().getId())), false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed request leaves current playback as it is.
                    }
                });
    }

    @Override
    public void loadLastMusicList() {
        loadMusicList(false);
    }

    @Override
    public void loadNextMusicList() {
        loadMusicList(true);
    }

    @SuppressLint("CheckResult")
    @Override
    public void addPlayRecord() {
        // Reports this audio's id as played. The reply goes to DataReduceLiveDataSilent, and
        // nothing here reacts to it.
        HashMap<String, String> params = Params.newParams().put("token", AccountHelper.getToken())
                .put("audio_id", id)
                .params();
        Api.getDataService().addPlayRecord(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DataReduceLiveDataSilent.get());
    }

    @Override
    public String getMusicId() {
        return id;
    }

    @Override
    public String getAlbumId() {
        return album_id;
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
    public String getArtistAndAlbum() {
        return Music$$CC.getArtistAndAlbum(this);
    }

    @Override
    public String getAlbum() {
        // This is always empty, so getArtistAndAlbum yields the author alone, or "" when
        // audio_author is empty.
        return "";
    }

    @Override
    public String getPath() {
        return audio_url;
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
    public String getCoverPath() {
        return img_url;
    }

    @Override
    public long getFileSize() {
        return Music$$CC.getFileSize(this);
    }

    @Override
    public Boolean isCollected() {
        // The server flag 1 means collected, and any other value, 0 included, reads as not
        // collected.
        return is_collect == 1;
    }

    @Override
    public void setCollected(Boolean isCollected) {
        // The argument is unboxed, so it must be non-null.
        is_collect = isCollected ? 1 : 0;
    }

    /**
     * Not part of Music; it returns the same text as getTitle.
     */
    public String getFileName() {
        return audio_name;
    }
}
