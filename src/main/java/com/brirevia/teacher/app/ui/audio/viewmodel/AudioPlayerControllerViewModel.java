/*
 * Holds the current track for data binding and toggles its favourite state on the server, posting
 * the reply into a live data that observers read.
 */
package com.brirevia.teacher.app.ui.audio.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.ui.audio.model.Music;

import java.util.HashMap;

public class AudioPlayerControllerViewModel extends ViewModel{
    public final ObservableField<Music> music = new ObservableField<>();


    public final DataReduceLiveData<BaseBean> contentAudioCollectLiveData = new DataReduceLiveData<>();

    /**
     * Requires music to be set. Sends c_type "0" when the track is already collected and "1"
     * otherwise; the reply arrives through contentAudioCollectLiveData, and music itself is not
     * changed here.
     */
    public void collectAudio(){
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AccountHelper.getToken());
        params.put("c_type", music.get().isCollected() ? "0" : "1");
        params.put("audio_id", music.get().getMusicId());

        Api.getDataService()
                .contentAudioCollect(params)
                .subscribe(contentAudioCollectLiveData);
    }
}
