package com.brirevia.teacher.app.ui.classtable;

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
 * Loads the classes the timetable screen offers in its class picker.
 */
public class ClassTableViewMode extends BaseViewModel {

    public final DataReduceLiveData<BaseBean<List<AttendanceClassListBean>>> classList = new DataReduceLiveData<>();

    /**
     * All classes of the current account, grouped by grade as the server sends them. The result
     * arrives through classList.
     */
    public void getClassList() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("sort", "class")
                .params();
        Api.getDataService().getClassList(params).subscribe(classList);
    }
}
