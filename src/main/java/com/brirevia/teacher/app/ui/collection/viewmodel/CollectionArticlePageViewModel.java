package com.brirevia.teacher.app.ui.collection.viewmodel;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BasePagingBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.HomeContentPushBean;

import java.util.HashMap;
import java.util.List;

/**
 * Loads the user's collected articles one page at a time into contentPushData.
 */
public class CollectionArticlePageViewModel extends BaseViewModel {

    public final DataReduceLiveData<BasePagingBean<List<HomeContentPushBean>>> contentPushData = new DataReduceLiveData<>();

    /**
     * isFresh asks for the first page again; otherwise the next page is requested.
     */
    public void getCollectList(boolean isFresh) {
        HashMap<String, String> map = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("page", getPage(isFresh))
                .params();
        Api.getDataService()
                .getCollectList(map)
                .subscribe(contentPushData);
    }
}
