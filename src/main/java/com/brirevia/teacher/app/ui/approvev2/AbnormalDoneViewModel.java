/*
 * Keeps the class id and page number for the handled abnormal list and sends its list and delete
 * requests. Each request subscribes one of two DataReduceLiveData fields, and the fragment
 * observes those fields for results.
 */
package com.brirevia.teacher.app.ui.approvev2;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.AbnormalListBean;

import java.util.HashMap;
import java.util.List;

public class AbnormalDoneViewModel extends BaseViewModel {
    public final ObservableField<String> classId = new ObservableField<>();
    public final ObservableField<Integer> page = new ObservableField<>(1);
    public final DataReduceLiveData<BaseBean<List<AbnormalListBean>>> abnormalDoneResponse = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> delAbnormalDoneResponse = new DataReduceLiveData<>();


    /**
     * Resets to page 1 before requesting; refresh, loadData and the reload after a delete all come
     * through here.
     */
    public void abnormalDoneFirstPage() {
        page.set(1);
        getAbnormalDone();
    }

    /**
     * Increments the page before requesting; the fragment steps it back if that request fails.
     */
    public void abnormalDoneNextPage() {
        page.set(page.get() + 1);
        getAbnormalDone();
    }


    public void delAbnormalDone(String ids) {
        HashMap<String, String> params = Params.newParams().put("token", AccountHelper.getToken()).put("aid", ids).params();
        Api.getDataService().abnormalHandleDel(params).subscribe(delAbnormalDoneResponse);
    }


    /**
     * Page and class id are read when the call is made, so they must be set first; audit is always
     * sent as 1.
     */
    public void getAbnormalDone() {
        HashMap<String, String> params = Params.newParams().put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("audit", "1")
                .put("page", page.get())
                .put("class_id", classId.get()).params();
        Api.getDataService().getAbnormalList(params).subscribe(abnormalDoneResponse);
    }
}
