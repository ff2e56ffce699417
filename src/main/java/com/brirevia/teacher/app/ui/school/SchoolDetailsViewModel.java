/*
 * Requests one detail record: getSchoolDetails sends the token, the id as d_id and the type, and
 * subscribes schoolDetailsData to the response that SchoolDetailsActivity observes.
 */
package com.brirevia.teacher.app.ui.school;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.SchoolDetailsBean;

import java.util.HashMap;

public class SchoolDetailsViewModel extends BaseViewModel {

	public final DataReduceLiveData<BaseBean<SchoolDetailsBean>> schoolDetailsData = new DataReduceLiveData<>();

	public void getSchoolDetails(String id, int type) {
		HashMap<String, String> params = new HashMap<>();
		params.put("token", AccountHelper.getToken());
		params.put("d_id", id);
		// The parameter map holds only strings, so type is sent as its decimal text, e.g. 1
		// becomes "1".
		params.put("type", String.valueOf(type));
		Api.getDataService().schoolDetails(params).subscribe(schoolDetailsData);
	}
}
