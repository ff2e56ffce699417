/*
 * Loads the books of one navigation column, identified by nav_id, through a single endpoint in two
 * modes selected by top_type. "1" asks for banner entries and "0" asks for a paged list. Each mode
 * publishes into its own LiveData, so both can be in flight at once without their results mixing.
 * nav_id must be set before either method is called.
 */
package com.brirevia.teacher.app.ui.multimedia.book.viewmodel;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.ui.multimedia.book.model.MMBookGroupModel;

import java.util.HashMap;
import java.util.List;

public class MMBookMoreListViewModel extends BaseViewModel {

    public final ObservableField<String> nav_id = new ObservableField<>("");

    public final DataReduceLiveData<BaseBean<List<MMBookGroupModel>>> getMMBookMoreListLiveData = new DataReduceLiveData<>();


    /**
     * Holds the banner result; it has the same element type as the list result because both come
     * from getMMBookMoreList.
     */
    public final DataReduceLiveData<BaseBean<List<MMBookGroupModel>>> getMMBookMoreBannerListLiveData = new DataReduceLiveData<>();

    public void getMMBookMoreBannerList() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("nav_id", nav_id.get())
                .put("top_type", "1")
                .params();
        // This request carries no page parameter, so the banner is always fetched in one piece.
        Api.getDataService().getMMBookMoreList(params).subscribe(getMMBookMoreBannerListLiveData);
    }

    /**
     * 课本列表
     */
    public void getMMBookMoreList(boolean isRefresh) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("nav_id", nav_id.get())
                .put("top_type", "0")
                .put("page", getPage(isRefresh))
                .params();
        Api.getDataService().getMMBookMoreList(params).subscribe(getMMBookMoreListLiveData);
    }
}
