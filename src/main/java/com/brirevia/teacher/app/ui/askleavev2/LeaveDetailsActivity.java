/*
 * Shows one leave request and lets the teacher approve or reject it. initView reads the leave id,
 * type, class name and operate flag from the intent and asks LeaveDetailsViewModel for the
 * details. When the details arrive, initUI fills the views, keeps the requester's u_id and fills
 * the evidence and audit picture grids. The approve and reject buttons open a bottom dialog with a
 * message box and its own picture grid, fed by the photo menu through onActivityResult. Sending
 * goes through viewModel.leaveHandle, and on success the screen returns result code 10061 and
 * closes.
 */
package com.brirevia.teacher.app.ui.askleavev2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.Picture9Adapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.LeaveDetailsBean;
import com.brirevia.teacher.app.databinding.ActivityLeaveDetailsBinding;
import com.brirevia.teacher.app.utils.PictrueUtils;
import com.brirevia.teacher.app.utils.TimeUtil;
import com.brirevia.teacher.app.utils.Utils;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.sprite.app.common.ui.Common;
import com.sprite.app.common.ui.SPActionSheet;
import com.sprite.app.common.ui.dialog.BaseDialog;
import com.sprite.app.common.ui.dialog.CustomDialog;
import com.sprite.app.common.ui.dialog.ViewHolder;
import com.sprite.app.common.ui.photopreview.PhotoAdapter;
import com.sprite.app.common.ui.photopreview.PhotoPreviewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 请假详情
 */
public class LeaveDetailsActivity extends BaseActivity<ActivityLeaveDetailsBinding> {
    private Picture9Adapter mAdapter;
    private Picture9Adapter mAuditPicAdapter;
    private Picture9Adapter mApproveDialogAdapter;
    private String t_type;
    private String leaveId;
    LeaveDetailsViewModel viewModel;
    private String u_id;
    private boolean can_operate;
    private String cname;

    /**
     * Starts the screen for a result with request code 10061, and a successful audit sets result
     * code 10061 as well. The extra keys here must match the ones initView reads back.
     */
    public static void action(Activity activity, String leaveId, String className, String t_type, boolean can_operate) {
        Intent intent = new Intent(activity, LeaveDetailsActivity.class);
        intent.putExtra("t_type", t_type);
        intent.putExtra("class", className);
        intent.putExtra("leave_id", leaveId);
        intent.putExtra("can_operate", can_operate);
        activity.startActivityForResult(intent, 10061);
    }

