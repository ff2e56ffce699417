/*
 * Pop-up grid for choosing one student, six per row with avatar and nickname, where the student
 * whose id equals the id given to setStudentListBeans is drawn in a highlight colour. When a
 * listener is set, tapping a cell checks the student's position_num: an empty value shows a toast
 * and keeps the dialog open, otherwise the listener gets the bean and its position and the dialog
 * closes. With no listener set, a tap just closes it. show() pins the full-width window near the
 * top of the screen, and a touch outside or on the close area dismisses it.
 */
package com.brirevia.teacher.app.ui.location.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.databinding.DialogSelectChildBinding;
import com.brirevia.teacher.app.ui.location.bean.StudentListBean;
import com.brirevia.teacher.app.ui.location.viewmodel.DevicesViewModel;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nevermore.oceans.uits.ImageLoader;
import com.sprite.app.common.ui.Common;

import java.util.ArrayList;
import java.util.List;

public class SelectChildDialog extends Dialog {

    private DialogSelectChildBinding mBinding;

    private String classId;

    private DevicesViewModel mDevicesViewModel;
    private List<StudentListBean> mStudentListBeans = new ArrayList<>();
    private ChildAdapter mChildAdapter;
    private onSelectedChildListener mOnSelectedChildListener;

    public SelectChildDialog(@NonNull Context context, String classId) {
        super(context);
        this.classId = classId;
        mDevicesViewModel = new DevicesViewModel();
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_child, null);
        setContentView(view);
        mBinding = DataBindingUtil.bind(view);
        mChildAdapter = new ChildAdapter(R.layout.item_select_child);
        // Six columns per row: eight students fill one row of six and a second row of two.
        mBinding.recycler.setLayoutManager(new GridLayoutManager(context, 6));
        mBinding.recycler.setAdapter(mChildAdapter);
        mBinding.rlClose.setOnClickListener(view1 -> dismiss());
        mChildAdapter.setOnItemClickListener((adapter1, view1, position) -> {
            if (mOnSelectedChildListener != null) {
                // Reads from the adapter's own data, the list last passed to setNewData, so
                // position indexes that list.
                StudentListBean bean = mChildAdapter.getData().get(position);
                if (StringUtils.isEmpty(bean.getPosition_num())) {
                    Common.showToast("此同学没有绑定设备！");
                    // The return skips the dismiss below, leaving the dialog open so another
                    // student can be picked.
                    return;
                }

                mOnSelectedChildListener.selectedSuccess(bean,position);

            }
            // Reached after a successful selection and also on every tap when no listener is set.
            dismiss();
        });
        setCanceledOnTouchOutside(true);
    }

    public void setOnSelectedChildListener(onSelectedChildListener onSelectedChildListener) {
        mOnSelectedChildListener = onSelectedChildListener;
    }

    public void setStudentListBeans(List<StudentListBean> studentListBeans,int id) {
        mStudentListBeans = studentListBeans;
        // Set before setNewData so the rebind triggered by the new data already uses the new
        // highlight id.
        mChildAdapter.setSelTtuId(id);
        mChildAdapter.setNewData(mStudentListBeans);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With top gravity, this y value is an offset down from the top edge of the screen rather
        // than from the centre.
        params.y = Common.dip2px(getContext(), 120.0F);
        this.getWindow().setAttributes(params);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        this.getWindow().setGravity(Gravity.TOP);
    }

    public class ChildAdapter extends AppQuickAdapter<StudentListBean> {

        /**
         * Stays 0 until setSelTtuId runs.
         */
        int selStuId;
        public ChildAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, StudentListBean item) {
            TextView mTextView = helper.getView(R.id.tv_student_name);
            mTextView.setText(item.getNickname());


            ImageLoader.loadImage((ImageView) helper.getView(R.id.iv_head), item.getAvatar(),R.drawable.morentouxiang);

            // Highlight the currently selected student
            if (selStuId == item.getId()){
                mTextView.setTextColor(SelectChildDialog.this.getContext().getResources().getColor(R.color.color_F5821F));
            }else{
                // Both branches set a colour because cells are reused; without this one a recycled
                // cell would keep the highlight colour of the student it showed before.
                mTextView.setTextColor(SelectChildDialog.this.getContext().getResources().getColor(R.color.color_999999));
            }
        }

        public void setSelTtuId(int selTtuId) {
            this.selStuId = selTtuId;
        }
    }

    public interface onSelectedChildListener {
        void selectedSuccess(StudentListBean item,int pos);
    }

}
