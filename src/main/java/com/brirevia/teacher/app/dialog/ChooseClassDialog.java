/*
 * Shows a bottom dialog where the teacher picks one or several classes from a grid grouped by
 * grade, then hands the picks to a ChooseClassCallback. show() loads the caller's current
 * selection into selectedMap. It then either fetches the class list or re-marks the items already
 * loaded. A fetched list is turned into header rows and class rows and marked the same way.
 * Selection lives both in selectedMap and in each bean's selected flag. Item taps and the
 * select-all toggle keep the two in step and compare the map size with classCount to drive the
 * select-all icon. onOk joins the choice into comma-separated strings for the callback and closes;
 * in single mode a tap confirms at once.
 */
package com.brirevia.teacher.app.dialog;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.adapter.ChooseClassAdapter;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.bean.AttendanceClassListBean;
import com.brirevia.teacher.app.bean.HomeWorkClassBean;
import com.brirevia.teacher.app.bean.HomeWorkClassSecitonBean;
import com.brirevia.teacher.app.constants.ClassListType;
import com.sprite.app.common.ui.dialog.BaseDialog;
import com.sprite.app.common.ui.dialog.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择班级弹窗
 */
@SuppressLint("ValidFragment")
public class ChooseClassDialog extends BaseDialog {
    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // Runs when the dialog's view is built; the adapter is created in the constructor and kept
        // in a field, so rows loaded during an earlier showing of this instance are still in it
        // when the grid is rebuilt.
        recyclerViewClassList = (RecyclerView) holder.getView(R.id.recyclerViewClassList);
        selectAllText = (TextView) holder.getView(R.id.selectAllText);
        okLayout = (ViewGroup) holder.getView(R.id.okLayout);
        lineView = holder.getView(R.id.lineView);
        closeLayout = (ViewGroup) holder.getView(R.id.closeLayout);

        recyclerViewClassList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerViewClassList.setAdapter(adapter);

        initListener();