    /**
     * Read-only grid of the auditor's pictures, four to a row. Each call builds a new adapter, and
     * initUI calls it every time details with audit pictures arrive.
     */
    private void initAuditPicRecyclerView() {
        binding.recyclerViewAudit.setLayoutManager(new GridLayoutManager(this, 4));
        binding.recyclerViewAudit.setAdapter(mAuditPicAdapter = new Picture9Adapter(false));
        mAuditPicAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.fileImageView:
                    // Items with an empty path are ignored here. In the dialog grid the same empty
                    // path opens the photo menu instead. The preview opens at the tapped position
                    // over the grid's whole list.
                    if (!StringUtils.isEmpty(mAuditPicAdapter.getItem(position).getPath())) {
                        PhotoPreviewUtils.show(getActivity(), position, new PhotoAdapter<LocalMedia>(mAuditPicAdapter.getUploadPhotoData()) {
                            @Override
                            protected String geImageUrl(LocalMedia localMedia) {
                                return localMedia.getPath();
                            }
                        });
                    }
                    break;
            }
        });
    }

    /**
     * Grid of the request's own evidence pictures, four to a row. It is created once in initView,
     * and the details observer fills it later.
     */
    private void initPicRecyclerView() {
        binding.recyclerViewImg.setLayoutManager(new GridLayoutManager(this, 4));
        binding.recyclerViewImg.setAdapter(mAdapter = new Picture9Adapter(false));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.fileImageView:
                    if (!StringUtils.isEmpty(mAdapter.getItem(position).getPath())) {
                        PhotoPreviewUtils.show(getActivity(), position, new PhotoAdapter<LocalMedia>(mAdapter.getUploadPhotoData()) {
                            @Override
                            protected String geImageUrl(LocalMedia localMedia) {
                                return localMedia.getPath();
                            }
                        });
                    }
                    break;
            }
        });
    }

    /**
     * Copies u_id into the field because the audit request in showAuditDialog sends it. If details
     * have not loaded yet, u_id is still null.
     */
    private void initUI(LeaveDetailsBean leaveDetailsBean) {
        u_id = leaveDetailsBean.u_id;
        // Without a network the avatar shows a local drawable instead of loading the URL.
        if (Utils.isNetworkConnected(this)) {
            binding.imageHead.setImageURL(leaveDetailsBean.getAvatar());
        } else {
            binding.imageHead.setImageResource(R.drawable.pinglun);
        }

        // t_type is never null here, because initView prefixes the extra with "". A missing extra
        // becomes the string "null" and takes the else branch. In both branches sex 0 picks the
        // first drawable of the pair.
        if (t_type.equals("1")) {
            binding.childSex.setImageResource(leaveDetailsBean.getSex() == 0 ? R.drawable.cn_nv : R.drawable.c_nan);
        } else {
            binding.childSex.setImageResource(leaveDetailsBean.getSex() == 0 ? R.drawable.nv : R.drawable.nan);
        }
        binding.childName.setText(leaveDetailsBean.getNickname());
        binding.tvClass.setText(cname);

        binding.leaveType.setText(leaveDetailsBean.getLeave_type());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // start_time and end_time are seconds, so they are scaled to milliseconds. For example,
        // 3600 becomes Date(3,600,000). They are then formatted in the device's default time zone.
        binding.leaveStart.setText(format.format(new Date(leaveDetailsBean.getStart_time() * 1000L)));
        binding.leaveEnd.setText(format.format(new Date(leaveDetailsBean.getEnd_time() * 1000L)));
        // The duration passed on is the raw difference in the timestamps' own unit. For example,
        // 7200 − 3600 = 3600.
        binding.leaveTotal.setText(TimeUtil.getSpace(leaveDetailsBean.getEnd_time() - leaveDetailsBean.getStart_time()));
        binding.leaveContent.setText(leaveDetailsBean.getContent());
        // Any non-zero audit value shows the audit block. The name, message and pictures are only
        // filled when audit_pic is non-null, so otherwise the block shows without them.
        if (leaveDetailsBean.getAudit() != 0) {
            binding.auditLayout.setVisibility(View.VISIBLE);
            if (leaveDetailsBean.audit_pic != null) {
                binding.teacherNameText.setText(leaveDetailsBean.teacher_name);
                binding.auditMsgText.setText(leaveDetailsBean.audit_msg);
                initAuditPicRecyclerView();
                mAuditPicAdapter.setNewData(leaveDetailsBean.audit_pic, item -> item);
            }
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_leave_details;
    }

    /**
     * Uses viewModel, mAdapter and the extras set in initView, so initView must have run before
     * this.
     */
    @Override
    protected void initListener() {
        super.initListener();

        // Result of an approve or reject. A null or failed status shows the server message if
        // there is one and leaves the screen open. Success returns 10061 to the caller with the
        // starting intent and closes the screen.
        viewModel.leaveHandle.observe(this, httpStatus -> {
            dismissLoading();
            if (httpStatus == null || !httpStatus.isSuccess()) {
                if (httpStatus != null) {
                    Common.showToast(httpStatus.getMessage());
                }
                return;
            }
            Common.showToast("操作成功");
            setResult(10061, getIntent());
            finish();
        });
        // The loading indicator is dismissed even when the response or its data is null. In that
        // case nothing is drawn.
        viewModel.leaveDetailsBean.observe(this, listBaseBean -> {
            dismissLoading();
            if (listBaseBean != null && listBaseBean.getData() != null) {
                initUI(listBaseBean.getData());
                if (listBaseBean.getData().getPic() != null) {
                    mAdapter.setNewData(listBaseBean.getData().getPic(), item -> item);
                }
            }
        });

        // "2" means reject and "1" means approve. These strings go to the server unchanged as
        // lstatus.
        binding.rejectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAuditDialog("2");
            }
        });
        binding.okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAuditDialog("1");
            }
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Each extra is prefixed with "", so a missing string extra becomes "null" and not null.
        // can_operate defaults to true, so the approve and reject bar is shown unless the caller
        // turns it off.
        viewModel = ViewModelFactory.provide(this, LeaveDetailsViewModel.class);
        binding.setViewModel(viewModel);
        t_type = "" + getIntent().getStringExtra("t_type");
        leaveId = "" + getIntent().getStringExtra("leave_id");
        cname = "" + getIntent().getStringExtra("class");
        can_operate = getIntent().getBooleanExtra("can_operate", true);
        binding.opLayout.setVisibility(can_operate ? View.VISIBLE : View.GONE);
        //请假凭证，照片展示
        initPicRecyclerView();
        // Stays hidden until initUI sees a non-zero audit value.
        binding.auditLayout.setVisibility(View.GONE);

        // The matching dismissLoading is in the leaveDetailsBean observer.
        showLoading("");
        viewModel.getLeaveDetails(leaveId, t_type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 188 and 909 are handled as picture-selector results. The album selection
        // replaces the dialog grid's data; a camera photo is added to it. The picker is only
        // opened from the audit dialog, so mApproveDialogAdapter is set by then.
        if (resultCode == RESULT_OK && (PictureConfig.CHOOSE_REQUEST == requestCode || PictureConfig.REQUEST_CAMERA == requestCode)) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (PictureConfig.REQUEST_CAMERA == requestCode) {
                mApproveDialogAdapter.addUploadPhotoData(selectList);
            } else {
                mApproveDialogAdapter.setNewData(selectList);
            }
        }
    }

    /**
     * 审核通过 or 拒绝
     *
     * @param auditType 1-审核通过 2-拒绝
     */
    public void showAuditDialog(String auditType) {
        // Each time the dialog opens, convertView builds a new mApproveDialogAdapter, so pictures
        // picked in an earlier dialog are dropped. onActivityResult and showPhotoMenu always work
        // on the adapter of the latest dialog.
        CustomDialog.newInstance(R.layout.dialog_approve_leave).setConvertListener(new CustomDialog.ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, BaseDialog dialog) {
                EditText auditMsgEdit = ((EditText) holder.getView(R.id.audit_msg));
                mApproveDialogAdapter = new Picture9Adapter(true);
                RecyclerView mRecyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
                mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                mRecyclerView.setAdapter(mApproveDialogAdapter);
                mApproveDialogAdapter.setOnItemChildClickListener((adapter1, view, i) -> {
                    switch (view.getId()) {
                        case R.id.fileImageView: {
                            if (StringUtils.isEmpty(mApproveDialogAdapter.getItem(i).getPath())) {
                                showPhotoMenu();
                            } else {
                                PhotoPreviewUtils.show(getActivity(), i, new PhotoAdapter<LocalMedia>(mApproveDialogAdapter.getUploadPhotoData()) {
                                    @Override
                                    protected String geImageUrl(LocalMedia localMedia) {
                                        return localMedia.getPath();
                                    }
                                });
                            }
                            break;
                        }
                    }
                });

                holder.getView(R.id.cancelText).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                ((TextView) holder.getView(R.id.okText)).setText("2".equals(auditType) ? "确认拒绝" : "确认同意");
                holder.getView(R.id.okText).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is closed before sending, and the leaveHandle observer hides
                        // the loading indicator. The message text is sent as typed and may be
                        // empty.
                        dialog.dismiss();
                        showLoading("");
                        viewModel.leaveHandle(leaveId, auditType, auditMsgEdit.getText().toString(), u_id, mApproveDialogAdapter.getUploadPhotoData());
                    }
                });
            }
        }).setShowBottom(true)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Runs on every dismissal, whether by cancel, confirm or outside touch, so
                        // the keyboard opened by the message box is closed.
                        hideSoftKeyBoard();
                    }
                }).show(getActivity().getSupportFragmentManager());
    }

    /**
     * The album choice passes the dialog's current pictures to the picker. onActivityResult then
     * replaces the dialog grid with the album result but appends a camera photo.
     */
    private void showPhotoMenu() {
        SPActionSheet.create(this)
                .addItem("从相册选择", new SPActionSheet.MenuItemClickListener() {
                    @Override
                    public void onItemClick() {
                        PictrueUtils.photo(getActivity(), mApproveDialogAdapter.getUploadPhotoData());
                    }
                })
                .addItem("拍照", new SPActionSheet.MenuItemClickListener() {
                    @Override
                    public void onItemClick() {
                        PictrueUtils.capture(getActivity());
                    }
                }).show();
    }

}
