/*
 * Keeps the page counter for the message list and sends the list request, subscribing liveData to
 * it. The request carries type "2", the account values and the current page. firstPage sets the
 * page to 1, and nextPage adds one, before requesting.
 */
package com.brirevia.teacher.app.ui.ememsg;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BasePagingBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.EmeNoticeBean;

import java.util.HashMap;
import java.util.List;

public class EmeMessageListViewModel extends BaseViewModel {

    /**
     * Starts unset, so firstPage has to run before nextPage, which unboxes the current value.
     */
    public final ObservableField<Integer> page = new ObservableField<>();
    public final DataReduceLiveData<BasePagingBean<List<EmeNoticeBean>>> liveData = new DataReduceLiveData<>();

    public void firstPage(){
        page.set(1);
        getData();
    }

    public void nextPage(){
        page.set(page.get()+1);
        getData();
    }

    public void getData() {
        HashMap<String,String> params= Params.newParams()
                .put("type","2")
                .put("sid",AccountHelper.getSid())
                .put("page",page.get())
                .put("token",AccountHelper.getToken())
                .put("mid",AccountHelper.getUserId()).params();
        Api.getDataService().sosMessageList(params).subscribe(liveData);
    }
}
