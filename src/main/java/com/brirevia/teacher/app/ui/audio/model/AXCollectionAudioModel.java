/*
 * A single collected audio that forms its own album. Previous and next therefore ask the server
 * for the neighbouring collected item by this audio's id rather than by album. Each reply carries
 * one item, which replaces the player queue as a one-entry list marked as collected.
 */
package com.brirevia.teacher.app.ui.audio.model;

import android.annotation.SuppressLint;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 音频收藏的音频数据
 * @함수명 AXCollectionAudioModel
 */
public class AXCollectionAudioModel extends AXAudioModel {

    public String keyword;

    /**
     * Marks the item collected, because it comes from the collection, and wraps it in a new
     * single-element list.
     */
    public static List<Music> toMusicList(AXCollectionAudioModel axAudioModel) {
        List<Music> musicList = new ArrayList<>();
        axAudioModel.is_collect = 1;
        musicList.add(axAudioModel);
        return musicList;
    }

    @Override
    public String getAlbumId() {
        // Gives each collected item its own album id built from its audio id, so id 42 gives
        // "collection_42".
        return "collection_" + getMusicId();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadMusicList(Boolean loadNext) {
        // p_type "1" asks for the next collected item and "2" for the previous one.
        HashMap<String, String> params = Params.newParams().put("token", AccountHelper.getToken())
                .put("user_id", AccountHelper.getUserId())
                .put("audio_id", id)
                .put("p_type", loadNext ? "1" : "2").params();
        Api.getDataService().getPlayAudio(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<AXCollectionAudioModel>>() {
                    @Override
                    public void accept(BaseBean<AXCollectionAudioModel> listBaseBean) {
                        // Only a successful reply with a non-null item changes playback. Errors
                        // and empty replies keep the current queue.
                        if (listBaseBean.isSuccess() && listBaseBean.getData() != null) {
                            AudioPlayer.get().updateMusicListAndPlay(toMusicList(listBaseBean.getData()), false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A network or server error leaves playback as it is.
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


}
