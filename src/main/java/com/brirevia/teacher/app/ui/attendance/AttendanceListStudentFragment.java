/*
 * Shows one class's student attendance list, refreshes it by pull-down or by keyword, and opens a
 * student's detail screen when a row's child view is tapped. initView creates the view model,
 * binds it, gives it the class id and attaches the adapter. initListener then wires row taps,
 * pull-to-refresh and an observer on the model's class detail data, and it reads the adapter and
 * model that initView creates. Each refresh or loadData call starts again at page one. The
 * observer fills the list, stores the class name for later taps, updates the count text and ends
 * the refresh spinner.
 */
package com.brirevia.teacher.app.ui.attendance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AttendanceDetailListAdapter;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.bean.AttendanceDetailListBean;
import com.brirevia.teacher.app.databinding.FragmentAttendanceListStudentLayoutBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The lint rule warns of the constructor with an argument. classId also goes into the arguments
 * Bundle, from which a fragment the system re-creates reads it.
 */
@SuppressLint("ValidFragment")
public class AttendanceListStudentFragment extends BaseFragment<FragmentAttendanceListStudentLayoutBinding> {
    /**
     * Built directly in initView, so each new view of this fragment gets a fresh model with page
     * back at 1.
     */
    AttendanceListViewModel model;
    String classId;
    AttendanceDetailListAdapter attendanceDetailListAdapter;
    /**
     * Set only by a successful response; before the first one it is null, and the detail screen
     * receives a null class name.
     */
    String className ;
    public AttendanceListStudentFragment() {
    }

    public AttendanceListStudentFragment(String classId) {
        this.classId = classId;
        Bundle args = new Bundle();
        args.putString("classId", classId);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs an arguments bundle: an instance made with the no-argument constructor and no
        // setArguments call has none here.
        classId = getArguments().getString("classId");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_attendance_list_student_layout;
    }

    @Override
    protected void initListener() {
        super.initListener();
        attendanceDetailListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                attendanceDetailListAdapter.getItem(position);
                // Checks for a non-empty list before indexing; the cast expects every item to be a
                // StudentBean.
                if(null!=adapter&&adapter.getData().size()>0){
                    AttendanceDetailListBean.StudentBean studentBean=(AttendanceDetailListBean.StudentBean)(adapter.getData().get(position));
                    Intent intent=new Intent(getActivity(),AttendanceStudentDetailNewActivity.class);
                    // Appending "" makes each extra a String; a null field becomes the text
                    // "null".
                    intent.putExtra("s_num",studentBean.getS_number()+"");
                    intent.putExtra("s_name",studentBean.getNickname()+"");
                    intent.putExtra("s_className",className);
                    intent.putExtra("avatarUrl",studentBean.getAvatar()+"");
                    startActivity(intent);
                }
            }
        });
        binding.srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull restarts at page one; the data observer below ends the refresh animation.
                model.firstPageStuList();
            }
        });


        model.classDetailData.observe(this,bean -> {
            if(bean != null && bean.isSuccess()){
                // Page one replaces the rows and later pages append: page 1 with 3 students, then
                // page 2 with 2, leaves 5 rows.
                if (model.page.get()==1) {
                    attendanceDetailListAdapter.setNewData(bean.getData().getStudent());
                } else {
                    attendanceDetailListAdapter.addData(bean.getData().getStudent());
                }
                // Any exception is swallowed. A host activity of another type, or a response
                // without extend or t_info, leaves className at its earlier value, while the list
                // update above still stands.
                try{
                    ((AttendanceListActivity)getActivity()).showClassInfoByTeacherBean(bean);
                    // A teacher list uses the nickname. Otherwise grade and class names are joined
                    // with no separator, so "Grade 3" and "Class 2" give "Grade 3Class 2".
                    if(bean.extend.t_info.is_teacher_list == 1){
                        className = bean.extend.t_info.nickname;
                    }else{
                        className = bean.extend.t_info.grade_name+bean.extend.t_info.class_name;
                    }
                }catch(Exception e){
                }

            }
            // Runs for failed or null responses too, so the count and spinner always settle; 5
            // items shows "5人".
            binding.tvCount.setText(String.format("%d人",attendanceDetailListAdapter.getItemCount()));
            binding.srlFresh.finishRefresh();
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        model = new AttendanceListViewModel();
        binding.setViewModel(model);
        model.classId.set(classId);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(attendanceDetailListAdapter = new AttendanceDetailListAdapter(R.layout.item_attendance_detail_layout));
    }

    /**
     * Sets a new keyword and reloads from page one. classId is set again before the request so the
     * query always names this fragment's class.
     */
    public void loadData(String keycode){
        model.keycode.set(keycode);
        model.classId.set(classId);
        model.firstPageStuList();
    }

    /**
     * Sends no request itself; loading starts from loadData or a pull-to-refresh.
     */
    @Override
    protected void requestData() {
        super.requestData();
    }
}
