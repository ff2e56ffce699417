package com.brirevia.teacher.app.ui.approvev2;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.LeavaStatusBean;

import java.util.HashMap;

public class ApproveHomeViewModel extends BaseViewModel {

    /**
     * The class and headmaster flag are set by the activity before any status request.
     */
    public final ObservableField<String> classId = new ObservableField<>("");
    public final ObservableField<Boolean> isHeadmaster = new ObservableField<>(false);

    public final DataReduceLiveData<BaseBean<LeavaStatusBean>> liveData = new DataReduceLiveData<>();

    public void getLeaveStatus(){
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid",AccountHelper.getUserId())
                .put("class_id",classId.get())
                .params();
        // The response carries separate leave and approve read flags for class_id. The activity
        // turns them into the tab dots.
        Api.getDataService().getLeaveStatus(params)
                .subscribe(liveData);
    }
}
