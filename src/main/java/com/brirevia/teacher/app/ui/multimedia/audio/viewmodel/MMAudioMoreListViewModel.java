/*
 * Loads one navigation section's audio groups in two parts from the same getMMAudioMoreList
 * endpoint: a banner set requested with top_type "1" and a paged list requested with top_type "0".
 * Both read nav_id, which must be set first, and each posts to its own live data so banner and
 * list responses never mix.
 */
package com.brirevia.teacher.app.ui.multimedia.audio.viewmodel;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.ui.multimedia.audio.model.MMAudioGroupModel;

import java.util.HashMap;
import java.util.List;

public class MMAudioMoreListViewModel extends BaseViewModel {
  public final ObservableField<String> nav_id = new ObservableField<>("");
  public final DataReduceLiveData<BaseBean<List<MMAudioGroupModel>>> getMMAudioMoreListLiveData = new DataReduceLiveData<>();
  public final DataReduceLiveData<BaseBean<List<MMAudioGroupModel>>> getMMAudioMoreBannerListLiveData = new DataReduceLiveData<>();

  /**
   * No page parameter is sent here, unlike getMMAudioMoreList.
   */
  public void getMMAudioMoreBannerList() {
    HashMap<String, String> params = Params.newParams()
        .put("token", AccountHelper.getToken())
        .put("nav_id", nav_id.get())
        .put("top_type", "1")
        .params();

    Api.getDataService()
        .getMMAudioMoreList(params)
        .subscribe(getMMAudioMoreBannerListLiveData);
  }

  /**
   * The page comes from the inherited getPage(isInitiative); top_type "0" separates this request
   * from the banner one.
   */
  public void getMMAudioMoreList(boolean isInitiative) {
    HashMap<String, String> params = Params.newParams()
        .put("token", AccountHelper.getToken())
        .put("nav_id", nav_id.get())
        .put("top_type", "0")
        .put("page", getPage(isInitiative))
        .params();

    Api.getDataService()
        .getMMAudioMoreList(params)
        .subscribe(getMMAudioMoreListLiveData);
  }
}
