/*
 * Builds the form maps for the grade record requests and subscribes the service calls with public
 * LiveData fields, so each result reaches whatever observes that field. Every request sends the
 * account token. The fragment observes all three fields and calls these methods when the user
 * acts.
 */
package com.brirevia.teacher.app.ui.grade;

import android.arch.lifecycle.ViewModel;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.bean.ExamNameBean;
import com.brirevia.teacher.app.bean.RecordDetailsBean;

import java.util.HashMap;
import java.util.List;

public class RecordDetailsViewModel extends ViewModel {
    /**
     * Both recordDetails overloads deliver into this one field, so a single observer handles both
     * the dated and undated results.
     */
    public final DataReduceLiveData<BaseBean<RecordDetailsBean>> recordDetails = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean<List<String>>> examNames = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean<ExamNameBean>> examNamesll = new DataReduceLiveData<>();

    //考试日期
    public void getExamNames(int c_id) {
        // Unlike the other requests, this one sends the user id as "t_id" and no "s_id".
        HashMap<String, String> map = new HashMap<>();
        map.put("token", AccountHelper.getToken());
        map.put("t_id", AccountHelper.getUserId());
        map.put("c_id", String.valueOf(c_id));
        Api.getDataService().examName(map)
                .subscribe(examNames);
    }

    //考试名
    public void getExamNamesll(int c_id, String date) {
        // Sends the account's s_id and the class, plus the date exactly as given; the fragment
        // passes it in dashed form.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", AccountHelper.getToken());
        map.put("c_id", String.valueOf(c_id));
        map.put("s_id", AccountHelper.getSid());
        map.put("date", date);
        Api.getDataService().getExamNamel(map)
                .subscribe(examNamesll);
    }


    /**
     * Sends no "date" key.
     */
    public void recordDetails(int c_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", AccountHelper.getToken());
        map.put("s_id", AccountHelper.getSid());
        map.put("c_id", String.valueOf(c_id));
        Api.getDataService().recordDetails(map)
                .subscribe(recordDetails);
    }

    public void recordDetails(String date, int c_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", AccountHelper.getToken());
        map.put("s_id", AccountHelper.getSid());
        map.put("c_id", String.valueOf(c_id));
        // The caller passes its selected date, which may still be null if it was never set.
        map.put("date", date);
        Api.getDataService().recordDetails(map)
                .subscribe(recordDetails);
    }


}
