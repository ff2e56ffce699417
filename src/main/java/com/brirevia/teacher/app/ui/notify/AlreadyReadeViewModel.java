/*
 * Keeps the message id and current page for a notification's read-receipt list and requests pages
 * of it. It also deletes one receipt notice. page starts at 1, firstPage resets it, and nextPage
 * raises it before requesting. AlreadyReadFragment lowers it again after a failed later page.
 */
package com.brirevia.teacher.app.ui.notify;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BasePagingBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.DeleteErrorBean;
import com.brirevia.teacher.app.bean.ReceiptBean;

import java.util.HashMap;
import java.util.List;

public class AlreadyReadeViewModel extends BaseViewModel {

    public final ObservableField<String> messagId = new ObservableField<>();//消息ID
    public final DataReduceLiveData<BasePagingBean<List<ReceiptBean>>> liveData = new DataReduceLiveData<>();
    /**
     * Holds the page of the request in flight, because firstPage and nextPage set it before
     * getData runs. The fragment's observer relies on this to tell a first page from a later one.
     */
    public final ObservableField<Integer> page = new ObservableField<>(1);
    public final DataReduceLiveData<BaseBean<DeleteErrorBean>> responseBean = new DataReduceLiveData<>();   //删除一条发送任务


    //删除一条发送任务
    public void delReceiptNotice(String notId) {
        // Identifies the user by user_id here, while getData sends the same id as mid.
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("user_id", AccountHelper.getUserId())
                .put("not_id", notId)
                .params();
        Api.getDataService().delReceiptNotice(params).subscribe(responseBean);

    }


    public void firstPage() {
        page.set(1);
        getData();
    }

    public void getData() {
        // is_read "1" limits the list to receipts that have been read.
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())//用户ID
                .put("nid", messagId.get())//消息ID
                .put("is_read", "1")
                .put("page", String.valueOf(page.get()) + "")
                .params();
        Api.getDataService().receiptList(params).subscribe(liveData);
    }

    /**
     * No upper bound is kept here; the fragment stops calling this by disabling load-more after an
     * empty page.
     */
    public void nextPage() {
        page.set(page.get() + 1);
        getData();
    }
}
