/*
 * Plain ViewModel exposing two live-data outputs, each filled by its own independent request, with
 * no required order between getCardInfo and getVipInfo. Results arrive asynchronously, so callers
 * observe cardInfoBean and vipInfoBean rather than reading them right after the call.
 */
package com.brirevia.teacher.app.ui.card.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.ui.card.bean.CardInfoBean;
import com.brirevia.teacher.app.ui.card.bean.VipPriceListBean;

import java.util.HashMap;
import java.util.List;

/**
 * 会员卡viewmodel。
 */
public class CardInfoViewModel extends ViewModel {

    public final DataReduceLiveData<BaseBean<CardInfoBean>> cardInfoBean = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean<List<VipPriceListBean>>> vipInfoBean = new DataReduceLiveData<>();

    public CardInfoViewModel() {

    }

    public void getCardInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AccountHelper.getToken());
        // The user id is concatenated with "" because the request map holds only String values.
        params.put("t_id", AccountHelper.getUserId() + "");
        Api.getDataService().getCardInfo(params).subscribe(cardInfoBean);
    }
    public void getVipInfo() {
        HashMap<String, String> params = new HashMap<>();
        // The VIP price request is sent with an empty map, carrying no token or user id.
        Api.getDataService().getVipInfo(params).subscribe(vipInfoBean);
    }

}