        // In single mode the header label becomes a plain title with no tick icon and no click
        // action, and the OK button and its divider are hidden because a tap on a class confirms
        // straight away.
        if (isSingle) {
            selectAllText.setText("选择");
            selectAllText.setOnClickListener(null);
            selectAllText.setCompoundDrawables(null, null, null, null);
            okLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            selectAllText.setText("全选");
            okLayout.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }
    }

    RecyclerView recyclerViewClassList;
    TextView selectAllText;
    ViewGroup okLayout;
    ViewGroup closeLayout;
    View lineView;

    FragmentManager manager;
    private ChooseClassAdapter adapter;

    public void setClassListType(ClassListType classListType) {
        this.classListType = classListType;
    }

    ClassListType classListType = ClassListType.none;

    /**
     * The FragmentManager is kept for show(); the adapter is constructed with null data, so
     * nothing is loaded until the first show() fetches.
     */
    public ChooseClassDialog(boolean isSingle, FragmentManager manager) {
        this.isSingle = isSingle;
        this.manager = manager;
        this.adapter = new ChooseClassAdapter(R.layout.item_choose_class_content, R.layout.item_choose_class_head, null);
        setShowBottom(true);
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /**
     * When true, every show() fetches the list again even if the grid already has rows.
     */
    Boolean forceUpdate = false;

    /**
     * Number of classes in the last response, not counting header rows; e.g. 5 classes across 2
     * grades gives 5, not the 7 rows, so it can be compared directly with selectedMap.size().
     */
    int classCount;
    //班级列表的请求，关闭时取消
    Disposable classListRequest;
    @SuppressLint("CheckResult")
    private void getClassList() {
        // The request type comes from classListType, so setClassListType must be called before
        // show() for it to affect the fetch.
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("sort", "class")
                .put("type", classListType.getType())
                .params();
        // Results are observed on the main thread because the consumer replaces adapter data and
        // touches views; the Disposable is kept so onDestroyView can cancel it.
        classListRequest = Api.getDataService().getClassList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<List<AttendanceClassListBean>>>() {
                    @Override
                    public void accept(BaseBean<List<AttendanceClassListBean>> attendanceClassListBeans) throws Exception {
                        if (attendanceClassListBeans == null || attendanceClassListBeans.getData() == null) {
                            return;
                        }
                        // Grouping follows the server's order: for grades A, A, B the rows become
                        // header A, class, class, header B, class, and a grade that reappears
                        // after another gets a second header.
                        String gradeName = "";
                        List<HomeWorkClassSecitonBean> newData = new ArrayList<>();
                        for (AttendanceClassListBean data : attendanceClassListBeans.getData()) {
                            // 年级变化时插入分组头
                            if (!gradeName.equals(data.getGrade_name())) {
                                newData.add(new HomeWorkClassSecitonBean(true, data.getGrade_name()));
                                gradeName = data.getGrade_name();
                            }
                            HomeWorkClassBean.DataBean bean = new HomeWorkClassBean.DataBean();
                            bean.setId(data.getId());
                            bean.setGrade_name(data.getGrade_name());
                            bean.setClass_name(data.getClass_name());
                            bean.shortName = data.shortName;
                            HomeWorkClassSecitonBean sectionData = new HomeWorkClassSecitonBean(false, "");
                            sectionData.setHomeWorkBeanData(bean);
                            newData.add(sectionData);
                        }
                        classCount = attendanceClassListBeans.getData().size();
                        adapter.setNewData(newData);
                        // The beans just built are new objects that carry none of the selection
                        // passed to show(), so the marks are re-applied from selectedMap.
                        setDefaultSelected();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed request leaves the list as it is.
                    }
                });
    }

    /**
     * A class list that answers after the dialog closed is dropped: the dialog has no context left
     * to draw it with, and the next show asks again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (classListRequest != null) {
            classListRequest.dispose();
        }
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_class_list;
    }

    /**
     * 回调接口
     */
    public interface ChooseClassCallback {
        /**
         * 选中回调
         *
         * @param names     选中的班级
         * @param nameText  选中班级的字符串显示
         * @param idsString 选中班级的ID
         */
        void onSelected(List<HomeWorkClassBean.DataBean> names, String nameText, String idsString);
    }

    /**
     * Wires item taps, select-all, close and OK; the views must already be found, so it is called
     * from convertView after the getView calls.
     */
    private void initListener() {

        adapter.setOnItemClickListener((adapter, view, position) -> {
            HomeWorkClassSecitonBean item = this.adapter.getItem(position);
            // Header rows carry no class bean, so taps on them are ignored.
            if (item!= null && item.isHeader){
                return;
            }
            List<HomeWorkClassSecitonBean> data = this.adapter.getData();
            HomeWorkClassBean.DataBean dataBean = data.get(position).getHomeWorkBeanData();
            // The flag and the map change together; the map is keyed by getKey(), so a bean passed
            // in through show() and the bean in the grid for the same class share one entry.
            if (dataBean.isSelected()) {
                dataBean.setSelected(false);
                selectedMap.remove(dataBean.getKey());
            } else {
                dataBean.setSelected(true);
                selectedMap.put(dataBean.getKey(), dataBean);
            }

            data.get(position).setHomeWorkBeanData(dataBean);
            this.adapter.setNewData(data);
            // E.g. with classCount 5, selecting the fifth class makes the map size 5, sets
            // isSelectedAll and swaps the icon to the checked drawable.
            isSelectedAll = (selectedMap.size() == classCount ? true : false);
            resetSelectAll();
            // In single mode whatever the map held, including the preset from show(), is replaced
            // by this one class and confirmed immediately.
            if (isSingle) {
                selectedMap.clear();
                selectedMap.put(dataBean.getKey(), dataBean);
                onOk();
            }
        });

        selectAllText.setOnClickListener(view -> {
            // Flips the current state: a partial selection becomes all selected, and a full
            // selection becomes none.
            isSelectedAll = !isSelectedAll;
            resetSelectAll();
            // The map is rebuilt from the class rows, so after selecting all it holds exactly the
            // rows shown, and after clearing it stays empty.
            selectedMap.clear();
            for (HomeWorkClassSecitonBean d : adapter.getData()) {
                if (d.isHeader) {
                    continue;
                }
                d.getHomeWorkBeanData().setSelected(isSelectedAll);
                if (isSelectedAll) {
                    selectedMap.put(d.getHomeWorkBeanData().getKey(), d.getHomeWorkBeanData());
                }
            }
            adapter.notifyDataSetChanged();
        });

        closeLayout.setOnClickListener(view -> dismiss());

        okLayout.setOnClickListener(view -> onOk());
    }

    /**
     * Each entry adds a leading comma that is stripped at the end: grade "G1" class "C1" id 3 plus
     * "G2" "C2" id 7 give names "G1C1,G2C2" and ids "3,7". Order follows HashMap iteration, not
     * grid order. An empty selection yields an empty list and empty strings. The dialog closes
     * even without a callback.
     */
    private void onOk() {
        if (chooseClassCallback != null) {
            List<HomeWorkClassBean.DataBean> list = new ArrayList<>();
            String clssesName = "";
            String idsStr = "";
            for (HomeWorkClassBean.DataBean dataBean : selectedMap.values()) {
                list.add(dataBean);
                clssesName += ("," + dataBean.getGrade_name() + dataBean.getClass_name());
                idsStr += ("," + dataBean.getId());
            }
            if (clssesName.startsWith(",")) {
                clssesName = clssesName.substring(1);
            }
            if (idsStr.startsWith(",")) {
                idsStr = idsStr.substring(1);
            }
            chooseClassCallback.onSelected(list, clssesName, idsStr);
        }
        dismiss();
    }

    public void setChooseClassCallback(ChooseClassCallback chooseClassCallback) {
        this.chooseClassCallback = chooseClassCallback;
    }

    ChooseClassCallback chooseClassCallback;

    /**
     * Current selection keyed by bean key; onOk reads only this map, and show() clears and refills
     * it each time.
     */
    HashMap<String, HomeWorkClassBean.DataBean> selectedMap = new HashMap<>();
    Boolean isSelectedAll = false;
    boolean isSingle;

    private void resetSelectAll() {
        // Posted to the main looper, so the icon reflects isSelectedAll as it stands when the
        // runnable runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Drawable d;
                if (isSelectedAll) {
                    d = getResources().getDrawable(R.drawable.check);
                } else {
                    d = getResources().getDrawable(R.drawable.uncheck);
                }
                // setCompoundDrawables uses the drawable's bounds as they are, so they are set to
                // its minimum size first; the icon sits to the right of the label and is left out
                // in single mode.
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                selectAllText.setCompoundDrawables(null, null, isSingle ? null : d, null);
            }
        });
    }

    /**
     * Each show uses the current time as its tag, so repeated shows get distinct tags. A null list
     * means nothing is preselected.
     */
    public BaseDialog show(List<HomeWorkClassBean.DataBean> selectedDatas) {
        super.show(manager, String.valueOf(System.currentTimeMillis()));
        selectedMap.clear();
        if (selectedDatas != null) {
            for (HomeWorkClassBean.DataBean data : selectedDatas) {
                selectedMap.put(data.getKey(), data);
            }
        }
        // Fetches only when forced or when the adapter is empty; otherwise the loaded rows are
        // reused and just re-marked.
        if (forceUpdate || adapter.getItemCount() == 0) {
            getClassList();
        } else {
            setDefaultSelected();
        }
        return this;
    }

    /**
     * Marks every class row by whether its key is in selectedMap and recomputes isSelectedAll from
     * the map size and classCount.
     */
    private void setDefaultSelected() {
        for (HomeWorkClassSecitonBean d : adapter.getData()) {
            if (d.isHeader) {
                continue;
            }
            if (selectedMap.get(d.getHomeWorkBeanData().getKey()) != null) {
                d.getHomeWorkBeanData().setSelected(true);
            } else {
                d.getHomeWorkBeanData().setSelected(false);
            }
        }
        isSelectedAll = (selectedMap.size() == classCount ? true : false);
        resetSelectAll();
        adapter.notifyDataSetChanged();
        // GridLayoutManager extends LinearLayoutManager, so the cast holds for the manager set in
        // convertView; both calls bring the grid back to its first row.
        recyclerViewClassList.scrollToPosition(0);
        ((LinearLayoutManager) recyclerViewClassList.getLayoutManager()).scrollToPositionWithOffset(0, 0);
    }
}
