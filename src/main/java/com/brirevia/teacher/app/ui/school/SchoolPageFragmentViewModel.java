/*
 * Fetches the campus content list for one id. Each firstPage call builds a parameter map from the
 * current account token and the id, then requests it from the data service. The result goes into
 * responseLiveData, the single stream the fragment observes, so repeated calls push each new
 * result into that same LiveData.
 */
package com.brirevia.teacher.app.ui.school;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.CampusContentParentBean;

import java.util.HashMap;
import java.util.List;

public class SchoolPageFragmentViewModel extends BaseViewModel {

    public final DataReduceLiveData<BaseBean<List<CampusContentParentBean>>> responseLiveData = new DataReduceLiveData<>();

    public void firstPage(String id) {

        HashMap<String, String> map = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("id", id)
                .params();

        Api.getDataService()
                .getCampusContentList(
                        map)
                .subscribe(responseLiveData);
    }


}
