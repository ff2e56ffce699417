/*
 * Sends the two requests of a pushed-content detail screen: the detail and the collect switch.
 * Each request is built from the logged-in account's token and user id plus the item id, and its
 * answer goes to its own live data field, which the screen observes. The two calls share no state,
 * so they may run in any order.
 */
package com.brirevia.teacher.app.ui.main;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.HomeContentInfoBean;

import java.util.HashMap;

/**
 * One pushed article: its detail, and collecting or uncollecting it.
 */
public class MainPushContentDetailViewModel extends BaseViewModel {

    public final DataReduceLiveData<BaseBean<HomeContentInfoBean>> contentInfoData = new DataReduceLiveData<>();
    /**
     * Carries only the answer to setCollectPush; detail answers never arrive here.
     */
    public final DataReduceLiveData<BaseBean> responseBean = new DataReduceLiveData<>();

    public void contentInfo(String id) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("id", id)
                .params();
        Api.getDataService().contentInfo(params).subscribe(contentInfoData);
    }

    /**
     * isCollect 1 collects the item, 0 removes it from the collection.
     */
    public void setCollectPush(String id, int isCollect) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("id", id)
                .put("is_collect", isCollect)
                .params();
        Api.getDataService().setCollectPush(params).subscribe(responseBean);
    }
}
