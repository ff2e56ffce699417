/*
 * Sends the two requests the student screen needs. Each one builds a parameter map from the
 * account's token and s_id plus its own fields, and subscribes the network result into a public
 * live data. Results reach the activity only through these live data fields, which it observes, so
 * each method returns nothing.
 */
package com.brirevia.teacher.app.ui.grade;

import android.arch.lifecycle.ViewModel;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.bean.ClassName;
import com.brirevia.teacher.app.bean.StudentDetailsBean;

import java.util.HashMap;
import java.util.List;

public class StudentGradeViewMode extends ViewModel {






    //老师评价

    public void  getReviewSb(String classId){
        // The subject list for the popup also carries the teacher's user id and the class id as
        // "c_id".
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AccountHelper.getToken());
        params.put("s_id", AccountHelper.getSid());
        params.put("t_id", AccountHelper.getUserId());
        params.put("c_id", classId);
        Api.getDataService().getReviewSb(params).subscribe(getReviewSbl);
    }

    /**
     * Holds the latest subject-list response; StudentGradeActivity observes it to fill the popup.
     */
    public final DataReduceLiveData<BaseBean<List<ClassName>>> getReviewSbl = new DataReduceLiveData<>();




    //学生详情
    public void studentDetails(String time,String studentId) {
        // The "date" value is expected with dashes, which StudentGradeActivity produces from its
        // dot-separated extra.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AccountHelper.getToken());
        params.put("s_id", AccountHelper.getSid());
        params.put("st_id", studentId);
        params.put("date",time);
        Api.getDataService().studentDetails(params).subscribe(studentDetails);
    }

    /**
     * Holds the latest student details response and drives every view of the student screen.
     */
    public final DataReduceLiveData<BaseBean<StudentDetailsBean>> studentDetails = new DataReduceLiveData<>();




}
