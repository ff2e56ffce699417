/*
 * Hosts two class-timetable tabs, one holding MyClassTableFragment and the other
 * OtherClassTableFragment, switched by two header views. initView builds the view model, the
 * listeners and the class-list observer, then clicks the first tab and requests the class list.
 * Each tab click updates the selected look, swaps fragments by hide/show in one transaction and
 * records the tab in currentId. currentId also decides whether a freshly loaded class list opens
 * the picker dialog or just seeds the first class as the default. The picker dialog reuses one
 * sectioned adapter, and picking a class passes its id to the other-table fragment.
 */
package com.brirevia.teacher.app.ui.classtable;

import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.ChooseClassAdapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.AttendanceClassListBean;
import com.brirevia.teacher.app.bean.HomeWorkClassBean;
import com.brirevia.teacher.app.bean.HomeWorkClassSecitonBean;
import com.brirevia.teacher.app.databinding.ActivityClassTableBinding;
import com.brirevia.teacher.app.fragment.MainFragment;
import com.brirevia.teacher.app.utils.Preferences;
import com.sprite.app.common.ui.dialog.BaseDialog;
import com.sprite.app.common.ui.dialog.CustomDialog;
import com.sprite.app.common.ui.dialog.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 *  类课表
 */
public class ClassTableActivity extends BaseActivity<ActivityClassTableBinding> implements View.OnClickListener {

    /**
     * Cached tab fragments; each stays null until it is found by tag in the fragment manager or
     * created on its first show.
     */
    private MyClassTableFragment myClassTableFragment;
    private OtherClassTableFragment otherClassTableFragment;

    private FragmentTransaction fTransaction;
    private FragmentManager fManager;
    ClassTableViewMode model;

    /**
     * Id of the tab view last handled by onClick; it starts at 0, so the first click on either tab
     * is never ignored.
     */
    private int currentId=0;

    private ChooseClassAdapter adapter;
    BaseDialog dialog;
    /**
     * Id and short name of the chosen class; set from the first loaded class or from a picker tap,
     * and read by selectClassTable and setDefaultSelect.
     */
    String selectedClassId;
    String selectedClassName;

    private void changeFragment(int id) {
        // Looks fragments up by tag before creating any, so fragments the manager already holds
        // are reused instead of being added a second time.
        if (myClassTableFragment == null) {
            myClassTableFragment = (MyClassTableFragment) getSupportFragmentManager().findFragmentByTag("my_class_table");
        }
        if (otherClassTableFragment == null) {
            otherClassTableFragment = (OtherClassTableFragment) getSupportFragmentManager().findFragmentByTag("other_class_table");
        }
        // Both existing fragments are hidden first, then only the requested one is shown or added
        // into fl_class_table under its tag; an id matching neither tab commits a transaction that
        // only hides.
        fTransaction = getSupportFragmentManager().beginTransaction();
        hideFragment(fTransaction);
        if (id == R.id.tv_my_class_table) {
            if (myClassTableFragment != null) {
                fTransaction.show(myClassTableFragment);
            } else {
                myClassTableFragment = new MyClassTableFragment();
                fTransaction.add(R.id.fl_class_table, myClassTableFragment, "my_class_table");
            }
        } else if (id == R.id.tv_other_class_table) {
            if (otherClassTableFragment != null) {
                fTransaction.show(otherClassTableFragment);
            } else {
                otherClassTableFragment = new OtherClassTableFragment();
                fTransaction.add(R.id.fl_class_table, otherClassTableFragment, "other_class_table");
            }
        }
        fTransaction.commit();
    }

    /**
     * Clears both tabs' selected state, then sets it on the tab matching id, so one tab looks
     * selected for either tab id and none for any other id.
     */
    private void changeSelect(int id) {
        binding.tvMyClassTable.setSelected(false);
        binding.tvOtherClassTable.setSelected(false);
        switch (id) {
            case R.id.tv_my_class_table:
                binding.tvMyClassTable.setSelected(true);
                break;
            case R.id.tv_other_class_table:
                binding.tvOtherClassTable.setSelected(true);
                break;
            default:
                break;
        }
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (myClassTableFragment != null) {
            transaction.hide(myClassTableFragment);
        }
        if (otherClassTableFragment != null) {
            transaction.hide(otherClassTableFragment);
        }
    }

