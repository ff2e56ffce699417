/*
 * Holds one video's ids and sends the requests of its detail screen: load the details, follow the
 * author, collect, like, and record the play in history. videoId and contentId must be set before
 * any call, since each method reads them at call time to build its parameters with the account
 * token. Every request has its own live data for the screen to observe.
 */
package com.brirevia.teacher.app.ui.guidance.articleAndVideo.video.viewmodel;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.VideoListBean;

import java.util.HashMap;

public class VideoDetailViewModel extends BaseViewModel {
    public final ObservableField<String> videoId = new ObservableField<>();
    public final ObservableField<String> contentId = new ObservableField<>();
    public final DataReduceLiveData<BaseBean<VideoListBean>> getVideoDetailLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> setAuthorFocusLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> collectLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> praiseLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> updateHistoryPlayLiveData = new DataReduceLiveData<>();

    /**
     * p_type maps true to 1 and false to 0; praise uses the same mapping and the same parameters,
     * so the two calls differ only in the endpoint and the live data.
     */
    public void collect(boolean p_type){
        HashMap<String,String> params = Params.newParams()
                .put("token",AccountHelper.getToken())
                .put("content_id",contentId.get())
                .put("video_id",videoId.get())
                .put("p_type",p_type ? 1L : 0L)
                .params();
        Api.getDataService().coachCollect(params).subscribe(collectLiveData);
    }

    public void getVideoDetail() {
        // The same videoId is sent under both video_id and video_id_default, and contentId is not
        // sent here.
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("video_id", videoId.get())
                .put("video_id_default",videoId.get())
                .params();
        Api.getDataService().coachVideoInfo(params).subscribe(getVideoDetailLiveData);
    }

    public void praise(boolean p_type){
        HashMap<String,String> params = Params.newParams()
                .put("token",AccountHelper.getToken())
                .put("content_id",contentId.get())
                .put("video_id",videoId.get())
                .put("p_type",p_type ? 1L : 0L)
                .params();
        Api.getDataService().coachPraise(params).subscribe(praiseLiveData);
    }

    /**
     * f_type is passed through unchanged, and the only other parameter besides the token is
     * video_id; no author id is sent.
     */
    public void setAuthorFocus(int f_type) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("video_id", videoId.get())
                .put("f_type", f_type)
                .params();
        Api.getDataService().setAuthorFocus(params).subscribe(setAuthorFocusLiveData);
    }

    //历史记录
    public void updateHistoryPlay(){
        // Only the token and the video id are sent, so contentId need not be set for this call.
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("video_id", videoId.get())
                .params();
        Api.getDataService().updateHistoryPlay(params).subscribe(updateHistoryPlayLiveData);
    }

}
