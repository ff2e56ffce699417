/*
 * Issues the teacher's own timetable requests: getMyClassTable fetches the timetable, and
 * addClasstableMemo and delClasstableMemo both call the amendClasstable endpoint with the cell
 * coordinates and note text held in three ObservableFields. Each request publishes into its own
 * DataReduceLiveData, so observers can tell a fetch, a save and a delete result apart. Callers set
 * x_data, y_data and c_data before calling either amend method.
 */
package com.brirevia.teacher.app.ui.classtable;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.MyClassTableBean;

import java.util.HashMap;

public class MyClassTableViewMode extends BaseViewModel {

    private DataReduceLiveData<BaseBean<MyClassTableBean>> classTableBeanLiveData = new DataReduceLiveData<>();
    private DataReduceLiveData<BaseBean> baseBeanLiveData = new DataReduceLiveData<>();
    private DataReduceLiveData<BaseBean> dealBeanLiveData = new DataReduceLiveData<>();

    /**
     * Cell coordinates and memo text for the amend requests. They are read only when a request is
     * built, so whatever they hold at that moment is what gets sent.
     */
    private ObservableField<String> x_data = new ObservableField<>();
    private ObservableField<String> y_data = new ObservableField<>();
    private ObservableField<String> c_data = new ObservableField<>();

    public void getMyClassTable() {

        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("s_id", AccountHelper.getSid())
                .put("t_id", AccountHelper.getUserId())
                .params();


        // The subscriber is the LiveData itself, so the response reaches observers of
        // classTableBeanLiveData instead of being returned here.
        Api.getDataService().getMyClassTable(params)
                .subscribe(classTableBeanLiveData);

    }

    /**
     * 课表备注
     */
    public void addClasstableMemo() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("s_id", AccountHelper.getSid())
                .put("m_id", AccountHelper.getUserId() + "")
                .put("x_data", this.x_data.get())
                .put("y_data", this.y_data.get())
                .put("c_data", this.c_data.get())
                .params();

        // The save result goes to baseBeanLiveData, which keeps it separate from the delete result
        // in dealBeanLiveData.
        Api.getDataService().amendClasstable(params)
                .subscribe(baseBeanLiveData);
    }

    /**
     * 课表备注删除
     */
    public void delClasstableMemo() {

        // Sends the same keys as addClasstableMemo to the same endpoint. It differs in two ways:
        // c_data is an empty string instead of the field's value, and the result goes to
        // dealBeanLiveData.
        HashMap<String, String> params = new HashMap<>();
        params.put("token",AccountHelper.getToken());
        params.put("s_id", AccountHelper.getSid() );
        params.put("m_id",AccountHelper.getUserId() + "");
        params.put("x_data",this.x_data.get());
        params.put("y_data",this.y_data.get());
        params.put("c_data","");

        Api.getDataService().amendClasstable(params)
                .subscribe(dealBeanLiveData);
    }

    public DataReduceLiveData<BaseBean<MyClassTableBean>> getClassTableBeanLiveData() {
        return classTableBeanLiveData;
    }

    public DataReduceLiveData<BaseBean> getBaseBeanLiveData() {
        return baseBeanLiveData;
    }

    public DataReduceLiveData<BaseBean> getDealBeanLiveData() {
        return dealBeanLiveData;
    }

    public ObservableField<String> getX_data() {
        return x_data;
    }

    public ObservableField<String> getY_data() {
        return y_data;
    }

    public ObservableField<String> getC_data() {
        return c_data;
    }
}
