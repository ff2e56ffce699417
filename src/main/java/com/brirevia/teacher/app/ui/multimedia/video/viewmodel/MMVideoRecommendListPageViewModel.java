/*
 * Requests a paged list of videos recommended alongside one video, identified by videoId and
 * multId. Results are posted to liveData as detail models.
 */
package com.brirevia.teacher.app.ui.multimedia.video.viewmodel;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.ui.multimedia.video.model.MMVideoDetailModel;

import java.util.HashMap;
import java.util.List;

public class MMVideoRecommendListPageViewModel extends BaseViewModel {
    public final ObservableField<String> videoId = new ObservableField<>();
    public final ObservableField<String> multId = new ObservableField<>();
    public final DataReduceLiveData<BaseBean<List<MMVideoDetailModel>>> liveData = new DataReduceLiveData<>();

    /**
     * Both ids are read at call time, and the refresh flag goes to getPage to choose the page
     * sent.
     */
    public void getMMVideoRecommendList(boolean refresh) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("video_id", videoId.get())
                .put("mult_id", multId.get())
                .put("page", getPage(refresh))
                .params();

        Api.getDataService().getMMVideoRecommendList(params).subscribe(liveData);
    }
}
