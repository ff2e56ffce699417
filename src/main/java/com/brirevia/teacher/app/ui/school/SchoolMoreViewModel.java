/*
 * Holds the paging state for the list screen: firstPage and nextPage set the page and call
 * getData. getData sends the token, s_id, xytype and page, and the response lands in dataMoreData.
 * The activity observes dataMoreData, reads page to decide between replacing and appending rows,
 * and may set page back after a failed load.
 */
package com.brirevia.teacher.app.ui.school;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.CInFoListBean;

import java.util.HashMap;
import java.util.List;

public class SchoolMoreViewModel extends BaseViewModel {

	public final DataReduceLiveData<BaseBean<List<CInFoListBean>>> dataMoreData = new DataReduceLiveData<>();
	public final ObservableField<String> xytype = new ObservableField<>();
	/**
	 * Starts at 1. firstPage resets it and nextPage increments it before each request, so the
	 * observer sees the number of the page that was just requested.
	 */
	public final ObservableField<Integer> page = new ObservableField<>(1);

	public void firstPage() {
		page.set(1);
		getData();
	}

	public void getData() {
		HashMap<String, String> params = Params.newParams()
				.put("token", AccountHelper.getToken())
				.put("s_id", AccountHelper.getSid())
				.put("xytype", xytype.get())
				.put("page", page.get())
				.params();
		Api.getDataService().cInfoList(params).subscribe(dataMoreData);
	}

	public void nextPage() {
		// Incremented before the request. If that page fails, the activity decrements it again so
		// the page is not skipped.
		page.set(page.get() + 1);
		getData();
	}

}
