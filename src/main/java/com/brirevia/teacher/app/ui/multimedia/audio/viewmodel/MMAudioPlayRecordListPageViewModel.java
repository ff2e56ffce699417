package com.brirevia.teacher.app.ui.multimedia.audio.viewmodel;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.ui.audio.model.Music;
import com.brirevia.teacher.app.ui.multimedia.audio.model.MMAudioModel;

import java.util.HashMap;
import java.util.List;

/**
 * The user's audio play history, paged, with removal and collect toggling; each result arrives on
 * its own live data.
 */
public class MMAudioPlayRecordListPageViewModel extends BaseViewModel {

    public final DataReduceLiveData<BaseBean<List<MMAudioModel>>> getPlayRecordListLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> removePlayRecordLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> contentAudioCollectLiveData = new DataReduceLiveData<>();

    /**
     * view_type "0" is audio, as "1" is video and "2" is book on the same path.
     */
    public void getPlayRecordList(boolean isRefresh) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("view_type", "0")
                .put("page", getPage(isRefresh))
                .params();
        Api.getDataService()
                .getPlayRecordList(params)
                .subscribe(getPlayRecordListLiveData);
    }

    /**
     * audioIds may hold several ids joined by commas.
     */
    public void removePlayRecord(String audioIds) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("audio_id", audioIds)
                .params();
        Api.getDataService()
                .removePlayRecord(params)
                .subscribe(removePlayRecordLiveData);
    }

    /**
     * Toggles the saved state from the music's current flag and returns the map that was sent, as
     * MMAudioGroupDetailViewModel.collectAudio does.
     */
    public HashMap<String, String> collectAudio(Music music) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AccountHelper.getToken());
        params.put("c_type", music.isCollected() ? "0" : "1");
        params.put("audio_id", music.getMusicId());
        Api.getDataService()
                .contentAudioCollect(params)
                .subscribe(contentAudioCollectLiveData);
        return params;
    }
}
