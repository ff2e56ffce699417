/*
 * Fetches the multimedia home data for the signed-in account: the navigation header list and an
 * initial audio play list. Each call builds a parameter map that carries the account token. It
 * then subscribes the matching public live data to the service response, so observers of those
 * fields receive the results. The two requests are independent and can be made in any order.
 */
package com.brirevia.teacher.app.ui.multimedia.main.viewmodel;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.ui.audio.util.AudioPlayRecordUtil;
import com.brirevia.teacher.app.ui.multimedia.audio.model.MMAudioModel;
import com.brirevia.teacher.app.ui.multimedia.main.model.MMNavModel;

import java.util.HashMap;
import java.util.List;

public class MultimediaViewModel extends BaseViewModel {
    public final DataReduceLiveData<BaseBean<List<MMNavModel>>> getMultimediaHeadLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean<List<MMAudioModel>>> getInitializePlayListLiveData = new DataReduceLiveData<>();

    /**
     * Along with the token, sends the id of the last played audio; the result arrives through
     * getInitializePlayListLiveData.
     */
    public void getInitializePlayList() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("audio_id", AudioPlayRecordUtil.getLastPlayAudioMusicId())
                .params();
        Api.getDataService().getInitializePlayList(params).subscribe(getInitializePlayListLiveData);
    }

    public void getMultimediaHead() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .params();
        Api.getDataService().getMultimediaHead(params).subscribe(getMultimediaHeadLiveData);
    }

}
