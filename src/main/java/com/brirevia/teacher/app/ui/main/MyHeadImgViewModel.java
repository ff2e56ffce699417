/*
 * Uploads an avatar file as a multipart request along with the user's token and id, and publishes
 * the server reply through mMyHeadImageLivaData, which MyHeadImgActivity observes.
 */
package com.brirevia.teacher.app.ui.main;

import android.arch.lifecycle.ViewModel;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.base.BaseBean;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyHeadImgViewModel extends ViewModel {

    public final DataReduceLiveData<BaseBean> mMyHeadImageLivaData = new DataReduceLiveData<>();

    public void myHeadImage(File file) {
        RequestBody headImgFir = RequestBody.create(MediaType.parse("image/png"), file);
        HashMap<String, RequestBody> params = new HashMap<>();
        // The key closes a quoted part name and appends a filename attribute, so the image part is
        // named avatar and carries the file's own name.
        params.put("avatar" + "\"; filename=\"" + file.getName(), headImgFir);
        params.put("token", RequestBody.create(MediaType.parse("token"), AccountHelper.getToken()));
        params.put("mid", RequestBody.create(MediaType.parse("token"), AccountHelper.getUserId()));
        Api.getDataService().myHeadImage(params)
                .subscribe(mMyHeadImageLivaData);
    }
}
