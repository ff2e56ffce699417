/*
 * Fetches one page of a given person's moments per onRequest call, sending the token, friendId and
 * page number, and delivers the result through circleListBean. friendId is read on every request,
 * so it must be set before the first page is loaded.
 */
package com.brirevia.teacher.app.ui.childcircle.viewmodel;

import android.databinding.ObservableField;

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
 * 某人的孩子圈
 * The paging source of one person's moments; friendId must be set before the first page.
 */
public class OtherChildreCircleViewModel extends BaseViewModel implements IRequest {

    public final DataReduceLiveData<BasePagingBean<List<DynamicBean>>> circleListBean = new DataReduceLiveData<>();
    public final ObservableField<String> friendId = new ObservableField<>();

    /**
     * friendId is read fresh on each call, so every page, including later ones, uses whatever
     * value the field holds at that moment; pageSize is not sent.
     */
    @Override
    public void onRequest(int page, int pageSize) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("friend_id", friendId.get())
                .put("page", String.valueOf(page))
                .params();
        Api.getDataService().getFriendList(params).subscribe(circleListBean);
    }
}
