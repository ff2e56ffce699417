/*
 * Lets a teacher compose and publish a homework entry. The form fields are bound into
 * PublishHomeWorkViewModel, a grid holds attached photos, and dialogs set the class, subject and
 * deadline. The class choice arrives through the ChooseClassDialog callback. Subjects are fetched
 * only when the picker first opens, and the picker reopens once they arrive. Photos come back from
 * the picker through onActivityResult. Publishing first checks that required fields are not empty,
 * then hands the photo list to the ViewModel, whose liveData result closes the screen on success.
 */
package com.brirevia.teacher.app.ui.homework;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.Picture9Adapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.HomeWorkClassBean;
import com.brirevia.teacher.app.bean.SubjectBean;
import com.brirevia.teacher.app.databinding.ActivityPublishHomeWorkBinding;
import com.brirevia.teacher.app.dialog.CalendarDialogBuilder;
import com.brirevia.teacher.app.dialog.ChooseClassDialog;
import com.brirevia.teacher.app.ui.homework.adapter.ChooseSubjectAdapter;
import com.brirevia.teacher.app.utils.PictrueUtils;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handongkeji.utils.DateUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.nevermore.oceans.uits.content_check.ContentBody;
import com.nevermore.oceans.uits.content_check.ContentChecker;
import com.nevermore.oceans.uits.content_check.NotEmptyCondition;
import com.sprite.app.common.ui.Common;
import com.sprite.app.common.ui.SPActionSheet;
import com.sprite.app.common.ui.dialog.BaseDialog;
import com.sprite.app.common.ui.dialog.CustomDialog;
import com.sprite.app.common.ui.dialog.ViewHolder;
import com.sprite.app.common.ui.photopreview.PhotoAdapter;
import com.sprite.app.common.ui.photopreview.PhotoPreviewUtils;

import java.util.Date;
import java.util.List;

/**
 * Acts as its own click listener; the binding receives it through setListener, so row clicks in
 * the layout reach onClick.
 */
public class PublishHomeWorkActivity extends BaseActivity<ActivityPublishHomeWorkBinding> implements View.OnClickListener {

    /**
     * Created in initView and given to the binding; binding.getViewModel() elsewhere returns this
     * same instance.
     */
    PublishHomeWorkViewModel viewModel;

