/*
 * Sends detail, collect, praise and play-progress requests for one video, each into its own live
 * data. The video is identified by videoId and multId, which the screen must fill before calling.
 * Every request reads both fields with get() at call time, so a change to them affects the next
 * request.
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

public class MMVideoDetailViewModel extends BaseViewModel {
    /**
     * Sent as video_id by every request in this class.
     */
    public final ObservableField<String> videoId = new ObservableField<>();
    /**
     * Sent as mult_id by the detail and history requests, but as content_id by praise.
     */
    public final ObservableField<String> multId = new ObservableField<>();
    public final DataReduceLiveData<BaseBean<MMVideoDetailModel>> getVideoDetailLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> collectLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> praiseLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> updateHistoryPlayLiveData = new DataReduceLiveData<>();

    /**
     * true sends p_type 1 and false sends 0, the same 0 that
     * MMMineVideoListPageViewModel.removeCollect sends to this endpoint.
     */
    public void collect(boolean iscollect) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("video_id", videoId.get())
                .put("p_type", iscollect ? 1L : 0L)
                .params();

        Api.getDataService().coachCollect(params).subscribe(collectLiveData);
    }

    public void getVideoDetail() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mult_id", multId.get())
                .put("video_id", videoId.get())
                .params();

        Api.getDataService().getMMVideoDetail(params).subscribe(getVideoDetailLiveData);
    }

    /**
     * Unlike the other calls, the multId value goes out under the key content_id, and a fixed
     * w_type of 1 is added.
     */
    public void praise(boolean ispraise) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("video_id", videoId.get())
                .put("content_id", multId.get())
                .put("p_type", ispraise ? 1L : 0L)
                .put("w_type", 1L)
                .params();

        Api.getDataService().coachPraise(params).subscribe(praiseLiveData);
    }

    /**
     * Both values are divided by 1000 with long division, which truncates. For example, now 65432
     * and total 3600999 are sent as 65 and 3600.
     */
    public void updateHistoryPlay(long now, long total) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mult_id", multId.get())
                .put("video_id", videoId.get())
                .put("now_time", now / 1000)
                .put("total_time", total / 1000)
                .params();

        Api.getDataService().updateHistoryPlay(params).subscribe(updateHistoryPlayLiveData);
    }
}
