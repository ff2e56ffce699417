/*
 * Bottom-sheet dialog for picking one class or several from a server list grouped under grade
 * headers. show() seeds selectedMap from the caller's classes. It then either requests the list,
 * on first use or when forceUpdate is set, or reapplies the selection to the rows the adapter
 * already holds. Row taps and the select-all text keep selectedMap, each row's selected flag and
 * isSelectedAll in step. onOk joins the chosen names and ids for the callback and dismisses. In
 * single mode a row tap replaces the selection and confirms at once.
 */
package com.brirevia.teacher.app.ui;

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
import com.brirevia.teacher.app.bean.HomeWorkClassBean.DataBean;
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
 * The dialog is built through a constructor with arguments, so the lint check on fragment
 * constructors is suppressed.
 */
@SuppressLint("ValidFragment")
public class ChooseClassDialog extends BaseDialog {
    //选择班级的回调
    public interface ChooseClassCallback {
        /**
         * names and ids are comma-joined in selectedMap's HashMap iteration order, not in list
         * order.
         */
        void onSelected(List<DataBean> selectedBeans, String names, String ids);
    }

    ChooseClassCallback chooseClassCallback;
    //是否强制更新 当数据没有更新的时候 不通过接口刷新
    Boolean forceUpdate = false;
    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
    RecyclerView recyclerViewClassList;

    private ChooseClassAdapter adapter;
    TextView selectAllText;
    ViewGroup okLayout;
    View lineView;
    ViewGroup closeLayout;

    //当前班级的获取类型
    ClassListType classListType = ClassListType.none;
    //单选班级还是多选班级
    boolean isSingle;
    //当前所选择的班级
    HashMap<String, DataBean> selectedMap = new HashMap<>();
    //当前是否已经全选了
    Boolean isSelectedAll = false;

    //当前班级总数
    int classCount;
    //班级列表的请求，关闭时取消
    Disposable classListRequest;

    //显示当前dialog的FragmentManager
    FragmentManager manager;

    /**
     * The adapter is created once with no data, so its rows outlive each dismiss of this instance;
     * show() relies on that to skip a new request.
     */
    public ChooseClassDialog(boolean isSingle, FragmentManager manager) {
        this.isSingle = isSingle;
        this.manager = manager;
        adapter = new ChooseClassAdapter(R.layout.item_choose_class_content, R.layout.item_choose_class_head, null);

        setShowBottom(true);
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

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        recyclerViewClassList = holder.getView(R.id.recyclerViewClassList);
        selectAllText = holder.getView(R.id.selectAllText);
        okLayout = holder.getView(R.id.okLayout);
        lineView = holder.getView(R.id.lineView);
        closeLayout = holder.getView(R.id.closeLayout);
        recyclerViewClassList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerViewClassList.setAdapter(adapter);

        // The listeners are installed before the single-mode branch, which then clears the
        // select-all listener; reversing this order would leave select-all active in single mode.
        initListener();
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

    @SuppressLint("CheckResult")
    private void getClassList() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("sort", "class")
                .put("type", classListType.getType())
                .params();
        classListRequest = Api.getDataService().getClassList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean<List<AttendanceClassListBean>>>() {
            @Override
            public void accept(BaseBean<List<AttendanceClassListBean>> baseBean) throws Exception {
                if (baseBean != null && baseBean.getData() != null) {
                    List<HomeWorkClassSecitonBean> list = new ArrayList<>();
                    // A header row is added whenever the grade name differs from the previous
                    // item's, so grades are expected to arrive grouped; grades A, A, B give header
                    // A, two rows, header B, one row.
                    String tempRgGradeName = "";
                    for (AttendanceClassListBean item : baseBean.getData()) {
                        if (!tempRgGradeName.equals(item.getGrade_name())) {
                            tempRgGradeName = item.getGrade_name();
                            list.add(new HomeWorkClassSecitonBean(true, item.getGrade_name()));
                        }

                        DataBean dataBean = new DataBean();
                        dataBean.setId(item.getId());
                        dataBean.setGrade_name(item.getGrade_name());
                        dataBean.setClass_name(item.getClass_name());
                        dataBean.shortName = item.shortName;
                        HomeWorkClassSecitonBean secitonBean = new HomeWorkClassSecitonBean(false, "");
                        secitonBean.setHomeWorkBeanData(dataBean);
                        list.add(secitonBean);
                    }
                    // classCount counts class rows only, not headers; comparing it with
                    // selectedMap's size decides the select-all state.
                    classCount = baseBean.getData().size();
                    adapter.setNewData(list);
                    // Reapplies the caller's selection to the freshly built rows.
                    setDefaultSelected();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // A failed request leaves the list and selection as they are.
            }
        });
    }

