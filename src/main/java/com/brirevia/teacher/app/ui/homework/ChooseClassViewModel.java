/*
 * Holds the bindable class-selection state and fetches the teacher's homework class list.
 * onRequest builds a parameter map from the stored account token and user id plus the current type
 * value, then calls publishHomeWorkClassList and subscribes chooseGradeLiveData to the result, so
 * observers of that live data receive the list.
 */
package com.brirevia.teacher.app.ui.homework;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.HomeWorkClassBean;

import java.util.HashMap;
import java.util.List;

public class ChooseClassViewModel extends BaseViewModel {

    public final ObservableField<Integer> classId = new ObservableField<>();
    /**
     * Starts at "0", so a request made before anything sets type still sends a type parameter.
     */
    public final ObservableField<String> type = new ObservableField<>("0");
    public final ObservableField<String> className = new ObservableField<>();

    public final DataReduceLiveData<BaseBean<List<HomeWorkClassBean>>> chooseGradeLiveData = new DataReduceLiveData<>();

    public void onRequest() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("type", type.get())
                .params();
        Api.getDataService()
                .publishHomeWorkClassList(params)
                .subscribe(chooseGradeLiveData);

    }
}
