/*
 * Paging view model whose onRequest is the IRequest callback. Each call fires getCardBusiness and
 * subscribes listCardBusinessLiveData, so observers receive each response there.
 */
package com.brirevia.teacher.app.ui.card.viewmodel;

import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.CardBusinessBean;
import com.nevermore.oceans.pagingload.IRequest;

import java.util.HashMap;
import java.util.List;

public class CardBusinessViewModel extends BaseViewModel implements IRequest {

    public DataReduceLiveData<BaseBean<List<CardBusinessBean>>> listCardBusinessLiveData = new DataReduceLiveData<>();

    @Override
    public void onRequest(int page, int pager) {
        // The map carries neither page nor pager, so every call sends the same request.
        HashMap<String, String> params = Params.newParams()
                .params();
        Api.getDataService().getCardBusiness(params).subscribe(listCardBusinessLiveData);
    }
}
