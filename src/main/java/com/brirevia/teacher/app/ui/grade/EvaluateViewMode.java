/*
 * Sends a teacher's evaluation and subscribes techerEvaluate to the result. The token, and the
 * signed-in user id as t_id, come from AccountHelper. The student id, ei_id, sb_id and comment are
 * passed in.
 */
package com.brirevia.teacher.app.ui.grade;

import android.arch.lifecycle.ViewModel;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.base.BaseBean;

import java.util.HashMap;

public class EvaluateViewMode extends ViewModel {

    public final DataReduceLiveData<BaseBean> techerEvaluate = new DataReduceLiveData<>();

    public void teacherEvaluate(String stid, String eiid, String sbid, String tcomment) {
        HashMap<String,String> params = new HashMap<>();
        params.put("token", AccountHelper.getToken());
        params.put("t_id", AccountHelper.getUserId());
        // The stid argument goes out under the key st_id.
        params.put("st_id",stid);
        params.put("ei_id", eiid);
        params.put("sb_id",sbid);
        params.put("tcomment", tcomment);
        Api.getDataService().teacherEvaluate(params).subscribe(techerEvaluate);
    }
}
