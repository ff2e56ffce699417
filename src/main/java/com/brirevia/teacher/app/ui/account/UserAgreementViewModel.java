/*
 * Holds the agreement text as an observable field for data binding, plus a live data that receives
 * the raw response. getUserAgreement subscribes that live data to the data service call, and the
 * activity observing it fills content.
 */
package com.brirevia.teacher.app.ui.account;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.UserAgreementBean;

public class UserAgreementViewModel extends BaseViewModel {
    public ObservableField<String> content = new ObservableField<>();

    public DataReduceLiveData<BaseBean<UserAgreementBean>> liveData = new DataReduceLiveData<>();

    public void getUserAgreement() {
        Api.getDataService().getUserAgreement().subscribe(liveData);
    }
}
