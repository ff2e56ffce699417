/*
 * Builds the homework requests for the list screen and publishes their results through live data.
 * firstPage and nextPage set the shared page counter and then call getHomeworkList, which sends
 * that page with the isDistinct and isToday strings and posts the result into
 * homeworkListLiveData. Callers read page back when results arrive. delBatchHomework posts into
 * responseBean. onRequest is a separate paging entry point that takes page and limit from its
 * caller, always sends is_today as "0", uses type as show_type, and publishes into liveData.
 */
package com.brirevia.teacher.app.ui.homework;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BasePagingBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.DeleteHomeworkErrorBean;
import com.brirevia.teacher.app.bean.HomeWorkBean;
import com.nevermore.oceans.pagingload.IRequest;

import java.util.HashMap;
import java.util.List;

public class HomeWorkViewModel extends BaseViewModel implements IRequest {
    // 分页加载获取的作业列表
    public final DataReduceLiveData<BasePagingBean<List<HomeWorkBean>>> liveData = new DataReduceLiveData<>();
    //班级id
    public final ObservableField<Integer> class_id = new ObservableField<>();
    //作业显示类型
    public final ObservableField<Integer> type = new ObservableField<>();

    public final DataReduceLiveData<BaseBean<List<DeleteHomeworkErrorBean>>> responseBean = new DataReduceLiveData<>();
    public final ObservableField<Integer> page = new ObservableField<>();
    //是否只显示今天的作业
    public final ObservableField<String> isToday = new ObservableField<>();
    //是否去重
    public final ObservableField<String> isDistinct = new ObservableField<>();
    public final DataReduceLiveData<BasePagingBean<List<HomeWorkBean>>> homeworkListLiveData = new DataReduceLiveData<>();

    @Override
    public void onRequest(int page, int limit) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("page", String.valueOf(page))
                .put("show_type", type.get() + "")
                .put("is_today", "0")
                .put("limit", String.valueOf(limit))
                .params();
        Api.getDataService()
                .getHomeWorkList(params)
                .subscribe(liveData);
    }

    //按筛选条件获取作业列表
    public void getHomeworkList() {
        // The token and user id are read from AccountHelper on every call, so each request uses
        // the current login.
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("page", String.valueOf(page.get()))
                .put("is_distinct", isDistinct.get())
                .put("is_today", isToday.get())
                .params();
        Api.getDataService()
                .getHomeWorkList(params)
                .subscribe(homeworkListLiveData);
    }

    public void firstPage() {
        // The page is set before the request, so the observer sees 1 and replaces the list.
        page.set(1);
        getHomeworkList();
    }

    public void nextPage() {
        // Assumes page already holds a value, as set by firstPage; the activity's observer lowers
        // it again if this page fails.
        page.set(page.get() + 1);
        getHomeworkList();
    }

    /**
     * h_ids is passed through as given: a single id from a row's delete button, or the adapter's
     * selection string for a batch.
     */
    public void delBatchHomework(String h_ids) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId() + "")
                .put("h_ids", h_ids)
                .params();
        Api.getDataService()
                .delBatchHomework(params)
                .subscribe(responseBean);
    }
}
