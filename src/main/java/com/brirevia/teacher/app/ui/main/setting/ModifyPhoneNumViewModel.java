/*
 * Holds the bound phone and code inputs for the phone-change screen and sends two requests whose
 * responses go into separate LiveData. getcode1 asks for a code for the entered number with
 * vcode_type 3. modifyPhone adds the stored token and user id from AccountHelper to the number and
 * code.
 */
package com.brirevia.teacher.app.ui.main.setting;

import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;

public class ModifyPhoneNumViewModel extends ViewModel {

    public final DataReduceLiveData<BaseBean> mModifyPhoneNumLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> codeLivedata = new DataReduceLiveData<>();

    public ObservableField<String> mPhone = new ObservableField<>();
    public ObservableField<String> mVcode = new ObservableField<>();

    public void getcode1() {

        Params params = Params.newParams().put("mobile", mPhone.get())
                .put("vcode_type", "3");

        Api.getDataService().getcode1(params.params()).subscribe(codeLivedata);
    }

    public void modifyPhone() {
        // The token and user id are read when the method is called, so the request carries the
        // session that is current at submit time.
        Params params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("mobile", mPhone.get())
                .put("vcode", mVcode.get());

        Api.getDataService().modifyPhone(params.params()).subscribe(mModifyPhoneNumLiveData);

    }

}
