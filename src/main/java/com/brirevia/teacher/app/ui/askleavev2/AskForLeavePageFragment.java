/*
 * Collects a leave request (type, start and end times, computed length, reason text, photos,
 * approvers and copied people) and submits it through AskFroLeavePageViewModel. The view model's
 * observable fields hold the form values while the binding's widgets display them. Taps reach
 * onClick, which opens pickers, starts the approver and copy screens, or validates and submits;
 * their results return through onActivityResult. The two LiveData observers close the loop: the
 * leave-type reply reopens the type picker, and a successful submit clears the form and asks the
 * hosting AskLeaveHomeActivity to show its record page. initListener reads viewModel, so it relies
 * on initView having set it first.
 */
package com.brirevia.teacher.app.ui.askleavev2;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.Picture9Adapter;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.bean.LeaveTypeBean;
import com.brirevia.teacher.app.databinding.FragmentAskForLeavePageBinding;
import com.brirevia.teacher.app.ui.askleave.AddApproverActivity;
import com.brirevia.teacher.app.ui.askleave.AddCopyActivity;
import com.brirevia.teacher.app.utils.DateUtils;
import com.brirevia.teacher.app.utils.PictrueUtils;
import com.brirevia.teacher.app.utils.TimeUtil;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.brirevia.teacher.app.widget.EnterLayout;
import com.brirevia.teacher.app.widget.pickerview.PickerUtil;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.sprite.app.common.ui.Common;
import com.sprite.app.common.ui.SPActionSheet;
import com.sprite.app.common.ui.photopreview.PhotoAdapter;
import com.sprite.app.common.ui.photopreview.PhotoPreviewUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AskForLeavePageFragment
    extends BaseFragment<FragmentAskForLeavePageBinding>
    implements View.OnClickListener {
  /**
   * Request codes for the approver and copy screens; onActivityResult tells their results apart
   * from the picture selector's request codes by these values.
   */
  private static final int REQUEST_CODE_CHECK = 11;
  private static final int REQUEST_CODE_COPY = 22;

  private AskFroLeavePageViewModel viewModel;
  private Picture9Adapter mAdapter;
  /**
   * Stays null until the first successful leave-type reply, and showLeaveTypeDialog uses that null
   * as its cue to fetch instead of showing the picker.
   */
  private List<LeaveTypeBean> leaveTypeList;

  public AskForLeavePageFragment() {
  }

  @Override public int getLayoutRes() {
    return R.layout.fragment_ask_for_leave_page;
  }

  @Override protected void initListener() {
    // Loading is dismissed for every reply, including null. A null bean shows nothing, and a
    // failed or data-less one shows the server message. On success the list is cached and the
    // picker opens at once, so the tap that started the fetch still ends with a dialog.
    viewModel.LeaveTypeBeanData.observe(this, new Observer<BaseBean<List<LeaveTypeBean>>>() {
      @Override public void onChanged(@Nullable BaseBean<List<LeaveTypeBean>> listBaseBean) {
        dismissLoading();
        if (listBaseBean == null || !listBaseBean.isSuccess() || listBaseBean.getData() == null) {
          if (listBaseBean != null) {
            showToast(listBaseBean.getMessage());
          }
        } else {
          leaveTypeList = listBaseBean.getData();
          showLeaveTypeDialog();
        }
      }
    });
    // On success the form is cleared before the page switch; the cast requires the host activity
    // to be AskLeaveHomeActivity.
    viewModel.leaveData.observe(this, new Observer<BaseBean>() {
      @Override public void onChanged(@Nullable BaseBean baseBean) {
        dismissLoading();
        if (baseBean != null && baseBean.isSuccess()) {
          showToast("提交成功");
          clear();
          ((AskLeaveHomeActivity) getActivity()).changeToLeaveRecordPage();
        } else if (baseBean != null) {
          showToast(baseBean.getMessage());
        }
      }
    });
  }

  @Override public void initView(@Nullable Bundle savedInstanceState) {
    viewModel = ViewModelFactory.provide(this, AskFroLeavePageViewModel.class);
    binding.setListener(this);
    initImage();
  }

  /**
   * Puts each view-model value back to the value it starts with (type 0, empty strings) and each
   * visible row back to its placeholder, so the next request begins empty; the photo grid's chosen
   * items are dropped as well.
   */
  private void clear() {
    viewModel.leaveType.set(0);
    viewModel.startTime.set("");
    viewModel.endTime.set("");
    viewModel.timeSpace.set("");
    viewModel.check.set("");
    viewModel.copy.set("");
    binding.elType.setContent("请选择");
    binding.elStartTime.setContent("请选择");
    binding.elEndTime.setContent("请选择");
    binding.elTimeLength.setContent("");
    binding.etContent.setText("");
    mAdapter.clearUploadData();
    binding.tvAddApprover.setText("");
    binding.tvAddCopyPeople.setText("");
  }

  private void initImage() {
    // Photo grid with four columns.
    binding.rvLeaveImg.setLayoutManager(new GridLayoutManager(getActivity(), 4));
    mAdapter = new Picture9Adapter(true);
    binding.rvLeaveImg.setAdapter(mAdapter);
    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // An item whose path is empty opens the photo menu. Any other item opens a preview that
        // starts at its position over the whole upload list. The delete control removes the item
        // at that position.
        if (R.id.fileImageView == view.getId()) {
          if (StringUtils.isEmpty(mAdapter.getItem(position).getPath())) {
            showPhotoMenu();
          } else {
            PhotoPreviewUtils.show(getActivity(), position,
                new PhotoAdapter<LocalMedia>(mAdapter.getUploadPhotoData()) {
                  @Override protected String geImageUrl(LocalMedia item) {
                    return item.getPath();
                  }
                });
          }
        } else if (R.id.deleteLayout == view.getId()) {
          mAdapter.removeUploadPhotoData(position);
        }
      }
    });
  }

  /**
   * With no cached list, shows loading and fetches; the LeaveTypeBeanData observer calls back here
   * once the list is set. Otherwise titles are built in list order and the entry whose type equals
   * the current leaveType is preselected. Example: types 1, 2, 3 with leaveType 2 gives position
   * 1. With no match position stays 0; with duplicate types the last match wins.
   */
  private void showLeaveTypeDialog() {
    if (leaveTypeList == null) {
      showLoading("");
      viewModel.getLeaveType();
      return;
    }
    ArrayList<String> titleList = new ArrayList<>();
    int position = 0;
    for (int i = 0; i < leaveTypeList.size(); i++) {
      LeaveTypeBean leaveTypeBean = leaveTypeList.get(i);
      titleList.add(leaveTypeBean.getValue());
      if (viewModel.leaveType.get() == leaveTypeBean.getType()) {
        position = i;
      }
    }
    OptionsPickerView pickerView = PickerUtil.getDefaultPickerBuilder(getActivity(), new OnOptionsSelectListener() {
      @Override public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // options1 indexes titleList, which was filled in the same order as leaveTypeList, so the
        // same index yields the chosen bean.
        LeaveTypeBean leaveTypeBean = leaveTypeList.get(options1);
        binding.elType.setContent(leaveTypeBean.getValue());
        viewModel.leaveType.set(leaveTypeBean.getType());
      }
    }).setTitleText("请假类型").build();
    pickerView.setSelectOptions(position);
    pickerView.setPicker(titleList);
    pickerView.show();
  }

  /**
   * 显示拍照菜单
   */
  private void showPhotoMenu() {
    // Both pickers are started with the host activity, whose onActivityResult passes results on to
    // this fragment while this page is current.
    SPActionSheet.create(getActivity())
                 .addItem("从相册选择", new SPActionSheet.MenuItemClickListener() {
                   @Override public void onItemClick() {
                     PictrueUtils.photo(getActivity(), mAdapter.getUploadPhotoData());
                   }
                 })
                 .addItem("拍照", new SPActionSheet.MenuItemClickListener() {
                   @Override public void onItemClick() {
                     PictrueUtils.capture(getActivity());
                   }
                 })
                 .show();
  }

  /**
   * Shared by both time rows: view is the tapped row and field is its matching view-model value,
   * and the picker opens on field's current text.
   */
  private void showSelectTimeDialog(final EnterLayout view, final ObservableField<String> field) {
    PickerUtil.getyyyyMMddHHmmTimePickerBuilder(getActivity(), String.format("选择%s", view.getSubject()),
        new StringBuilder(field.get()), new OnTimeSelectListener() {
          @Override
          public void onTimeSelect(Date date, View v) {
            // Both bounds are parsed on every selection, even when empty, but each is only used
            // when its text is non-empty.
            long startTime = TimeUtil.timeStrToSecond(viewModel.startTime.get(), "yyyy-MM-dd HH:mm");
            long endTime = TimeUtil.timeStrToSecond(viewModel.endTime.get(), "yyyy-MM-dd HH:mm");
            long selectTime = date.getTime();
            // When the other bound is set, an out-of-order choice shows a toast and returns before
            // field is written, keeping the previous value. Equal times pass because only strict
            // comparisons reject. Otherwise the gap, divided by 1000, goes to getSpace and is
            // stored as timeSpace and shown. If the other bound is empty, only the chosen time is
            // stored and the length is left alone.
            if (view == binding.elStartTime && !StringUtils.isEmpty(viewModel.endTime.get())) {
              if (selectTime > endTime) {
                Common.showToast("请假结束时间不能在开始时间之前！");
                return;
              } else {
                String space = TimeUtil.getSpace((endTime - selectTime) / 1000);
                viewModel.timeSpace.set(space);
                binding.elTimeLength.setContent(space);
              }
            } else if (view == binding.elEndTime && !StringUtils.isEmpty(viewModel.startTime.get())) {
              if (selectTime < startTime) {
                Common.showToast("请假结束时间不能在开始时间之前！");
                return;
              } else {
                String space = TimeUtil.getSpace((selectTime - startTime) / 1000);
                viewModel.timeSpace.set(space);
                binding.elTimeLength.setContent(space);
              }
            }
            // Stored in the same pattern that is parsed above, so the next selection can read it
            // back for comparison.
            field.set(DateUtils.longTime2StringTime(date.getTime(), "yyyy-MM-dd HH:mm"));
            view.setContent(field.get());
          }
        }).show();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 188: picked from album, 909: taken with camera
    if (resultCode == Activity.RESULT_OK &&
      (PictureConfig.CHOOSE_REQUEST == requestCode || PictureConfig.REQUEST_CAMERA == requestCode)) {
      // The album's result replaces the whole list; a camera photo is added to it.
      List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
      if (PictureConfig.REQUEST_CAMERA == requestCode) {
        mAdapter.addUploadPhotoData(list);
      } else {
        mAdapter.setNewData(list);
      }
    } else if (REQUEST_CODE_CHECK == requestCode) {
      // A null intent leaves the previous selection. Ids go to the view model for submission,
      // while the names are only shown.
      if (data != null) {
        viewModel.check.set(data.getStringExtra(AddApproverActivity.CHECKIDS));
        binding.tvAddApprover.setText(data.getStringExtra(AddApproverActivity.CHECKNAMES));
      }
    } else if (REQUEST_CODE_COPY == requestCode) {
      if (data != null) {
        viewModel.copy.set(data.getStringExtra(AddCopyActivity.COPYIDS));
        binding.tvAddCopyPeople.setText(data.getStringExtra(AddCopyActivity.COPYNAMES));
      }
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.el_type:
        showLeaveTypeDialog();
        break;
      case R.id.el_startTime:
        showSelectTimeDialog(binding.elStartTime, viewModel.startTime);
        break;
      case R.id.el_endTime:
        showSelectTimeDialog(binding.elEndTime, viewModel.endTime);
        break;
      case R.id.ll_add_approver:
        // The current ids are sent under the key "check"; the reply comes back to onActivityResult
        // as REQUEST_CODE_CHECK.
        startActivityForResult(new Intent(getActivity(), AddApproverActivity.class)
          .putExtra("check", viewModel.check.get()), REQUEST_CODE_CHECK);
        break;

      case R.id.ll_add_copy_people:
        // The current ids are sent under the key "copy"; the reply comes back as
        // REQUEST_CODE_COPY.
        startActivityForResult(new Intent(getActivity(), AddCopyActivity.class)
          .putExtra("copy", viewModel.copy.get()), REQUEST_CODE_COPY);
        break;
      case R.id.btn_submit:
        // Checks run in order and stop at the first failure with a single toast. Approvers, copied
        // people and photos are not checked. The loading shown before goLeave stays up until the
        // leaveData observer dismisses it.
        String content = binding.etContent.getText().toString();
        if (viewModel.leaveType.get() < 0) {
          Common.showToast("请选择请假类型");
          return;
        }
        if (viewModel.startTime.get().length() == 0) {
          Common.showToast("请选择请假开始时间");
          return;
        }
        if (viewModel.endTime.get().length() == 0) {
          Common.showToast("请选择请假结束时间");
          return;
        }
        if (content.isEmpty()) {
          Common.showToast("请填写请假理由");
          return;
        }

        showLoading("");
        viewModel.goLeave(content, mAdapter.getUploadPhotoData());
        break;
    }
  }
}
