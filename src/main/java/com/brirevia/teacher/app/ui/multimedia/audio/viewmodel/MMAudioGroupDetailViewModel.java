/*
 * Fetches one audio album's detail and toggles the collected state of a track in it. album_id is
 * state the page sets before calling getMMAudioGroupDetail, and each request posts its result to
 * its own live data.
 */
package com.brirevia.teacher.app.ui.multimedia.audio.viewmodel;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.ui.audio.model.Music;
import com.brirevia.teacher.app.ui.multimedia.audio.model.MMAudioGroupModel;

import java.util.HashMap;

public class MMAudioGroupDetailViewModel extends BaseViewModel{
  /**
   * Starts empty, so it must be set before getMMAudioGroupDetail or the request carries an empty
   * album_id.
   */
  public final ObservableField<String> album_id = new ObservableField<>("");
  public final DataReduceLiveData<BaseBean<MMAudioGroupModel>> getMMAudioGroupDetailLiveData = new DataReduceLiveData<>();
  public final DataReduceLiveData<BaseBean> contentAudioCollectLiveData = new DataReduceLiveData<>();

  public HashMap<String, String> collectAudio(Music music) {
    HashMap<String, String> params = new HashMap<>();
    params.put("token", AccountHelper.getToken());
    // Toggle: a collected track sends "0" and an uncollected one sends "1". The returned map lets
    // the caller see which one was requested.
    params.put("c_type", music.isCollected() ? "0" : "1");
    params.put("audio_id", music.getMusicId());
    Api.getDataService()
        .contentAudioCollect(params)
        .subscribe(contentAudioCollectLiveData);
    return params;
  }

  public void getMMAudioGroupDetail() {
    HashMap<String, String> params = Params.newParams()
        .put("token", AccountHelper.getToken())
        .put("album_id", album_id.get())
        .params();

    Api.getDataService()
        .getMMAudioGroupDetail(params)
        .subscribe(getMMAudioGroupDetailLiveData);
  }
}
