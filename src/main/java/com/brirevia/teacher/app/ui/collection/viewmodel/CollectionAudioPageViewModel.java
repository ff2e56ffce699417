/*
 * Loads one page of the user's collected audio items from the data service and publishes the
 * result through the public liveData field. getPage, inherited from BaseViewModel, turns the
 * isFresh flag into the page request parameter.
 */
package com.brirevia.teacher.app.ui.collection.viewmodel;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BasePagingBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.ui.audio.model.AXCollectionAudioModel;

import java.util.HashMap;
import java.util.List;

public class CollectionAudioPageViewModel extends BaseViewModel {

    /**
     * The request subscribes this object directly, so anything observing liveData receives each
     * page result the service returns.
     */
    public final DataReduceLiveData<BasePagingBean<List<AXCollectionAudioModel>>> liveData = new DataReduceLiveData<>();

    public void getCollectList(boolean isFresh) {
        HashMap<String, String> map = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("page", getPage(isFresh))
                .params();
        Api.getDataService()
                .contentAudioList(map)
                .subscribe(liveData);
    }
}
