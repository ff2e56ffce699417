/*
 * Loads two video listings filtered by the current search text: a single unpaged list, and a paged
 * list of video groups. Both requests read search at call time, so the screen updates the field
 * before calling.
 */
package com.brirevia.teacher.app.ui.multimedia.video.viewmodel;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.ui.multimedia.video.model.MMVideoGroupModel;
import com.brirevia.teacher.app.ui.multimedia.video.model.MMVideoListModel;

import java.util.HashMap;
import java.util.List;

public class MMVideoListPageViewModel extends BaseViewModel {

    /**
     * Starts as "" rather than null, so a request made before any typing sends an empty search.
     */
    public final ObservableField<String> search = new ObservableField<>("");
    public final DataReduceLiveData<BaseBean<List<MMVideoListModel>>> getMMVideoListLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean<List<MMVideoGroupModel>>> getMMWaterfallFlowVideoListLiveData = new DataReduceLiveData<>();

    /**
     * Sends no page parameter, so this list is fetched in one request.
     */
    public void getMMVideoList() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("search", search.get())
                .params();

        Api.getDataService().getMMVideoList(params).subscribe(getMMVideoListLiveData);
    }

    /**
     * Paged through the inherited getPage, so refresh decides whether the page value restarts.
     */
    public void getMMWaterfallFlowVideoList(boolean refresh) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("search", search.get())
                .put("page", getPage(refresh))
                .params();

        Api.getDataService().getMMWaterfallFlowVideoList(params).subscribe(getMMWaterfallFlowVideoListLiveData);
    }
}
