/*
 * Holds the abnormal list screen's request state and sends its two requests, and each reply goes
 * into a LiveData the activity watches. onRequest serves paging and fills mAbnormalListLiveData.
 * setAbnormal posts a status for one or more records and fills mAbnormalLiveData.
 */
package com.brirevia.teacher.app.ui.approve;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.AbnormalListBean;
import com.nevermore.oceans.pagingload.IRequest;

import java.util.HashMap;
import java.util.List;

public class AbnormalViewModel extends BaseViewModel implements IRequest {
    public final DataReduceLiveData<BaseBean<List<AbnormalListBean>>> mAbnormalListLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> mAbnormalLiveData = new DataReduceLiveData<>();
    public final ObservableField<String> classId = new ObservableField<>();

    @Override
    public void onRequest(int page, int pageSize) {

        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("page", String.valueOf(page))
                .put("class_id", classId.get())
                .params();
        Api.getDataService().getAbnormalList(params).subscribe(mAbnormalListLiveData);
    }

    /**
     * aid is either one id or the adapter's combined selection string, and a_status is the code
     * picked in the activity's dialog. The activity reloads when a reply arrives, whatever the
     * reply contains.
     */
    public void setAbnormal(String aid, String a_status) {

        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("aid", aid)
                .put("a_status", a_status)
                .params();
        Api.getDataService().AbnormalHandle(params).subscribe(mAbnormalLiveData);
    }
}
