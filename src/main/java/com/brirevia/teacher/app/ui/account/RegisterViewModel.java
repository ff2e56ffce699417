/*
 * Holds the registration fields bound from the layout and the LiveData channels that
 * RegisterActivity observes. getCode() and register() each build a parameter map from the current
 * field values and subscribe the matching LiveData to the API call. Results therefore arrive
 * through those LiveData objects rather than as return values. Both requests send user_type "2",
 * and register() passes the password through PasswordUtils.encryptPwd as LoginViewModel does.
 */
package com.brirevia.teacher.app.ui.account;

import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.utils.PasswordUtils;

import java.util.HashMap;

public class RegisterViewModel extends ViewModel {
    public final ObservableBoolean agreement = new ObservableBoolean();
    public final ObservableField<String> mobile = new ObservableField<>();
    public final ObservableField<String> password = new ObservableField<>();
    public final ObservableField<String> code = new ObservableField<>();

    public final DataReduceLiveData<BaseBean> codeLivedata = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> checkCodeData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> registerLivedata = new DataReduceLiveData<>();

    public void checkCode() {
    }

    public void getCode() {
        // The phone number is read when the method is called, so the code goes to whatever number
        // was bound when tv_getcode was tapped. vcode_type is a fixed string.
        Params params = Params.newParams()
                .put("mobile", mobile.get())
                .put("vcode_type", "1")
                .put("user_type", "2");
        Api.getDataService()
                .getCode(params.params())
                .subscribe(codeLivedata);
    }

    public void register() {
        // Reads all three fields when called and checks none of them. RegisterActivity checks them
        // before calling.
        HashMap<String, String> params = Params.newParams()
                .put("mobile", mobile.get())
                .put("pwd", PasswordUtils.encryptPwd(password.get()))
                .put("vcode", code.get())
                .put("userAppType", "1")
                .put("user_type", "2")
                .params();
        Api.getDataService()
                .register(params)
                .subscribe(registerLivedata);
    }
}
