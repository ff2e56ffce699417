/*
 * Requests help data from the data service with type fixed at "2" and publishes the response
 * through helpdata, which is subscribed directly to the call.
 */
package com.brirevia.teacher.app.ui.main.setting;

import android.arch.lifecycle.ViewModel;

import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.bean.HelpBean;

public class HelpViewModel extends ViewModel {




    public final DataReduceLiveData<BaseBean<HelpBean>> helpdata = new DataReduceLiveData<>();


    public void getHelp() {

        Params helpParams = Params.newParams().put("type", "2");

        Api.getDataService().getHelp(helpParams.params()).subscribe(helpdata);
    }

}
