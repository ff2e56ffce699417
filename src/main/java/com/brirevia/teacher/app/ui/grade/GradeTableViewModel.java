/*
 * Holds the grade screen's request parameters and issues its two network calls, each delivering
 * its result into a public live data field. Both calls send the account token and s_id plus
 * classId and ei_id, so these must be set first; editGradeTableInfo also sends gradeJsonData.
 */
package com.brirevia.teacher.app.ui.grade;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.GradeTableBean;

import java.util.HashMap;

public class GradeTableViewModel extends BaseViewModel {


    /**
     * Receives the save result from editGradeTableInfo.
     */
    public DataReduceLiveData<BaseBean> baseBeanLiveData = new DataReduceLiveData<>();

    /**
     * Receives the grade table from getGradeTableInfo.
     */
    public DataReduceLiveData<BaseBean<GradeTableBean>> gradeTableBeanLiveData = new DataReduceLiveData<>();


    public ObservableField<String> classId = new ObservableField<>();

    public ObservableField<String> ei_id = new ObservableField<>();

    /**
     * JSON array string of st_id, sb_id and score objects, sent as the data parameter.
     */
    public ObservableField<String> gradeJsonData = new ObservableField<>();


    /**
     * 修改成绩
     */
    public void editGradeTableInfo() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("s_id", AccountHelper.getSid())
                .put("c_id", classId.get())
                .put("ei_id", ei_id.get())
                .put("data", gradeJsonData.get())
                .params();
        Api.getDataService().editGradeTableInfo(params).subscribe(baseBeanLiveData);
    }

    /**
     * 列表
     */
    public void getGradeTableInfo() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("s_id", AccountHelper.getSid())
                .put("c_id", classId.get())
                .put("ei_id", ei_id.get())
                .params();
        Api.getDataService().getGradeTableInfo(params).subscribe(gradeTableBeanLiveData);
    }
}
