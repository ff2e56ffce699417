/*
 * Shows one class's attendance records as a paged, sectioned list, where each record becomes a
 * header section followed by one section for each of its entries. The fragment owns its own view
 * model. The activity calls loadData with its current filters, which are copied in before page one
 * is requested, while pull-to-refresh asks for the first page and load-more asks for the next. One
 * observer of responseLiveData replaces or appends rows depending on the page number, steps the
 * page back after a failed later page, and passes each successful response to the host activity
 * for its header.
 */
package com.brirevia.teacher.app.ui.attendance;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AttendanceListAdapter;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.bean.ClassAtteListBaseBean;
import com.brirevia.teacher.app.bean.ClassAtteListBean;
import com.brirevia.teacher.app.databinding.FragmentAttendanceListLayoutBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sprite.app.common.ui.Common;
import com.sprite.app.common.ui.photopreview.PhotoPreviewUtils;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

/**
 * 考勤记录列表
 */
@SuppressLint("ValidFragment")
public class AttendanceListFragment extends BaseFragment<FragmentAttendanceListLayoutBinding> {

    /**
     * A separate model instance, not the activity's, so each class page keeps its own paging and
     * filters.
     */
    AttendanceListViewModel model;
    AttendanceListAdapter attendanceListAdapter;
    String classId;
    String gradeId;

    /**
     * Used when the system re-creates the fragment; the ids then come only from the arguments read
     * in onCreate.
     */
    public AttendanceListFragment() {
    }

    /**
     * The ids are kept here and copied into this fragment's own model in initView and loadData.
     * They also go into the arguments, from which a fragment the system re-creates reads them.
     */
    public AttendanceListFragment(String gradeId, String classId) {
        this.classId = classId;
        this.gradeId = gradeId;
        Bundle args = new Bundle();
        args.putString("gradeId", gradeId);
        args.putString("classId", classId);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the ids back from the arguments restores them after re-creation, when the fields
        // set by the two-argument constructor are gone.
        classId = getArguments().getString("classId");
        gradeId = getArguments().getString("gradeId");
    }

    /**
     * Flattens the records into one list: two records with 3 and 1 entries give 6 sections,
     * ordered header, 3 entries, header, 1 entry.
     */
    private List<AttendanceListAdapter.AttendanceListSection> convertData(List<ClassAtteListBean> userList) {
        List<AttendanceListAdapter.AttendanceListSection> sectionList = new ArrayList<>();
        for (ClassAtteListBean item : userList) {
            sectionList.add(new AttendanceListAdapter.AttendanceListSection(item));
            for (ClassAtteListBean.DataInfo dataInfo : item.data) {
                sectionList.add(new AttendanceListAdapter.AttendanceListSection(dataInfo));
            }
        }
        return sectionList;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_attendance_list_layout;
    }

    @Override
    protected void initListener() {
        super.initListener();

        // The tapped child uses the section's imgUrl: a non-blank URL opens the photo preview, and
        // a blank one shows a toast.
        attendanceListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AttendanceListAdapter.AttendanceListSection attendanceListSection = attendanceListAdapter.getItem(position);
                if (!StringUtil.isBlank(attendanceListSection.t.imgUrl)) {
                    PhotoPreviewUtils.show(getActivity(), attendanceListSection.t.imgUrl);
                } else {
                    Common.showToast("没有图片");
                }
            }
        });


        binding.srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                model.firstPage();
            }
        });

        // Load-more asks the model for the next page, and the observer below appends whatever
        // arrives.
        attendanceListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                model.nextPage();
            }
        }, binding.recyclerView);
        // Keeps load-more from firing when the first page does not fill the screen.
        attendanceListAdapter.disableLoadMoreIfNotFullPage(binding.recyclerView);


        model.responseLiveData.observe(this, new Observer<ClassAtteListBaseBean<List<ClassAtteListBean>>>() {
            @Override
            public void onChanged(@Nullable ClassAtteListBaseBean<List<ClassAtteListBean>> response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        // Page 1 replaces the list, covering refresh and a new filter; any later
                        // page, such as 3, is appended.
                        if (model.page.get() == 1) {
                            attendanceListAdapter.setNewData(convertData(response.getData()));
                        } else {
                            attendanceListAdapter.addData(convertData(response.getData()));
                        }

                        // The header update goes through the host activity; if the host is another
                        // type, the cast fails and the exception is ignored.
                        try {
                            ((AttendanceListActivity) getActivity()).showClassInfoByClassAttendanceResponse(response);
                        } catch (Exception e) {

                        }

                        // Load-more stays on while pages return rows; the first empty page turns
                        // it off.
                        attendanceListAdapter.setEnableLoadMore(response.getData().size() == 0 ? false : true);
                    }
                }
                // A null or failed response for a page above 1 steps the page back by one, so that
                // page again names the last page that loaded, for example 3 back to 2.
                if ((response == null || !response.isSuccess()) && model.page.get() > 1) {
                    model.page.set(model.page.get() - 1);
                }
                // Both the refresh and load-more indicators are stopped after every response,
                // whether it succeeded or failed.
                binding.srlFresh.finishRefresh();
                attendanceListAdapter.loadMoreComplete();
            }
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        model = new AttendanceListViewModel();
        binding.setViewModel(model);
        model.classId.set(classId);
        model.gradeId.set(gradeId);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // initListener registers on this adapter, so it relies on initView having run first.
        binding.recyclerView.setAdapter(attendanceListAdapter = new AttendanceListAdapter());
    }

    /**
     * Resets all filters and the class id on this fragment's model, then restarts from page one.
     */
    public void loadData(String keyCode, int type, int isDistinct) {
        model.keycode.set(keyCode);
        model.type.set(type);
        model.isDistinct.set(isDistinct);
        model.classId.set(classId);
        model.firstPage();
    }

    /**
     * Nothing is fetched here; the first page waits for the activity to call loadData.
     */
    @Override
    protected void requestData() {
        super.requestData();

    }
}
