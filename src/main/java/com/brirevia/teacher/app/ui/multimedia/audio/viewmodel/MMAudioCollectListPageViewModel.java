/*
 * Loads the current user's paged list of collected audio and removes single items from it. Each
 * method builds a parameter map carrying the token, sends it through Api.getDataService(), and
 * hands the response to its own public live data for the page to observe.
 */
package com.brirevia.teacher.app.ui.multimedia.audio.viewmodel;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.ui.multimedia.audio.model.MMAudioModel;

import java.util.HashMap;
import java.util.List;

public class MMAudioCollectListPageViewModel extends BaseViewModel {

  public final DataReduceLiveData<BaseBean<List<MMAudioModel>>> getMMAudioCollectListLiveData = new DataReduceLiveData<>();
  public final DataReduceLiveData<BaseBean> removeCollectAudioLiveData = new DataReduceLiveData<>();

  /**
   * isInitiative is passed straight to the inherited getPage, which supplies the page value for
   * this request.
   */
  public void getMMAudioCollectList(boolean isInitiative) {
    HashMap<String, String> params = Params.newParams()
        .put("token", AccountHelper.getToken())
        .put("page", getPage(isInitiative))
        .params();

    Api.getDataService()
        .getMMAudioCollectList(params)
        .subscribe(getMMAudioCollectListLiveData);
  }

  /**
   * Sends c_type "0", the value MMAudioGroupDetailViewModel.collectAudio uses for an
   * already-collected track, and returns the same map that was sent.
   */
  public HashMap<String, String> removeCollectAudio(String audioId) {
    HashMap<String, String> params = new HashMap<>();
    params.put("token", AccountHelper.getToken());
    params.put("c_type", "0");
    params.put("audio_id", audioId);
    Api.getDataService()
        .contentAudioCollect(params)
        .subscribe(removeCollectAudioLiveData);
    return params;
  }
}
