/*
 * Stores the class id and keyword for the student search and sends one request per page.
 * searchStudentList or setClsId must set them before the paging helper calls onRequest, and the
 * response is posted to searchStuListData. pageSize is not sent.
 */
package com.brirevia.teacher.app.ui.attendance;

import android.arch.lifecycle.ViewModel;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.bean.AttendanceSearchStudentListBean;
import com.nevermore.oceans.pagingload.IRequest;

import java.util.HashMap;
import java.util.List;

public class AttendanceSearchStudentViewModel extends ViewModel implements IRequest {
    public final DataReduceLiveData<BaseBean<List<AttendanceSearchStudentListBean>>> searchStuListData = new DataReduceLiveData<>();
    /**
     * Read once when the model is created and reused for every page.
     */
    private String token= AccountHelper.getToken();
    private String classId="";
    private String keyWords="";
    @Override
    public void onRequest(int page, int pageSize) {
        HashMap<String,String> params=Params.newParams()
                .put("token",token)
                .put("class_id",classId)
                .put("page",String.valueOf(page))
                .put("keywords",""+keyWords)
                .params();
        Api.getDataService()
                .searchAttendanceStuList(params)
                .subscribe(searchStuListData);
    }

    /**
     * Only stores the query; nothing is sent until the next onRequest.
     */
    public void searchStudentList(String classId,String keyWords){
        this.classId=classId;
        this.keyWords=keyWords;
    }

    public void setClsId(String classId){
        this.classId=classId;
    }
}
