/*
 * Loads the canteen data in two requests, each sending the token, uid and s_id from AccountHelper
 * and delivering its response into a DataReduceLiveData that screens observe. recipesWeekBean
 * carries a map of WeekBean lists in the same shape CanteenWeekDialog.setData takes;
 * recipesListBean carries the list for the week picked by weekId.
 */
package com.brirevia.teacher.app.ui.canteen.viewmodel;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.ui.canteen.bean.CanteenBean;
import com.brirevia.teacher.app.ui.canteen.bean.CanteenWeekBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CanteenViewModel extends BaseViewModel {
    public final DataReduceLiveData<BaseBean<Map<String, List<CanteenWeekBean.WeekBean>>>> recipesWeekBean = new DataReduceLiveData<>();
    /**
     * Must be set before getRecipesList, which sends its value as bu_id.
     */
    public final ObservableField<Integer> weekId = new ObservableField<>();
    public final DataReduceLiveData<BaseBean<CanteenBean>> recipesListBean = new DataReduceLiveData<>();

    public void getRecipesList() {
        HashMap<String, String > params = new HashMap<>();
        params.put("token", AccountHelper.getToken());
        params.put("uid", AccountHelper.getUserId());
        params.put("s_id", AccountHelper.getSid());
        params.put("bu_id", weekId.get() + "");
        Api.getDataService().recipesList(params).subscribe(recipesListBean);
    }

    public void getRecipesWeek() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AccountHelper.getToken());
        params.put("uid", AccountHelper.getUserId());
        params.put("s_id", AccountHelper.getSid());
        Api.getDataService().recipesWeek(params).subscribe(recipesWeekBean);
    }
}
