/*
 * Holds the filter state for one guidance list page and issues its list and delete requests.
 * getCoachList reads nav_id, type and isDistinct at call time, so the fragment sets them before it
 * triggers a refresh. Delete results reach delCoachLiveData, and on success an RxBus event tells
 * list pages to drop the row.
 */
package com.brirevia.teacher.app.ui.guidance.guidance.viewmodel;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.CoachListBean;
import com.hwangjr.rxbus.RxBus;

import java.util.HashMap;
import java.util.List;

public class GuidanceListPageViewModel extends BaseViewModel {
    public final ObservableField<String> nav_id = new ObservableField<>();
    public final ObservableField<Boolean> isDistinct = new ObservableField<>(false);
    public final ObservableField<Integer> type = new ObservableField<>(0);

    public final DataReduceLiveData<BaseBean<List<CoachListBean>>> getCoachListLiveData = new DataReduceLiveData<>();

    /**
     * A refresh asks getPage for the first page, and load-more asks for the next one. type is sent
     * as y_type, and isDistinct as is_all "1" or "0".
     */
    public void getCoachList(boolean isRefresh) {
        HashMap<String, String> hashMap = Params.newParams().put("token", AccountHelper.getToken())
                .put("nav_id", nav_id.get())
                .put("y_type", type.get())
                .put("is_all", isDistinct.get() ? "1" : "0")
                .put("page", getPage(isRefresh))
                .params();
        Api.getDataService().getCoachList(hashMap)
                .subscribe(getCoachListLiveData);
    }

    public final DataReduceLiveData<BaseBean> delCoachLiveData = new DataReduceLiveData<>();

    /**
     * The bus post runs in doOnNext, so list pages are told before delCoachLiveData receives the
     * result. A failed response posts nothing.
     */
    public void delete(String coach_id) {
        HashMap<String, String> hashMap = Params.newParams().put("token", AccountHelper.getToken())
                .put("coach_id", coach_id)
                .params();
        // Posted once the server reports the delete done. List pages subscribed to this tag drop
        // the row with this id.
        Api.getDataService().delCoach(hashMap)
                .doOnNext(bean -> {
                    if (bean.isSuccess()) RxBus.get().post("TAG_DELETE_GUIDANCE_SUCCESS", coach_id);
                })
                .subscribe(delCoachLiveData);
    }
}
