/*
 * Loads pages of videos recommended for the video whose id is held in video_id; the recommend list
 * fragment sets that id and observes liveData.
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

public class VideoRecommendListPageViewModel extends BaseViewModel {
    public final ObservableField<String> video_id = new ObservableField<>();
    public final DataReduceLiveData<BaseBean<List<VideoListBean>>> liveData = new DataReduceLiveData<>();

    /**
     * isFirst is passed to getPage to choose the page number; video_id must already be set, since
     * it is read here when the parameters are built.
     */
    public void getCoachVideoRecommendList(boolean isFirst) {
        HashMap<String, String> paqrams = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("video_id", video_id.get())
                .put("page", getPage(isFirst))
                .params();
        Api.getDataService().coachVideoRecommendList(paqrams).subscribe(liveData);
    }
}
