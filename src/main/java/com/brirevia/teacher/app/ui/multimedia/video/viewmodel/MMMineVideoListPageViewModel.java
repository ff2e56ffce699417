/*
 * Builds request maps for the signed-in user's collected-video list and play-record list, and for
 * removing one entry from either. Each method fires one request and returns at once. Each result
 * reaches the screen only through its matching DataReduceLiveData field. Every request carries the
 * account token. The two list requests also send view_type "1" and a page value that the inherited
 * getPage produces from the refresh flag.
 */
package com.brirevia.teacher.app.ui.multimedia.video.viewmodel;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.ui.multimedia.video.model.MMMineVideoModel;

import java.util.HashMap;
import java.util.List;

public class MMMineVideoListPageViewModel extends BaseViewModel {

    /**
     * Receives each page of play records, whether it was a refresh or a later page, so the
     * observer has to tell the two apart itself.
     */
    public final DataReduceLiveData<BaseBean<List<MMMineVideoModel>>> getMMVideoPlayRecordListLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean<List<MMMineVideoModel>>> getMMVideoCollectListLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> removeCollectLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> removePlayRecordLiveData = new DataReduceLiveData<>();

    // 获取收藏列表信息
    public void getMMVideoCollectList(boolean refresh) {
        // The refresh flag goes to BaseViewModel.getPage, which decides the page value sent.
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("view_type", "1")
                .put("page", getPage(refresh))
                .params();

        Api.getDataService().getMMVideoCollectList(params).subscribe(getMMVideoCollectListLiveData);
    }

    public void getMMVideoPlayRecordList(boolean refresh) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("view_type", "1")
                .put("page", getPage(refresh))
                .params();

        Api.getDataService().getMMVideoPlayRecordList(params).subscribe(getMMVideoPlayRecordListLiveData);
    }

    /**
     * Uses the same coachCollect endpoint as MMVideoDetailViewModel.collect. The p_type of 0L here
     * matches what collect(false) sends there.
     */
    public void removeCollect(String id) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("video_id", id)
                .put("p_type", 0L)
                .params();

        Api.getDataService().coachCollect(params).subscribe(removeCollectLiveData);
    }

    /**
     * Only the token and the video id are sent; unlike the detail screen's history update, no
     * mult_id is included.
     */
    public void removePlayRecord(String id) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("video_id", id)
                .params();

        Api.getDataService().deletePlayHistory(params).subscribe(removePlayRecordLiveData);
    }
}
