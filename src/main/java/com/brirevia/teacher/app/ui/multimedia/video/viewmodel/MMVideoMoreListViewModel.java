/*
 * Serves a category page from one endpoint, getMMVideoMoreList, split into two results by
 * top_type. A top_type of "1" asks for the unpaged banner list, and "0" asks for the paged list.
 * Both requests send the shared nav_id, which the screen sets before calling. They post to
 * separate live data fields, so loading a page never replaces the banner.
 */
package com.brirevia.teacher.app.ui.multimedia.video.viewmodel;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.ui.multimedia.video.model.MMVideoGroupModel;

import java.util.HashMap;
import java.util.List;

public class MMVideoMoreListViewModel extends BaseViewModel {
    /**
     * Starts as "" rather than null, so a request made before it is set sends an empty nav_id.
     */
    public final ObservableField<String> nav_id = new ObservableField<>("");
    public final DataReduceLiveData<BaseBean<List<MMVideoGroupModel>>> getMMVideoMoreListLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean<List<MMVideoGroupModel>>> getMMVideoMoreBannerListLiveData = new DataReduceLiveData<>();

    public void getMMVideoMoreBannerList() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("nav_id", nav_id.get())
                .put("top_type", "1")
                .params();

        // Same endpoint as the paged list; only the top_type of "1" and the missing page tell the
        // server to return the banner entries.
        Api.getDataService().getMMVideoMoreList(params).subscribe(getMMVideoMoreBannerListLiveData);
    }

    public void getMMVideoMoreList(boolean refresh) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("nav_id", nav_id.get())
                .put("top_type", "0")
                .put("page", getPage(refresh))
                .params();

        // top_type "0" together with getPage(refresh) selects the paged, non-banner entries.
        Api.getDataService().getMMVideoMoreList(params).subscribe(getMMVideoMoreListLiveData);
    }

}
