/*
 * Holds the class and page state for the pending abnormal list and issues two requests. List pages
 * are published into abnormalPendingResponse and handling results into abnormalHandleResponse, and
 * the fragment observes both.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AbnormalPendingViewModel extends BaseViewModel {

    public final ObservableField<String> classId = new ObservableField<>();//班级ID



    //页码
    public final ObservableField<Integer> page = new ObservableField<>(1);
    public final DataReduceLiveData<BaseBean<List<AbnormalListBean>>> abnormalPendingResponse = new DataReduceLiveData();
    public final DataReduceLiveData<BaseBean> abnormalHandleResponse = new DataReduceLiveData();


    public void abnormalHandle(String ids, int status){
        // Makes one map per comma-separated id, all with the same status, and sends them in one
        // request. For example, "12,15" with status 1 gives
        // [{aid:12,a_status:1},{aid:15,a_status:1}].
        String[] mid = ids.split(",");
        if (mid != null && mid.length > 0) {
            List<Map<String, String>> list = new ArrayList();
            for (String id : mid) {
                Map<String, String> map = new HashMap<>();
                map.put("aid", id);
                map.put("a_status", String.valueOf(status));
                list.add(map);
            }
            abnormalHandle(list);
        }
    }
    /**
     * 批量处理
     *
     */
    public void abnormalHandle(List<Map<String, String>> mid) {

        // The whole list goes under s_data in a single request.
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("s_data", mid)
                .params();

        Api.getDataService().AbnormalHandle(params).subscribe(abnormalHandleResponse);
    }


    public void abnormalPendingFirstPage() {
        page.set(1);
        getAbnormalPending();
    }

    public void abnormalPendingNextPage() {
        // page is advanced before the fetch, so it always holds the page being requested. The
        // fragment undoes this step when that page fails.
        page.set(page.get() + 1);
        getAbnormalPending();
    }


    public void getAbnormalPending() {
        // class_id is read when the call runs, so loadData sets classId before asking for the
        // first page.
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("audit", "0")
                .put("page", page.get())
                .put("class_id", classId.get())
                .params();

        Api.getDataService().getAbnormalList(params).subscribe(abnormalPendingResponse);
    }
}