    private void initFragment() {
        model= ViewModelProviders.of(this).get(ClassTableViewMode.class);
        fManager = getSupportFragmentManager();
        binding.tvOtherClassTable.setOnClickListener(this);
        binding.tvMyClassTable.setOnClickListener(this);
        // The guidance overlay appears only while the stored flag is false; the flag is written at
        // once, so the overlay shows on the first launch only, whether or not the user taps it
        // away.
        if (!Preferences.getBoolean("guidance", false)) {
            binding.guidance.setVisibility(View.VISIBLE);
            Preferences.saveBoolean("guidance",true);
        }

        adapter=new ChooseClassAdapter(R.layout.item_choose_class_content,R.layout.item_choose_class_head,null);
        // Header rows are skipped; for a class row the id and short name are stored, the label and
        // the other-table fragment are updated, and the picker is closed.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            HomeWorkClassSecitonBean item = this.adapter.getItem(position);
            if(item!=null) {
                if(item.isHeader) {
                    return;
                }
            }
            HomeWorkClassSecitonBean bean = this.adapter.getData().get(position);
            HomeWorkClassBean.DataBean dataBean = bean.getHomeWorkBeanData();
            selectedClassId = String.valueOf(dataBean.getId());
            selectedClassName = dataBean.shortName;
            selectClassTable();
            if(dialog!=null) {
                dialog.dismiss();
            }
        });

        binding.guidance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.guidance.setVisibility(View.GONE);
            }
        });
        binding.selectClassLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Switches to the other-table tab first, so currentId already points at it when
                // the class list arrives and the observer opens the picker.
                binding.tvOtherClassTable.callOnClick();

                if(adapter!=null&&adapter.getItemCount()>0) {
                    showSelectClassDialog();
                }else {
                    showLoading("");
                    model.getClassList();
                }

            }
        });
        // Rebuilds the picker's sectioned list: a header row is inserted each time the grade name
        // differs from the previous entry, so grades A, A, B yield header A, A, A, header B, B,
        // and a grade that reappears later gets a second header.
        model.classList.observe(this, beans -> {
            dismissLoading();
            if(beans !=null&& beans.getData()!=null) {
                List<HomeWorkClassSecitonBean> sectionBeanList=new ArrayList<>();
                String category="";
                for(AttendanceClassListBean bean:beans.getData()) {
                    if(!category.equals(bean.getGrade_name())) {
                        sectionBeanList.add(new HomeWorkClassSecitonBean(true,bean.getGrade_name()));
                        category=bean.getGrade_name();
                    }
                    HomeWorkClassBean.DataBean dataBean=new HomeWorkClassBean.DataBean();
                    dataBean.setId(bean.getId());
                    dataBean.setGrade_name(bean.getGrade_name());
                    dataBean.setClass_name(bean.getClass_name());
                    dataBean.shortName=bean.shortName;
                    HomeWorkClassSecitonBean sectionBean=new HomeWorkClassSecitonBean(false,"");
                    sectionBean.setHomeWorkBeanData(dataBean);
                    sectionBeanList.add(sectionBean);
                }
                adapter.setNewData(sectionBeanList);
                // On the other-table tab the list was requested in order to open the picker;
                // otherwise the first class becomes the default selection and its name is shown,
                // without loading its table yet.
                if(currentId==R.id.tv_other_class_table) {
                    showSelectClassDialog();
                } else {
                    if(beans.getData().size()>0) {
                        AttendanceClassListBean dataBean=beans.getData().get(0);
                        selectedClassId=String.valueOf(dataBean.getId());
                        selectedClassName=dataBean.shortName;
                        binding.classNameText.setText(selectedClassName);
                    }
                }
            }
        });

        // Selecting the first tab before the first request sets currentId, so the first list
        // response seeds a default class rather than opening the picker.
        binding.tvMyClassTable.callOnClick();
        showLoading("");
        model.getClassList();

        binding.topBar.setCenterText(MainFragment.moduleName());

    }

    /**
     * The label is always updated, but the table is only loaded when the other-table fragment
     * exists; before that tab is first opened the id is only remembered.
     */
    private void selectClassTable() {
        binding.classNameText.setText(selectedClassName);
        if(otherClassTableFragment !=null) {
            otherClassTableFragment.loadClassTable(selectedClassId);
        }
    }

    /**
     * Marks only the row whose id equals selectedClassId as selected and clears all others; with
     * no class chosen every row is cleared.
     */
    private void setDefaultSelect(){
        for(HomeWorkClassSecitonBean secitonBean:adapter.getData()) {
            if(!secitonBean.isHeader) {
                HomeWorkClassBean.DataBean dataBean = secitonBean.getHomeWorkBeanData();
                dataBean.setSelected(selectedClassId != null && selectedClassId.equals(String.valueOf(dataBean.getId())));
            }
        }
    }

    /**
     * The same adapter instance is handed to each new dialog, so its data and selection marks
     * carry over between openings; the dialog is shown from the bottom with a three-column grid.
     */
    private void showSelectClassDialog() {
        setDefaultSelect();
        adapter.notifyDataSetChanged();
        dialog=CustomDialog.newInstance(R.layout.dialog_class_list)
                .setConvertListener(new CustomDialog.ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseDialog dialog) {
                        RecyclerView recyclerView = holder.getView(R.id.recyclerViewClassList);
                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
                        recyclerView.setAdapter(adapter);

                        holder.getView(R.id.closeLayout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                }).setShowBottom(true).show(getActivity().getSupportFragmentManager());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_class_table;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initFragment();
    }

    @Override
    public boolean requestPermissions() {
        return true;
    }
    @Override
    public void onClick(View v) {
        // Repeated clicks on the current tab do nothing.
        if (v.getId() != currentId) {
            changeSelect(v.getId());
            changeFragment(v.getId());
            currentId = v.getId();
            if (R.id.tv_other_class_table==v.getId()) {
                // commit() only schedules the transaction, so loading the chosen class is deferred
                // by 50 ms to run after the switch, using whatever id is selected at that moment.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        selectClassTable();
                    }
                },50);
            }
        }
    }
}
