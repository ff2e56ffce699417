/*
 * Fetches one page of the moments feed each time the paging helper calls onRequest, sending the
 * token and page number. The result is delivered through momentsListLiveData, which the feed
 * screen observes.
 */
package com.brirevia.teacher.app.ui.childcircle.viewmodel;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BasePagingBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.ui.childcircle.bean.DynamicBean;
import com.nevermore.oceans.pagingload.IRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 孩子圈动态列表
 * The paging source of the moments feed.
 */
public class DynamicViewModel extends BaseViewModel implements IRequest {

    public final DataReduceLiveData<BasePagingBean<List<DynamicBean>>> momentsListLiveData = new DataReduceLiveData<>();

    /**
     * pageSize is not sent, so the length of each page is whatever the server returns for that
     * page number.
     */
    @Override
    public void onRequest(int page, int pageSize) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("page", String.valueOf(page))
                .params();
        Api.getDataService().momentsList(params).subscribe(momentsListLiveData);
    }
}
