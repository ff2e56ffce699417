/*
 * Backs a list of videos under one content id: it builds paged list parameters and sends collect
 * and like requests for single videos. content_id is shared state set once for the list, while
 * collect and praise take the target video id as an argument, so one model serves every row. Each
 * action's answer goes to its own live data.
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
import java.util.List;

public class VideoListViewModel extends BaseViewModel {
    public final ObservableField<String> content_id = new ObservableField<>();
    public final ObservableField<String> video_id = new ObservableField<>();
    public final DataReduceLiveData<BaseBean<List<VideoListBean>>> liveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> collectLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> praiseLiveData = new DataReduceLiveData<>();

    /**
     * videoId is the row's video, not the video_id field; p_type true sends 1 and false sends 0,
     * the same as in praise.
     */
    public void collect(String videoId,boolean p_type){
        HashMap<String,String> params = Params.newParams()
                .put("token",AccountHelper.getToken())
                .put("content_id",content_id.get())
                .put("video_id",videoId)
                .put("p_type",p_type ? 1L : 0L)
                .params();
        Api.getDataService().coachCollect(params).subscribe(collectLiveData);
    }

    /**
     * isFirstPage goes to getPage, which chooses the number placed under page, next to the shared
     * content_id and video_id.
     */
    public void getList(boolean isFirstPage) {
        Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("content_id", content_id.get())
                .put("video_id", video_id.get())
                .put("page", getPage(isFirstPage))
                .params();
    }

    public void praise(String videoId,boolean p_type){
        HashMap<String,String> params = Params.newParams()
                .put("token",AccountHelper.getToken())
                .put("content_id",content_id.get())
                .put("video_id",videoId)
                .put("p_type",p_type ? 1L : 0L)
                .params();
        Api.getDataService().coachPraise(params).subscribe(praiseLiveData);
    }
}
