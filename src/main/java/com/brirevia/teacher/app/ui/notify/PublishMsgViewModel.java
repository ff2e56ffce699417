/*
 * Holds the paging and filter state for the published notice list and issues its two requests:
 * getData loads one page, and delReceiptNotice deletes notices. firstPage and nextPage change page
 * before calling getData, so page names the page just requested. The fragment reads page to decide
 * between replacing and appending, and lowers it after a failed load.
 */
package com.brirevia.teacher.app.ui.notify;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BasePagingBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.DeleteErrorBean;
import com.brirevia.teacher.app.bean.NotifyListBean;

import java.util.HashMap;
import java.util.List;

public class PublishMsgViewModel extends BaseViewModel {

    public final DataReduceLiveData<BasePagingBean<List<NotifyListBean>>> liveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean<DeleteErrorBean>> responseBean = new DataReduceLiveData<>();
    public final ObservableField<Boolean> isDistinct = new ObservableField<>(false);
    public final ObservableField<Boolean> isToday = new ObservableField<>(false);
    /**
     * Page numbering starts at 1.
     */
    public final ObservableField<Integer> page = new ObservableField<>(1);


    /**
     * notIds may hold a single id or the combined string built from the adapter's selection. The
     * result is delivered through responseBean.
     */
    public void delReceiptNotice(String notIds) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("user_id", AccountHelper.getUserId())
                .put("not_id", notIds)
                .params();
        Api.getDataService().delReceiptNotice(params).subscribe(responseBean);
    }

    public void firstPage() {
        page.set(1);
        getData();
    }

    public void getData() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("page", page.get())
                .put("d_type", "all")
                .put("is_distinct", isDistinct.get() ? 1L : 0L)
                .put("is_today", isToday.get() ? 1L : 0L)
                .params();
        Api.getDataService().getPublishNotifyList(params).subscribe(liveData);
    }

    public void nextPage() {
        // The page is raised before the request. On failure the fragment lowers it again.
        page.set(page.get() + 1);
        getData();
    }

}
