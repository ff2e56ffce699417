package com.brirevia.teacher.app.ui.grade;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.AttendanceClassListBean;

import java.util.HashMap;
import java.util.List;

/**
 * Loads the teacher's classes for the score pages, one tab per class.
 */
public class GradeViewMode extends BaseViewModel {

    public final DataReduceLiveData<BaseBean<List<AttendanceClassListBean>>> classListData = new DataReduceLiveData<>();

    /**
     * All classes of the current account; the result arrives through classListData.
     */
    public void getClassList() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .params();
        Api.getDataService().getClassList(params).subscribe(classListData);
    }
}
