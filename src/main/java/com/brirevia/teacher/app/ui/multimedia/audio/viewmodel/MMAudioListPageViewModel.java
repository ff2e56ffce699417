/*
 * Runs an unpaged audio list search: getMMAudioList reads the search field at call time, adds the
 * user token, and delivers the response to getMMAudioListLiveData.
 */
package com.brirevia.teacher.app.ui.multimedia.audio.viewmodel;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.ui.multimedia.audio.model.MMAudioListModel;

import java.util.HashMap;
import java.util.List;

public class MMAudioListPageViewModel extends BaseViewModel {
  /**
   * Query text; it starts empty and is read only when getMMAudioList runs, so edits take effect on
   * the next call.
   */
  public final ObservableField<String> search= new ObservableField<>("");
  public final DataReduceLiveData<BaseBean<List<MMAudioListModel>>> getMMAudioListLiveData= new DataReduceLiveData<>();

  public void getMMAudioList() {
    HashMap<String, String> params = Params.newParams()
        .put("token", AccountHelper.getToken())
        .put("search", search.get())
        .params();

    Api.getDataService()
        .getMMAudioList(params)
        .subscribe(getMMAudioListLiveData);
  }
}
