/*
 * Fetches one class's timetable, identified by the class id plus the signed-in account's token,
 * s_id and user id, and publishes the response into a LiveData that the class-table screens
 * observe. Every getClassTable call subscribes that same LiveData to a new request, so each
 * response lands in one place.
 */
package com.brirevia.teacher.app.ui.classtable;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.ClassTableBean;

import java.util.HashMap;

public class OtherClassTableViewMode extends BaseViewModel {

    private DataReduceLiveData<BaseBean<ClassTableBean>> classTableBeanLiveData = new DataReduceLiveData<>();

    public void getClassTable(String classId) {
        HashMap<String,String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("s_id", AccountHelper.getSid())
                .put("c_id",classId)
                .put("m_id",AccountHelper.getUserId())
                .params();

        Api.getDataService().getClassTable(params)
                .subscribe(classTableBeanLiveData);
    }

    public DataReduceLiveData<BaseBean<ClassTableBean>> getClassTableBeanLiveData() {
        return classTableBeanLiveData;
    }
}
