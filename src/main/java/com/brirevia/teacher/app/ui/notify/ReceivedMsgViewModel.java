package com.brirevia.teacher.app.ui.notify;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.DeleteErrorBean;
import com.brirevia.teacher.app.bean.NotifyListBaseBean;
import com.brirevia.teacher.app.bean.NotifyListBean;

import java.util.HashMap;
import java.util.List;

public class ReceivedMsgViewModel extends BaseViewModel {

    public final DataReduceLiveData<NotifyListBaseBean<List<NotifyListBean>>> liveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean<DeleteErrorBean>> responseBean = new DataReduceLiveData<>();
    public final ObservableField<Boolean> isDistinct = new ObservableField<>(false);
    public final ObservableField<Boolean> isToday = new ObservableField<>(false);

    /**
     * Pages are 1-based. The fragment treats 1 as "replace the list" and anything higher as
     * "append".
     */
    public final ObservableField<Integer> page = new ObservableField<>(1);

    /**
     * notifyId is either one id or the joined ids from the adapter's selection. The result arrives
     * in responseBean.
     */
    public void delReceiptNotice(String notifyId) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("user_id", AccountHelper.getUserId())
                .put("not_id", notifyId)
                .params();

        Api.getDataService().delReceiptNotice(params)
                .subscribe(responseBean);
    }

    public void firstPage() {
        page.set(1);
        getData();
       }

    /**
     * The flags are sent as 1/0. This request identifies the user as "mid", while the delete
     * request uses "user_id".
     */
    public void getData() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("page", page.get())
                .put("d_type", "all")
                .put("is_distinct", isDistinct.get() ? 1L : 0L)
                .put("is_today", isToday.get() ? 1L : 0L)
                .params();

        Api.getDataService().notifyList(params)
                .subscribe(liveData);
    }

    /**
     * The page is advanced before the request; the fragment takes it back if the request fails.
     */
    public void nextPage() {
        page.set(page.get() + 1);

        getData();
    }


}
