/*
 * Fetches one page of the messages on the user's moments per onRequest call, sending only the
 * token and page number. The result arrives through newsListBean for the message screen to
 * observe.
 */
package com.brirevia.teacher.app.ui.childcircle.viewmodel;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BasePagingBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.ui.childcircle.bean.MessageListBean;
import com.nevermore.oceans.pagingload.IRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 孩子圈消息
 * The paging source of the comments and replies on the user's moments.
 */
public class MessageViewModel extends BaseViewModel implements IRequest {

    public final DataReduceLiveData<BasePagingBean<List<MessageListBean>>> newsListBean = new DataReduceLiveData<>();

    /**
     * pageSize is ignored; the server decides how many messages one page holds.
     */
    @Override
    public void onRequest(int page, int pageSize) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("page", String.valueOf(page))
                .params();
        Api.getDataService().getNewsList(params).subscribe(newsListBean);
    }
}
