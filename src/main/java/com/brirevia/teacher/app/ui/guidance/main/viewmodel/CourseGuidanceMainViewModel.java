/*
 * Keeps the grade selection state and issues the two list requests for the guidance screen.
 * getGradeList sends only the token. getCoachNavList also sends the selected grade's id, so
 * gradeModel must be set before it is called. Each request delivers its response into a live data
 * field that the screen observes.
 */
package com.brirevia.teacher.app.ui.guidance.main.viewmodel;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.CoachNavBean;
import com.brirevia.teacher.app.bean.SLGradeBean;

import java.util.HashMap;
import java.util.List;

public class CourseGuidanceMainViewModel extends BaseViewModel {

    /**
     * The selected grade; the screen sets it, and getCoachNavList reads its id.
     */
    public final ObservableField<SLGradeBean> gradeModel = new ObservableField<>();
    /**
     * The full grade list, passed to the grade selection dialog.
     */
    public final ObservableField<List<SLGradeBean>> gradeModelList = new ObservableField<>();
    /**
     * Passed as the subscriber to the request below, so the response reaches observers of this
     * field.
     */
    public final DataReduceLiveData<BaseBean<List<CoachNavBean>>> getCoachNavListLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean<List<SLGradeBean>>> getGradeListLiveData = new DataReduceLiveData<>();

    public void getCoachNavList() {
        HashMap<String, String> params= Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("grade_id",gradeModel.get().id).params();
        Api.getDataService().getCoachNavList(params).subscribe(getCoachNavListLiveData);
    }

    public void getGradeList() {
        HashMap<String, String> params= Params.newParams().put("token", AccountHelper.getToken()).params();
        Api.getDataService().getGradeList(params).subscribe(getGradeListLiveData);
    }
}