    private void initListener() {
        selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isSelectedAll = !isSelectedAll;
                resetSelectAll();
                // The map is cleared and then refilled only when selecting all, so a deselect-all
                // leaves it empty.
                selectedMap.clear();
                for (HomeWorkClassSecitonBean item : adapter.getData()) {
                    // Header rows carry no class data, so they are skipped.
                    if (!item.isHeader) {
                        item.getHomeWorkBeanData().setSelected(isSelectedAll);
                        if (isSelectedAll) {
                            selectedMap.put(item.getHomeWorkBeanData().getKey(), item.getHomeWorkBeanData());
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        okLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOk();
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            HomeWorkClassSecitonBean item = ChooseClassDialog.this.adapter.getItem(position);
            // Taps on grade headers do nothing.
            if (item != null && item.isHeader) {
                return;
            }
            List<HomeWorkClassSecitonBean> beanList = ChooseClassDialog.this.adapter.getData();
            DataBean dataBean = beanList.get(position).getHomeWorkBeanData();
            if (dataBean.isSelected()) {
                dataBean.setSelected(false);
                selectedMap.remove(dataBean.getKey());
            } else {
                dataBean.setSelected(true);
                selectedMap.put(dataBean.getKey(), dataBean);
            }
            beanList.get(position).setHomeWorkBeanData(dataBean);
            // Resetting the same list redraws the rows with the toggled flag.
            ChooseClassDialog.this.adapter.setNewData(beanList);
            // For example, with 5 classes and the 5th one just selected, the size reaches 5 and
            // the icon switches to checked.
            if (selectedMap.size() == classCount) {
                isSelectedAll = true;
            } else {
                isSelectedAll = false;
            }
            resetSelectAll();
            // In single mode only the tapped class is sent to the callback, whatever else was in
            // the map, and the dialog closes.
            if (isSingle) {
                selectedMap.clear();
                selectedMap.put(dataBean.getKey(), dataBean);
                onOk();
            }
        });
    }

    private void onOk() {
        // With no callback set, the dialog only dismisses.
        if (chooseClassCallback != null) {
            List<DataBean> selectedList = new ArrayList<>();
            String names = "";
            String ids = "";
            for (DataBean selectd : selectedMap.values()) {
                selectedList.add(selectd);
                // Each entry adds a leading comma, so two classes build ",G1C1,G1C2"; the next
                // lines strip that first comma. An empty selection yields an empty list and two
                // empty strings.
                names += ("," + selectd.getGrade_name() + selectd.getClass_name());
                ids += ("," + selectd.getId());
            }
            names = names.startsWith(",") ? names.substring(1) : names;
            ids = ids.startsWith(",") ? ids.substring(1) : ids;
            chooseClassCallback.onSelected(selectedList, names, ids);
        }
        dismiss();
    }

    private void resetSelectAll() {
        // The icon update is posted to the main looper, so it runs on the UI thread after the
        // current work.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                     @Override
                                                     public void run() {
                                                         Drawable drawable = isSelectedAll ? getResources().getDrawable(R.drawable.check) : getResources().getDrawable(R.drawable.uncheck);
                                                         // setCompoundDrawables draws nothing without bounds,
                                                         // so they are set from the drawable's minimum size.
                                                         drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                                         // Single mode shows no icon even when every class is
                                                         // selected.
                                                         selectAllText.setCompoundDrawables(null, null, isSingle ? null : drawable, null);
                                                     }
                                                 }
        );
    }


    /**
     * Each class row's flag is rebuilt from selectedMap by key, so flags left over from an earlier
     * show are cleared. When there are no classes and nothing is selected, 0 equals 0 and the
     * dialog counts as all selected.
     */
    private void setDefaultSelected() {
        for (HomeWorkClassSecitonBean item : adapter.getData()) {
            if (!item.isHeader) {
                HomeWorkClassBean.DataBean selectedBean = selectedMap.get(item.getHomeWorkBeanData().getKey());
                if (selectedBean != null) {
                    item.getHomeWorkBeanData().setSelected(true);
                } else {
                    item.getHomeWorkBeanData().setSelected(false);
                }

            }
        }
        if (selectedMap.size() == classCount) {
            isSelectedAll = true;
        } else {
            isSelectedAll = false;
        }
        resetSelectAll();
        adapter.notifyDataSetChanged();
        recyclerViewClassList.scrollToPosition(0);
        // The grid manager is a LinearLayoutManager subclass, so this cast holds; offset 0 puts
        // the first row flush with the top.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerViewClassList.getLayoutManager();
        manager.scrollToPositionWithOffset(0, 0);

    }

    public void setChooseClassCallback(ChooseClassCallback chooseClassCallback) {
        this.chooseClassCallback = chooseClassCallback;
    }

    public void setClassListType(ClassListType classListType) {
        this.classListType = classListType;
    }

    public BaseDialog show(List<DataBean> selectedList) {
        // A time-based tag gives each show its own fragment tag. The map is then replaced by the
        // caller's classes, and for duplicate keys the last one wins.
        super.show(manager, String.valueOf(System.currentTimeMillis()));
        selectedMap.clear();
        if (selectedList != null) {
            for (DataBean item : selectedList) {
                selectedMap.put(item.getKey(), item);
            }
        }

        // Requests only when forced or when the adapter is still empty; otherwise the cached rows
        // are re-marked.
        if (forceUpdate || adapter.getItemCount() == 0) {
            getClassList();
        } else {
            setDefaultSelected();
        }

        return this;
    }
}
