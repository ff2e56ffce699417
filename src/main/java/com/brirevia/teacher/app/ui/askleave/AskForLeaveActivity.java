/*
 * Form for submitting a leave request. On start it registers observers and asks the view model for
 * the list of leave types, which fills mLeaveTypeBean and feeds the type picker. Start and end
 * times come from date-time dialogs; each valid pick recomputes the total length shown in the
 * form. Approvers and copy recipients are chosen in separate activities and come back through
 * onActivityResult as id and name strings. Photos are managed in a four-column grid. Submit checks
 * the required fields in order and then passes everything to goLeave; a reply with message
 * "sucess" closes the screen.
 */
package com.brirevia.teacher.app.ui.askleave;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.Picture9Adapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.LeaveTypeBean;
import com.brirevia.teacher.app.databinding.ActivityAskForLeaveBinding;
import com.brirevia.teacher.app.dialog.AlertListDialog;
import com.brirevia.teacher.app.dialog.timeselectdialog.SelectDateAndTimeDialog;
import com.brirevia.teacher.app.utils.PictrueUtils;
import com.brirevia.teacher.app.utils.TimeUtil;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.sprite.app.common.ui.Common;
import com.sprite.app.common.ui.SPActionSheet;
import com.sprite.app.common.ui.photopreview.PhotoAdapter;
import com.sprite.app.common.ui.photopreview.PhotoPreviewUtils;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class AskForLeaveActivity extends BaseActivity<ActivityAskForLeaveBinding> implements View.OnClickListener{
    private AskForLeaveViewModel viewModel;
    /**
     * Approver ids returned by AddApproverActivity. They are sent back to it under "check" when it
     * is reopened and passed to goLeave. The value stays "" until a choice is made.
     */
    private String check ="";
    /**
     * Copy recipient ids, handled the same way as check through AddCopyActivity and the "copy"
     * extra.
     */
    private String copy ="";
    //请假开始时间
    private String start_time;
    //请假结束时间
    private String end_time;
    //请假理由
    private String reason;
    //请假类型
    private int leaveType =-1;
    //图片
    private String pic;
    //请假类型列表
    private List<LeaveTypeBean> mLeaveTypeBean;
    //总时长
    private String timeLength;
    private Picture9Adapter mAdapter;
    @Override
    @NonNull
    public int getLayoutRes() {
        return R.layout.activity_ask_for_leave;
    }
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mLeaveTypeBean=new ArrayList<>();
        viewModel = ViewModelFactory.provide(this, AskForLeaveViewModel.class);
        binding.setViewModel(viewModel);
        binding.setListener(this::onClick);
        // Observers are registered first, then the leave type request is made, and its result
        // reaches mLeaveTypeBean through the observer.
        observe();
        initImage();
        viewModel.LeaveType();
    }
    private void initImage(){
        binding.rvLeaveImg.setLayoutManager(new GridLayoutManager(this,4));
        binding.rvLeaveImg.setAdapter(mAdapter=new Picture9Adapter(true));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // An item with an empty path acts as the add slot and opens the photo menu. Any other
            // item opens a preview of all upload photos starting at the tapped position.
            if(R.id.fileImageView == view.getId()){
                if(StringUtils.isEmpty(mAdapter.getItem(position).getPath())){
                    showPhotoMenu();
                }else{
                    PhotoPreviewUtils.show(getActivity(), position, new PhotoAdapter<LocalMedia>(mAdapter.getUploadPhotoData()) {
                        @Override
                        protected String geImageUrl(LocalMedia item) {
                            return item.getPath();
                        }
                    });
                }
            }else if(R.id.deleteLayout == view.getId()){
                mAdapter.removeUploadPhotoData(position);
            }
        });
    }
    private void observe() {
        //提交结果
        viewModel.leaveData.observe(this, baseBean -> {
            // Only the exact message "sucess" counts as submitted; any other reply leaves the form
            // open.
            if ( null!=baseBean && baseBean.getMessage().equals("sucess") ){
                Common.showToast("已提交!");
                finish();
            }
        });
       //请假类型列表接口
        viewModel.LeaveTypeBeanData.observe(this, mLeaveTypeBean2 -> {
            // The type list is replaced only when data is non-null. Until then it stays empty, and
            // the type picker shows no items.
            if (null!=mLeaveTypeBean2 && mLeaveTypeBean2.getData()!=null){
                mLeaveTypeBean=mLeaveTypeBean2.getData();
            }
        });
    }
    //请假类型选择
    private void showLabelAlert(String[] strings, int type){
        final AlertDialog dialog = new AlertListDialog.ListBuilder(this).setDividerColorRes(R.color.list_divide_line)
                .setDividerHeightRes(R.dimen.height_divider)
                .setNegativeButton("取消", null)
                .setTitle("")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setItems(strings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (type == 1) {
                            // The dialog labels were built in list order, so index i here is the
                            // same index in mLeaveTypeBean.
                            binding.elType.setContent(mLeaveTypeBean.get(i).getValue());
                            leaveType = mLeaveTypeBean.get(i).getType();
                        }
                    }
                })
                .create();
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        // BUTTON2 is the negative button, so this styles the cancel button.
        Button btn = dialog.getButton(DialogInterface.BUTTON2);
        btn.setBackgroundResource(R.drawable.shape_button_background);
        btn.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams layoutParams =((LinearLayout.LayoutParams) btn.getLayoutParams());
        btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        btn.setTextColor(btn.getResources().getColor(R.color.white));
        layoutParams.gravity=Gravity.CENTER;
        layoutParams.width= ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(50,5,50,5);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        // Converts 35 dp to pixels. For example, with density 3.0 the height is 105 px. The
        // margins above are in raw pixels.
        layoutParams.height=(int) (35*density);
        btn.setLayoutParams(layoutParams);
    }
    //显示图片选择
    private void showPhotoMenu() {
        SPActionSheet.create(this)
                .addItem("从相册选择", new SPActionSheet.MenuItemClickListener() {
                    @Override
                    public void onItemClick() {
                        PictrueUtils.photo(getActivity(),mAdapter.getUploadPhotoData());
                    }
                })
                .addItem("拍照", new SPActionSheet.MenuItemClickListener() {
                    @Override
                    public void onItemClick() {
                        PictrueUtils.capture(getActivity());
                    }
                })
                .show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11 and 22 match the request codes used in onClick. A result with no data intent leaves
        // the current selection unchanged.
        if (11 == requestCode) {
            if (data == null) return;
            check = data.getStringExtra(AddApproverActivity.CHECKIDS);
            binding.tvAddApprover.setText(data.getStringExtra(AddApproverActivity.CHECKNAMES));
        } else if (22 == requestCode) {
            if (data == null) return;
            copy = data.getStringExtra(AddCopyActivity.COPYIDS);
            binding.tvAddCopyPeople.setText(data.getStringExtra(AddCopyActivity.COPYNAMES));
        }else if ( (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST)|| requestCode == PictureConfig.REQUEST_CAMERA){
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            if (requestCode == PictureConfig.REQUEST_CAMERA) {
                mAdapter.addUploadPhotoData(images);
            } else {
                mAdapter.setNewData(images);
            }
        }
    }
    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.el_type:
                // The labels are built in the same order as mLeaveTypeBean, which keeps dialog
                // indexes aligned with list entries.
                String[] strings = new String[mLeaveTypeBean.size()];
                for (int i = 0; i <mLeaveTypeBean.size() ; i++) {
                    strings[i]=mLeaveTypeBean.get(i).getValue();
                }
                showLabelAlert(strings,1);
                break;
            case R.id.el_startTime:
                final SelectDateAndTimeDialog dialog = new SelectDateAndTimeDialog(this);
                dialog.show();
                dialog.setListener(new SelectDateAndTimeDialog.onDateSelectedListener() {
                    @Override
                    public void onDateSelected(String date, String time) {
                        // Once an end is picked, a start after it is refused and the duration is
                        // counted again from the new start.
                        long endStamp = TimeUtil.timeStrToSecond(end_time, "yyyy-MM-dd HH:mm");
                        // For example, if the end is 10:00 and the new start is 11:00 on the same
                        // day, the pick is refused and start_time keeps its old value.
                        long startStamp = TimeUtil.timeStrToSecond(date+" "+time, "yyyy-MM-dd HH:mm");
                        if (end_time != null && endStamp < startStamp) {
                            Common.showToast("请假结束时间不能在开始时间之前！");
                            return;
                        }
                        binding.elStartTime.setContent(date+" "+time);
                        start_time=date+" "+time;
                        if (end_time != null) {
                            // The length is recomputed only once an end exists; before that, only
                            // the start is shown.
                            timeLength = TimeUtil.getSpace((endStamp - startStamp) / 1000);
                            binding.elTimeLength.setContent(timeLength);
                        }
                    }
                });
                break;
            case R.id.el_endTime:
                final SelectDateAndTimeDialog dialog1 = new SelectDateAndTimeDialog(this);
                dialog1.show();
                dialog1.setListener((date, time) -> {
                    // end_time takes the picked value only when the check passes, so a rejected
                    // pick keeps the previous end.
                    String end=date+" "+time;
                    //时间转换为时间戳
                    long timeStamp= TimeUtil.timeStrToSecond(start_time,"yyyy-MM-dd HH:mm");

                    // An end earlier than the start is refused. An end equal to the start gives a
                    // difference of 0 and is accepted.
                    if ((TimeUtil.timeStrToSecond(end,"yyyy-MM-dd HH:mm")-timeStamp)<0){
                        Common.showToast("请假结束时间不能在开始时间之前！");
                    }else{
                        end_time=end;
                        binding.elEndTime.setContent(date+" "+time);
                        // The length is the difference between the two date2TimeStamp values
                        // parsed as longs, formatted by getSpace.
                        String timeString =TimeUtil.date2TimeStamp(start_time, "yyyy-MM-dd HH:mm");
                        String timeString2 =TimeUtil.date2TimeStamp(end_time, "yyyy-MM-dd HH:mm");
                        long timeLong=Long.parseLong(timeString2)-Long.parseLong(timeString);
                        timeLength=TimeUtil.getSpace(timeLong);
                        binding.elTimeLength.setContent(timeLength);
                    }

                });
                break;
            case R.id.ll_add_approver:
                // The current approver ids are passed along, and the result comes back under
                // request code 11.
                startActivityForResult(new Intent(this, AddApproverActivity.class).putExtra("check",check), 11);
                break;
            case R.id.ll_add_copy_people:
                startActivityForResult(new Intent(this, AddCopyActivity.class).putExtra("copy",copy), 22);
                break;
            case R.id.btn_submit:
                //提交
                reason=binding.etContent.getText().toString();
                if (leaveType<0){
                    Common.showToast("请选择请假类型");
                }else if (start_time == null || start_time.isEmpty()){
                    Common.showToast("请选择请假开始时间");
                }else if (end_time == null || end_time.isEmpty()){
                    Common.showToast("请选择请假结束时间");
                }else if (reason.isEmpty()){
                    Common.showToast("请填写请假理由");
                }else{
                    // The type id is sent as a string, together with the computed length and the
                    // adapter's current photos.
                    viewModel.goLeave(leaveType+"",start_time,end_time,reason,check,timeLength,copy,pic,mAdapter.getUploadPhotoData());
                }

                break;
        }
    }
}
