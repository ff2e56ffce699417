/*
 * Holds the login form's phone number and password bound from the layout, and sends the login
 * request. login() reads the stored push token, passes the password through
 * PasswordUtils.encryptPwd and adds fixed client parameters. It then subscribes loginLiveData to
 * the API call, so the response reaches LoginActivity's observer rather than being returned.
 */
package com.brirevia.teacher.app.ui.account;

import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableField;

import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.bean.LoginBean;
import com.brirevia.teacher.app.utils.Constants;
import com.brirevia.teacher.app.utils.PasswordUtils;
import com.brirevia.teacher.app.utils.Preferences;

import java.util.HashMap;

public class LoginViewModel extends ViewModel {
    public final ObservableField<String> mobile = new ObservableField<>();
    public final ObservableField<String> password = new ObservableField<>();
    /**
     * Subscribed directly as the consumer of the API stream, and LoginActivity observes it for the
     * result.
     */
    public final DataReduceLiveData<BaseBean<LoginBean>> loginLiveData = new DataReduceLiveData<>();

    public void login(){
        // The values are read when the call is made, so the request holds whatever the bound
        // fields and Preferences contain at the moment login is tapped.
        String pushToken = Preferences.getValue("PUSH_TOKEN");
        HashMap<String,String> params = Params.newParams()
                .put("mobile", mobile.get())
                .put("pwd", PasswordUtils.encryptPwd(password.get()))
                .put("push_node", pushToken)
                .put(Constants.API_PARAMS_TYPE,Constants.API_PARAMS_TYPE_VALUE)
                .put(Constants.API_PARAMS_USER_CLIENT,Constants.API_PARAMS_USER_CLIENT_VALUE)
                .params();
        Api.getDataService().login(params).subscribe(loginLiveData);
    }
}
