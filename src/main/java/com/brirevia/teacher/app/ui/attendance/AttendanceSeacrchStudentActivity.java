/*
 * Lets the user search one class's students by keyword and open a student's detail screen.
 * initView reads the class id and class name from the launching intent, gets the view model from
 * the factory and passes it to a PagingLoadHelper as its IRequest, whose onRequest sends each page
 * query. Pressing the search key stores the class id and trimmed word in the model, then starts
 * the helper. Responses come back through the model's live data and are handed to the helper to
 * fill the list. Tapping a row opens the detail screen with that student's number, name, avatar
 * and the class name.
 */
package com.brirevia.teacher.app.ui.attendance;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AttendanceSearchStudentListAdapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.bean.AttendanceSearchStudentListBean;
import com.brirevia.teacher.app.databinding.ActivityAttendanceSearchStudentLayoutBinding;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nevermore.oceans.pagingload.PagingLoadHelper;
import com.orhanobut.logger.Logger;

import java.util.List;

public class AttendanceSeacrchStudentActivity extends BaseActivity<ActivityAttendanceSearchStudentLayoutBinding> implements View.OnFocusChangeListener,BaseQuickAdapter.OnItemClickListener {

    private PagingLoadHelper helper;
    private AttendanceSearchStudentViewModel mModel;
    /**
     * Replaced in initView by the intent extra, which is null when the intent has no
     * "s_className".
     */
    private String s_clsName="";
    @Override
    public int getLayoutRes() {
        return R.layout.activity_attendance_search_student_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Intent intentClsName=getIntent();
        // Captured by the search lambda below; a missing extra gives null.
        String clsId=intentClsName.getStringExtra("classId");
        s_clsName=intentClsName.getStringExtra("s_className");
        mModel= ViewModelFactory.provide(this,AttendanceSearchStudentViewModel.class);
        // The helper owns the swipe-refresh view and asks the model for each page.
        helper=new PagingLoadHelper(binding.attendanceSearchSwipeRefreshView,mModel);
        AttendanceSearchStudentListAdapter attendanceSearchStudentListAdapter=new AttendanceSearchStudentListAdapter(R.layout.item_attendance_detail_layout);
        binding.attendanceSearchSwipeRefreshView.setAdapter(attendanceSearchStudentListAdapter);
        binding.attendanceSearchEdit.setOnFocusChangeListener(this);
        attendanceSearchStudentListAdapter.setOnItemClickListener(this);
        binding.attendanceSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Handles only the search action; returning false for others leaves them to the
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyBoard();
                String searchWord = binding.attendanceSearchEdit.getText().toString().trim();
                // The model must hold the new query before helper.start sends requests, so this
                // call comes first.
                mModel.searchStudentList(clsId,searchWord);
                helper.start();
                return true;
            }
            return false;
        });
        mModel.searchStuListData.observe(this, new Observer<BaseBean<List<AttendanceSearchStudentListBean>>>() {
            @Override
            public void onChanged(@Nullable BaseBean<List<AttendanceSearchStudentListBean>> bean) {
                // Only status 200 forwards data to the helper. Null beans and other statuses are
                // logged and end the load with no data.
                if(null!=bean&&bean.getStatus()==200){
                    Logger.d(bean.getMessage());
                    List<AttendanceSearchStudentListBean> searchStuList=bean.getData();
                    helper.onComplete(searchStuList);
                }else{
                    Logger.d("null");
                    helper.onComplete(null);
                }
            }
        });
    }

    /**
     * Takes a View so it can be bound as a click handler. It makes the field focusable in touch
     * mode before requesting focus, then forces the soft keyboard open.
     */
    public void onCenterSearchHintClick(View view){
        binding.attendanceSearchEdit.setFocusable(true);
        binding.attendanceSearchEdit.setFocusableInTouchMode(true);
        binding.attendanceSearchEdit.requestFocus();
        InputMethodManager inputMethodManager=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0,InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        v.getId();
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Checks for a non-empty list before indexing; the cast expects every item to be an
        // AttendanceSearchStudentListBean.
        if(null!=adapter&&adapter.getData().size()>0){
            AttendanceSearchStudentListBean studentBean=(AttendanceSearchStudentListBean)(adapter.getData().get(position));
            Intent intent=new Intent(AttendanceSeacrchStudentActivity.this,AttendanceStudentDetailNewActivity.class);
            // Number and name are passed as returned, so a null stays null. Only the avatar is
            // turned into a String.
            intent.putExtra("s_num",studentBean.getS_number());
            intent.putExtra("s_name",studentBean.getNickname());
            intent.putExtra("s_className",s_clsName);
            intent.putExtra("avatarUrl",studentBean.getAvatar()+"");
            startActivity(intent);
        }
    }

    /**
     * Calls the parent only; the new intent is not read, so the class id and name stay those from
     * initView.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


}