    /**
     * Photo grid adapter; publishWork sends its upload data, and the preview and album picker are
     * also given that data.
     */
    Picture9Adapter mAdapter ;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_publish_home_work;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Stops the soft keyboard from opening by itself when the screen first shows.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        //android6.0以上动态请求权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, storage write access is requested at start-up, before any photo
            // is picked.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
            }
        }
        viewModel = ViewModelFactory.provide(this,PublishHomeWorkViewModel.class);
        binding.setViewModel(viewModel);
        binding.setListener(this);

        // Overrides the ViewModel's all-true switch defaults, so the form opens with only parent
        // confirmation on. This fits the onClick rule that reminder and push need confirmation.
        binding.getViewModel().is_confirm.set(true);
        binding.getViewModel().is_submit.set(false);
        binding.getViewModel().is_push.set(false);
        binding.getViewModel().copy_person.set(false);
        // The deadline defaults to today's date in DateUtil.getYmd form until the calendar dialog
        // replaces it.
        viewModel.homeWorkTime.set(DateUtil.getYmd(new Date(System.currentTimeMillis())));

        // The top bar's right action and the tv_publish row both go through publishWork, so the
        // same checks run for either.
        binding.topBar.setOnRightClickListener(view -> {
            publishWork();
        });


        // Every result dismisses the loading shown by publishWork, but only a successful one shows
        // the toast and closes the screen, so a failure leaves the form filled in.
        viewModel.liveData.observe(this,baseBean -> {
            dismissLoading();
            if(baseBean != null && baseBean.isSuccess()) {
                Common.showToast("发布成功");
                finish();
            }
        });

        // Second half of the lazy subject load: when no list is cached, showChooseSubjectDialog
        // calls getSubject, and this observer stores the result and reopens the picker. An empty
        // list is stored but does not reopen the picker, so the next tap fetches again instead of
        // looping.
        viewModel.subjectBean.observe(this,bean->{
            if(bean!=null && bean.isSuccess()) {
                subjectBeanList = bean.getData();
                if(subjectBeanList!=null && subjectBeanList.size()>0) {
                    showChooseSubjectDialog();
                }
            }
        });

        // The class dialog is built once here; showChooseClassDialog rebuilds it only if it is
        // null.
        initImageRecycler();
        initChooseClassDialog();
    }

    private void initImageRecycler() {
        // Four photos per row.
        binding.recyclerViewImg.setLayoutManager(new GridLayoutManager(this,4));
        binding.recyclerViewImg.setAdapter(mAdapter=new Picture9Adapter(true));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(R.id.fileImageView==view.getId()) {
                // A slot with an empty path counts as a place to add a photo and opens the
                // album/camera menu. A real photo opens a preview that starts at the tapped index
                // over the current upload list.
                if (StringUtils.isEmpty(mAdapter.getItem(position).getPath())) {
                    showPhotoMenu();
                } else {
                    PhotoPreviewUtils.show(getActivity(), position, new PhotoAdapter<LocalMedia>(mAdapter.getUploadPhotoData()) {
                        @Override
                        protected String geImageUrl(LocalMedia localMedia) {
                            return localMedia.getPath();
                        }
                    });
                }
            }else if(R.id.deleteLayout==view.getId()) {
                mAdapter.removeUploadPhotoData(position);
            }
        });
    }

    @Override
    protected boolean registerBus() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album results are taken only with RESULT_OK, while camera results are matched on the
        // request code alone. The picked list is handed to setNewData.
        if ((resultCode == RESULT_OK && PictureConfig.CHOOSE_REQUEST == requestCode) || PictureConfig.REQUEST_CAMERA == requestCode) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            mAdapter.setNewData(list);
        }
    }

    /**
     * Reused across openings; showChooseClassDialog hands it the last selection.
     */
    ChooseClassDialog dialog;

    private void initChooseClassDialog() {
        dialog = new ChooseClassDialog(false,getSupportFragmentManager());
        dialog.setChooseClassCallback(new ChooseClassDialog.ChooseClassCallback() {
            @Override
            public void onSelected(List<HomeWorkClassBean.DataBean> selectList, String className, String id) {
                PublishHomeWorkActivity.this.selectList = selectList;
                viewModel.classId.set(id);
                viewModel.className.set(className);
                binding.tvClass.setText(className);
            }
        });
    }

    /**
     * Wraps each field with a display label for the checker and requires title, content, subject
     * id and class id to be non-empty. Only when checkAll returns true does it show loading and
     * pass the upload list to the ViewModel. The result returns through the liveData observer in
     * initView.
     */
    private void publishWork() {
        ContentBody<String> homeTitle = new ContentBody<>("作业标题", binding.getViewModel().homeWorkTitle.get());
        ContentBody<String> homeContent = new ContentBody<>("作业内容", binding.getViewModel().homeWorkContent.get());
        ContentBody<String> homeTime = new ContentBody<>("截止时间", binding.getViewModel().homeWorkTime.get());
        ContentBody<String> homeSubject = new ContentBody<>("作业科目", binding.getViewModel().subjectId.get());
        ContentBody<String> classId = new ContentBody<>("作业科目", binding.getViewModel().classId.get());
        if(ContentChecker.getCheckMachine()
                .putChecker(
                        ContentChecker.getChecker(homeTitle)
                                .addCondition(new NotEmptyCondition(this)))
                .putChecker(ContentChecker.getChecker(homeContent)
                                .addCondition(new NotEmptyCondition(this)))
                .putChecker(ContentChecker.getChecker(homeSubject)
                                .addCondition(new NotEmptyCondition(this)))
                .putChecker(ContentChecker.getChecker(classId)
                                .addCondition(new NotEmptyCondition(this)))
                .checkAll()) {
            showLoading("发布中");
            binding.getViewModel().publishHomeWork(mAdapter.getUploadPhotoData());
        }
    }

    private void showChooseClassDialog() {
        // Rebuilds the dialog if it was never created; selectList stays null until the first
        // onSelected call.
        if(dialog==null) {
            initChooseClassDialog();
        }
        dialog.show(selectList);
    }

    private void showPhotoMenu() {
        // Two-item action sheet: album picking gets the current upload list and camera capture
        // gets nothing. Both results come back in onActivityResult.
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
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_time:
                // The calendar always opens at today, not at an earlier choice. On confirm, the
                // value is read from the static CalendarDialogBuilder.time and written to both the
                // label and the ViewModel.
                new CalendarDialogBuilder(this,DateUtil.getYmd(new Date(System.currentTimeMillis())))
                        .setSureListener(v -> {
                            String time = CalendarDialogBuilder.time;
                            binding.tvTime.setText(time);
                            binding.getViewModel().homeWorkTime.set(time);
                        }).show();
                break;
            case R.id.ll_class:
                showChooseClassDialog();
                break;
            case R.id.ll_subject:
                showChooseSubjectDialog();
                break;
            // Each switch row flips its widget first and then copies the widget state into the
            // ViewModel, so the two stay equal. Turning confirmation off also forces reminder and
            // push off. For example, with confirm on and push on, one tap leaves confirm off and
            // push off.
            case R.id.tv_jiazhang_quren_click:
                binding.switchViewJiazhangQuren.setChecked(!binding.switchViewJiazhangQuren.isChecked());
                binding.getViewModel().is_confirm.set(binding.switchViewJiazhangQuren.isChecked());
                if(!binding.switchViewJiazhangQuren.isChecked()){
                    binding.switchViewJiazhangTx.setChecked(false);
                    binding.getViewModel().is_submit.set(false);
                    binding.switchViewPush.setChecked(false);
                    binding.getViewModel().is_push.set(false);
                }
                break;
            // Turning the reminder on forces confirmation on; turning it off leaves confirmation
            // as it is.
            case R.id.tv_jiazhang_tx_click:
                binding.switchViewJiazhangTx.setChecked(!binding.switchViewJiazhangTx.isChecked());
                binding.getViewModel().is_submit.set(binding.switchViewJiazhangTx.isChecked());
                if(binding.switchViewJiazhangTx.isChecked()){
                    binding.switchViewJiazhangQuren.setChecked(true);
                    binding.getViewModel().is_confirm.set(true);
                }
                break;
            // Same rule as the reminder: push on also turns confirmation on.
            case R.id.tv_push_click:
                binding.switchViewPush.setChecked(!binding.switchViewPush.isChecked());
                binding.getViewModel().is_push.set(binding.switchViewPush.isChecked());
                if(binding.switchViewPush.isChecked()){
                    binding.switchViewJiazhangQuren.setChecked(true);
                    binding.getViewModel().is_confirm.set(true);
                }
                break;
            // Copy-to-self toggles on its own with no link to the other switches; the ViewModel
            // sends it as push_status.
            case R.id.tv_jiaoshi_send_click:
                binding.switchViewJiaoshiSend.setChecked(!binding.switchViewJiaoshiSend.isChecked());
                binding.getViewModel().copy_person.set(binding.switchViewJiaoshiSend.isChecked());
                break;
            case R.id.tv_publish:
                publishWork();
                break;
            default:
                break;
        }
    }

    private void showChooseSubjectDialog() {
        // Nothing is cached yet, so this starts the fetch and returns; the subjectBean observer
        // reopens this dialog when the data arrives.
        if(subjectBeanList==null||subjectBeanList.size()==0){
            viewModel.getSubject();
            return;
        }
        CustomDialog.newInstance(R.layout.dialog_subject_list)
                .setConvertListener(new CustomDialog.ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder,final BaseDialog dialog) {
                        ChooseSubjectAdapter subjectAdapter = new ChooseSubjectAdapter();
                        // Marks the current subject id so the picker shows the earlier choice.
                        subjectAdapter.setSelected(viewModel.subjectId.get());
                        subjectAdapter.setNewData(subjectBeanList);
                        subjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                SubjectBean item = subjectAdapter.getItem(position);
                                // Saves the id, which is sent as sub_id, and the name, then closes
                                // the picker; the list stays cached for later openings.
                                viewModel.subjectId.set(item.getId());
                                binding.getViewModel().subjectName.set(item.getName());
                                dialog.dismiss();
                            }
                        });
                        RecyclerView view = holder.getView(R.id.recyclerView);
                        // Three subjects per row.
                        view.setLayoutManager(new GridLayoutManager(getActivity(),3));
                        view.setAdapter(subjectAdapter);
                        holder.getView(R.id.closeLayout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }}).setOutCancel(true)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    /**
     * Last class selection from ChooseClassDialog, passed back into it when it reopens.
     */
    List<HomeWorkClassBean.DataBean> selectList;
    /**
     * Cached subject list; when it is null or empty, showChooseSubjectDialog fetches instead of
     * showing.
     */
    List<SubjectBean> subjectBeanList;
}
