/*
 * ViewModel that requests splash or guide images and exposes the response through responseBean,
 * which SplashActivity observes.
 */
package com.brirevia.teacher.app;

import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.AdImgBaseBean;
import com.brirevia.teacher.app.bean.AdImgBean;

import java.util.ArrayList;
import java.util.HashMap;

public class SplashViewModel extends BaseViewModel {

    public final DataReduceLiveData<AdImgBaseBean<ArrayList<AdImgBean>>> responseBean = new DataReduceLiveData<>();

    /**
     * Sends a fixed type and user_client of 2 plus the caller's ctype and version code; the result
     * is delivered by subscribing responseBean directly to the service call.
     */
    public void getAdImg(int ctype, int version) {
        HashMap<String, String> parames = Params.newParams()
                .put("type", "2")
                .put("user_client", "2")
                .put("ctype", ctype)
                .put("version", version)
                .params();

        Api.getDataService().getAdImg(parames).subscribe(responseBean);
    }
}
