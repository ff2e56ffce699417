/*
 * Fetches, one page at a time, the users who praised a single comment, and publishes each response
 * on liveData for the view to observe.
 */
package com.brirevia.teacher.app.ui.guidance.articleAndVideo.main.viewmodel;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.CommentPraiserBean;

import java.util.HashMap;
import java.util.List;

public class CommentPraiserListViewModel extends BaseViewModel {

    //获取点赞列表
    public final DataReduceLiveData<BaseBean<List<CommentPraiserBean>>> liveData = new DataReduceLiveData<>();
    /**
     * id is sent as comment_id. The request goes through getFocusList, and the result arrives only
     * through liveData, so callers must observe it before calling.
     */
    public void getList(boolean isRefresh, String id) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("comment_id", id)
                .put("page", getPage(isRefresh))
                .params();
        Api.getDataService()
                .getFocusList(params)
                .subscribe(liveData);


    }



}
