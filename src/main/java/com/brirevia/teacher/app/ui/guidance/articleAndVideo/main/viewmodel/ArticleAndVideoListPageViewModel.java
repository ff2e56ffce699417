/*
 * Loads one page of the article-and-video list for the navigation entry held in nav_id. The caller
 * sets nav_id and then calls getList, and the response is delivered through liveData, which the
 * view observes, rather than being returned.
 */
package com.brirevia.teacher.app.ui.guidance.articleAndVideo.main.viewmodel;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.ArticleAndVideoListBean;

import java.util.HashMap;
import java.util.List;

public class ArticleAndVideoListPageViewModel extends BaseViewModel {

    public final ObservableField<String> nav_id = new ObservableField<>();


    public final DataReduceLiveData<BaseBean<List<ArticleAndVideoListBean>>> liveData = new DataReduceLiveData<>();

    /**
     * nav_id is read when this runs, so it must be set first. isRefresh is passed to the base
     * class's getPage, which supplies the page value for the request.
     */
    public void getList(boolean isRefresh) {

        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("nav_id", nav_id.get())
                .put("page", getPage(isRefresh))
                .params();
        Api.getDataService()
                .coachSecondDodule(params)
                .subscribe(liveData);

    }

}
