/*
 * Loads the campus list for the signed-in account: getCampusList sends the token and s_id, and
 * subscribes liveData to the response, which SchoolActivity observes.
 */
package com.brirevia.teacher.app.ui.school;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.CampusListBean;

import java.util.HashMap;
import java.util.List;

public class SchoolActivityViewModel extends BaseViewModel {

	/**
	 * Receives the campus list response and is observed by SchoolActivity to build its pages.
	 */
	public final DataReduceLiveData<BaseBean<List<CampusListBean>>> liveData = new DataReduceLiveData<>();

	public void getCampusList() {
		HashMap<String, String> params = Params.newParams().put("token", AccountHelper.getToken()).put("s_id", AccountHelper.getSid()).params();
		Api.getDataService().getCampusList(params).subscribe(liveData);
	}

}
