/*
 * Holds the bound phone, code and password inputs for the password screen and sends its two
 * requests, each publishing its response into its own LiveData subscribed to the data service
 * call. getcode2 asks for a code for the entered phone with vcode_type 2. modifyPassWord sends the
 * phone, the entered code and the new password. Both tag the request with user_type "2".
 */
package com.brirevia.teacher.app.ui.main.setting;

import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableField;

import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;

public class ModifyPassWordViewModel extends ViewModel {

   public final DataReduceLiveData<BaseBean> mModifyPassWordLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> codeLivedata = new DataReduceLiveData<>();
    public ObservableField<String> mPhone = new ObservableField<>();
    public ObservableField<String>mCode = new ObservableField<>();
    public ObservableField<String> mPassword = new ObservableField<>();
    public void getcode2() {

        Params params = Params.newParams().put("mobile", mPhone.get())
                .put("vcode_type","2")
                .put("user_type","2");

        Api.getDataService().getcode2(params.params()).subscribe(codeLivedata);
    }
    public void modifyPassWord(){
        Params params = Params.newParams()
                .put("mobile",mPhone.get())
                .put("vcode",mCode.get())
                .put("pwd", mPassword.get())
                .put("user_type","2");
        Api.getDataService().modifyPassWord(params.params()).subscribe(mModifyPassWordLiveData);
    }

}
