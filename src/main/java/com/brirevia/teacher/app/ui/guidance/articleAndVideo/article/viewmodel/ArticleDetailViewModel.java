package com.brirevia.teacher.app.ui.guidance.articleAndVideo.article.viewmodel;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.ArticleBean;

import java.util.HashMap;

/**
 * Loads one guidance article; the result arrives on detailsLiveData.
 */
public class ArticleDetailViewModel extends BaseViewModel {

    public final DataReduceLiveData<BaseBean<ArticleBean>> detailsLiveData = new DataReduceLiveData<>();

    /**
     * id is the list item's id, sent as content_id like the video calls of the same list.
     */
    public void getDetails(String id) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("content_id", id)
                .params();
        Api.getDataService()
                .coachSecondDoduleInfo(params)
                .subscribe(detailsLiveData);
    }
}
