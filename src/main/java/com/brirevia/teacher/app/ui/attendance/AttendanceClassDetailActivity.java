/*
 * Shows one class's student attendance list with pull-to-refresh and keyword search, taking the
 * class id from the launching intent. initView creates the view model and adapter. requestData
 * copies the class id into the model and loads page 1. The listeners set in initListener send
 * refresh and search back to the model's firstPage. Every reply reaches one observer, which
 * replaces the list on page 1, appends on later pages, fills the class and teacher header, updates
 * the head count and stops the refresh spinner. The keyword stays in the model's keycode field, so
 * a refresh keeps the last search.
 */
package com.brirevia.teacher.app.ui.attendance;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AttendanceDetailListAdapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.AttendanceDetailListBean;
import com.brirevia.teacher.app.databinding.ActivityAttendanceClassDetailLayoutBinding;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handongkeji.widget.ClearableEditText;
import com.nevermore.oceans.pagingload.PagingLoadHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class AttendanceClassDetailActivity extends BaseActivity<ActivityAttendanceClassDetailLayoutBinding> {
    private AttendanceClassDetailViewModel model;
    String classId = "";
    AttendanceDetailListAdapter attendanceDetailListAdapter;
    private PagingLoadHelper helper;

    @Override
    protected List<View> getKeepKeyboardViews(){
        // Supplies the search button as the only view in the list the base class asks for through
        // this hook.
        List<View> list = new ArrayList<>();
        list.add(binding.searchText);
        return list;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_attendance_class_detail_layout;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        // Null if the intent has no classId extra. requestData passes the value on to the model.
        classId = getIntent().getStringExtra("classId");
    }
    @Override
    protected void initListener() {
        super.initListener();
        // Uses the adapter and the model, so initView must already have created them.
        attendanceDetailListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        binding.srlFresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                model.firstPage();
            }
        });
        model.classDetailData.observe(this,bean -> {
            if(bean!=null&&bean.isSuccess()) {
                // Page 1 replaces the list, so a refresh or a new search starts over; later pages
                // are appended.
                if (model.page.get() == 1) {
                    attendanceDetailListAdapter.setNewData(bean.getData().getStudent());
                } else {
                    attendanceDetailListAdapter.addData(bean.getData().getStudent());
                }
                // A missing data or teacher object throws here and the error is ignored, so the
                // header keeps its earlier text.
                try{
                    AttendanceDetailListBean.TeacherBean teacher = bean.getData().getTeacher();
                    binding.classNameText.setText(teacher.getCname());
                    if (teacher.getNickname() != null && !"".equals(teacher.getNickname())) {
                        // When is_teacher_list equals 1 the nickname is shown alone; any other
                        // value puts the head-teacher label in front of it.
                        binding.nickNameText.setText(String.format("%s%s", teacher.getIs_teacher_list() == 1 ? "" : "班主任-", teacher.getNickname()));
                    }
                }catch (Exception e){

                }
            }
            // Runs for failed replies too, so the count matches the rows still on screen and the
            // refresh indicator always stops.
            binding.tvCount.setText(String.format("%d人",attendanceDetailListAdapter.getItemCount()));
            binding.srlFresh.finishRefresh();
        });
        binding.searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean isFocus) {
                // The search button is visible only while the search box has focus.
                binding.searchText.setVisibility(isFocus?View.VISIBLE:View.GONE);
            }
        });
        binding.searchEdit.setOnTextClearListener(new ClearableEditText.OnTextClearListener() {
            @Override
            public void onTextClear(ClearableEditText view) {
                // Clearing the box reloads with an empty keyword, which brings back the unfiltered
                // list.
                loadData();
            }
        });

        binding.searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // 监听软键盘的搜索键
        binding.searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                loadData();
                return true;
            }
            return false;
        });

    }


    /**
     * Copies the box text into the model before firstPage, so the request carries the keyword and
     * starts again at page 1.
     */
    private void loadData() {
        // 点击完搜索后，软键盘消失
        hideSoftKeyBoard();
        // * 加载搜索的出结果
        model.keycode.set(binding.searchEdit.getText().toString());
        model.firstPage();
    }
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        model = ViewModelFactory.provide(this,AttendanceClassDetailViewModel.class);
        binding.setViewModel(model);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(attendanceDetailListAdapter = new AttendanceDetailListAdapter(R.layout.item_attendance_detail_layout));
    }

    @Override
    protected void requestData() {
        super.requestData();
        // classId has to be set first because getData reads it as soon as firstPage runs.
        model.classId.set(classId);
        model.firstPage();
    }

}
