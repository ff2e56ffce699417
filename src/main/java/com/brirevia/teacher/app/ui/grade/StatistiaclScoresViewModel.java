/*
 * Requests score statistics for a class and delivers the result into one LiveData field that both
 * overloads share, so one observer sees whichever request finished. The three-argument form also
 * sends the student id and a start and end date.
 */
package com.brirevia.teacher.app.ui.grade;

import android.arch.lifecycle.ViewModel;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.bean.StatisticalScoresBean;

import java.util.HashMap;

public class StatistiaclScoresViewModel extends ViewModel {
    public final DataReduceLiveData<BaseBean<StatisticalScoresBean>> statistiaclScores = new DataReduceLiveData<>();

    /**
     * Sends only the token, s_id and class id, with no date range.
     */
    public void statistiaclScores(int c_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", AccountHelper.getToken());
        map.put("s_id", AccountHelper.getSid());
        map.put("c_id", String.valueOf(c_id));
        Api.getDataService().statistiaclScores(map)
                .subscribe(statistiaclScores);
    }
    public void statistiaclScores(String sDate, String eDate, int classId) {
        HashMap map = new HashMap<>();
        map.put("token", AccountHelper.getToken());
        map.put("s_id", AccountHelper.getSid());
        // Appending "" turns the student id into a string whatever its type; the class id is
        // converted the same way below.
        map.put("st_id", AccountHelper.getStudentId() + "");
        map.put("c_id", classId + "");
        // Both dates are sent exactly as given.
        map.put("s_date", sDate);
        map.put("e_date", eDate);
        Api.getDataService().statistiaclScores(map)
                .subscribe(statistiaclScores);
    }
}
