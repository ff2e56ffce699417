/*
 * Shows one coaching request (title, subject, time, text, images and voice clips). Below it sits
 * either the teacher's existing reply, read-only, or an editable reply form with voice recording.
 * action passes the coaching id as an extra and initBefore reads it. initView builds the view
 * model and the parent's image and voice lists, and requestData asks for the details that resetUI
 * then lays out. A reply is posted with its text and recorded clips; on success the screen closes
 * and broadcasts the id over RxBus. Playback goes through the shared VoicePlayManager, whose
 * status changes redraw both voice lists.
 */
package com.brirevia.teacher.app.ui.guidance.guidance.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.adapter.Picture9Adapter;
import com.brirevia.teacher.app.adapter.Voice9Adapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.CoachInfoBean;
import com.brirevia.teacher.app.databinding.ActivityGuidanceDetailBinding;
import com.brirevia.teacher.app.dialog.VoiceRecordDialog;
import com.brirevia.teacher.app.ui.guidance.guidance.viewmodel.GuidanceDetailViewModel;
import com.brirevia.teacher.app.utils.VoicePlayManager;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.RxBus;
import com.luck.picture.lib.entity.LocalMedia;
import com.sprite.app.common.ui.Common;
import com.sprite.app.common.ui.photopreview.PhotoAdapter;
import com.sprite.app.common.ui.photopreview.PhotoPreviewUtils;

public class GuidanceDetailActivity extends BaseActivity<ActivityGuidanceDetailBinding> {

    /**
     * Taken from the launch intent in initBefore; it is null if the intent had no "coachId" extra.
     */
    String coachId;
    GuidanceDetailViewModel viewModel;
    Picture9Adapter mAdapter;
    Voice9Adapter parentVoiceAdapter;
    /**
     * Stays null until resetUI runs, and also stays null after it when the existing reply has no
     * clips. The null checks below depend on this.
     */
    Voice9Adapter teacherVoiceAdapter;

    public static void action(Context context, String coachId) {
        Intent intent = new Intent(context, GuidanceDetailActivity.class);
        intent.putExtra("coachId", coachId);
        context.startActivity(intent);
    }

    VoicePlayManager voicePlayManager;
    /**
     * Redraws both voice lists on every playback status change so each clip's play state matches
     * the player. The null checks cover adapters that do not exist yet.
     */
    VoicePlayManager.VoicePlayStatusListener voicePlayStatusListener = new VoicePlayManager.VoicePlayStatusListener() {
        @Override
        public void onStatusChanged(String status) {
            super.onStatusChanged(status);
            if (parentVoiceAdapter != null) parentVoiceAdapter.notifyDataSetChanged();
            if (teacherVoiceAdapter != null) teacherVoiceAdapter.notifyDataSetChanged();
        }
    };

    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.activity_guidance_detail;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        coachId = getIntent().getStringExtra("coachId");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        voicePlayManager = VoicePlayManager.getInstance();
        // Registered here and removed in onDestroy, so this listener, which refreshes this
        // screen's adapters, is dropped together with the screen.
        voicePlayManager.addVoicePlayStatusListener(voicePlayStatusListener);
    }

    @Override
    protected void onDestroy() {
        voicePlayManager.removeVoicePlayStatusListener(voicePlayStatusListener);
        // Stops any clip still playing so the audio does not go on after the screen is gone.
        voicePlayManager.stop();
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        super.initListener();
        //辅导详情返回
        viewModel.coachInfoLiveData.observe(this, avatarModelBaseBean -> {
            dismissLoading();
            // A null or failed response only clears the loading state; the fields stay as they
            // were.
            if (avatarModelBaseBean != null && avatarModelBaseBean.isSuccess()) {
                resetUI(avatarModelBaseBean.getData());
            }
        });
        //解答返回
        viewModel.replyCoachLiveData.observe(this, baseBean -> {
            dismissLoading();
            if (baseBean != null && baseBean.isSuccess()) {
                Common.showToast("处理成功");
                finish();
                // Any RxBus subscriber to TAG_REPLY_GUIDANCE_SUCCESS receives the coaching id of
                // the answered request.
                RxBus.get().post("TAG_REPLY_GUIDANCE_SUCCESS", coachId);
            }
        });

        binding.replyBtn.setOnClickListener(v -> {
            String content = binding.replyContextEdit.getText().toString();
            // Only an empty box is rejected; text made only of spaces is still sent.
            if (content.length() == 0) {
                showToast("请填写解答内容");
                return;
            }
            showLoading();
            // teacherVoiceAdapter is created by resetUI, which shows this button only in the
            // branch that builds an editable adapter; its recorded clips are sent with the text.
            viewModel.reply(coachId, content, teacherVoiceAdapter.getUploadVoiceData());
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Created here, not in initListener, even though initListener observes its live data, so
        // the base class must call initView first.
        viewModel = new GuidanceDetailViewModel();
        initParentImageRecycler(false);
        // The parent's clips use the false flag that resetUI also uses for a read-only reply; an
        // unanswered request gets true instead.
        initVoiceRecycler(binding.recyclerViewVoiceParent, parentVoiceAdapter = new Voice9Adapter(false));
    }

    @Override
    protected void requestData() {
        super.requestData();
        showLoading();
        viewModel.coachInfo(coachId);
    }

    //辅导详情返回后刷新UI
    private void resetUI(CoachInfoBean model) {
        // The subject line is highlighted when the signed-in user is the request's parent_id.
        boolean isMe = AccountHelper.getUserId().equals(model.parent_id); //标记本人的字体 颜色
        binding.titleText.setText(model.coach_title);
        binding.subjectAndNameText.setText(String.format("%s•%s", model.subject_name, model.nickname));
        binding.subjectAndNameText.setTextColor(getResources().getColor(isMe ? R.color.color_F5821F : R.color.color_999999));
        binding.timeText.setText(model.create_time);
        //家长提交的内容
        binding.contentEdit.setText(model.coach_content);
        binding.contentEdit.setEnabled(false);

        //家长提交的图片-批量赋值-刷新UI
        if (model.coach_info_pic != null && model.coach_info_pic.size() > 0) {
            // The converter returns each item unchanged, so the pictures are passed on as they
            // arrive.
            mAdapter.setNewData(model.coach_info_pic, item -> {
                //转换自己的model
                return item;
            });
            binding.recyclerViewImg.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerViewImg.setVisibility(View.GONE);
        }

        //家长提交的语音-批量赋值-刷新UI
        if (model.coach_info_audio != null && model.coach_info_audio.size() > 0) {
            // initVoiceRecycler already made the parent voice list visible in initView, so only
            // the empty case needs to hide it.
            parentVoiceAdapter.setNewData(model.coach_info_audio);
        } else {
            binding.recyclerViewVoiceParent.setVisibility(View.GONE);
        }

        //老师端
        if (model.reply != null) {
            //老师端返回实体类不为空, 刷新界面
            binding.replyTitleText.setText(String.format("老师解答 • %s", model.reply.nickname));
            // An existing reply is read-only: the input titles are hidden and the text box is
            // disabled.
            binding.replyContentTitleText.setVisibility(View.GONE);
            binding.teacherVoiceDivider.setVisibility(View.GONE);
            binding.teacherVoiceTitleText.setVisibility(View.GONE);
            binding.replyContextEdit.setText(model.reply.coach_info_content);
            binding.replyContextEdit.setEnabled(false);

            //老师提交的语音-批量赋值-刷新UI
            if (model.reply.coach_info_audio != null && model.reply.coach_info_audio.size() > 0) {
                // A new non-recording adapter replaces any earlier one, and the playback listener
                // reaches it through the field.
                teacherVoiceAdapter = new Voice9Adapter(false);
                initVoiceRecycler(binding.recyclerViewVoiceTeacher, teacherVoiceAdapter);
                teacherVoiceAdapter.setNewData(model.reply.coach_info_audio);
            } else {
                binding.recyclerViewVoiceTeacher.setVisibility(View.GONE);
            }
        } else {
            //老师端没有返回,还需要显示老师的解答界面
            binding.replyTitleText.setText(String.format("我的解答"));
            binding.replyContextEdit.setEnabled(true);
            // With no reply yet, a recording-enabled adapter backs the form, and the reply button
            // reads its clips.
            teacherVoiceAdapter = new Voice9Adapter(true);
            initVoiceRecycler(binding.recyclerViewVoiceTeacher, teacherVoiceAdapter);
        }
        binding.replyBtn.setVisibility(model.reply == null ? View.VISIBLE : View.GONE);
    }

    //初始化图片option
    private void initParentImageRecycler(boolean isTeacher) {
        binding.recyclerViewImg.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new Picture9Adapter(isTeacher);
        binding.recyclerViewImg.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (R.id.fileImageView == view.getId()) {
                // Tapping a picture with no path does nothing. Otherwise the preview opens at the
                // tapped position over getUploadPhotoData, so that list's order must match the
                // adapter's items.
                if (!StringUtils.isEmpty(mAdapter.getItem(position).getPath())) {
                    //显示对应的图片
                    PhotoPreviewUtils.show(getActivity(), position, new PhotoAdapter<LocalMedia>(mAdapter.getUploadPhotoData()) {
                        @Override
                        protected String geImageUrl(LocalMedia item) {
                            return item.getPath();
                        }
                    });
                }
            } else if (R.id.deleteLayout == view.getId()) {
                mAdapter.removeUploadPhotoData(position);
            }
        });
    }

    //初始化语音option
    private void initVoiceRecycler(RecyclerView recyclerView, Voice9Adapter mAdapter) {
        // The list is made visible on every setup, so a list hidden by an earlier resetUI shows
        // again.
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(mAdapter);
        // Inside this handler mAdapter is the parameter, not the image field, so each voice list
        // handles its own taps.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (R.id.voiceBgImageView == view.getId()) {
                Voice9Adapter.VoiceModel voiceModel = mAdapter.getItem(position);
                // The add cell opens the recorder, and a finished recording is added to this list.
                if (voiceModel.isAdd) {
                    //新增一条录音
                    VoiceRecordDialog.newInstance(new VoiceRecordDialog.RecordCallbackListener() {
                        @Override
                        public void onRecordSuccess(Voice9Adapter.VoiceModel model) {
                            mAdapter.addData(model);
                        }
                    }).show(getSupportFragmentManager());
                } else {
                    // Tapping the clip that is playing stops it; tapping any other clip starts it.
                    // Clips are matched by file_id.
                    if (voicePlayManager.isPlaying(voiceModel.file_id)) {
                        voicePlayManager.stop();
                    } else {
                        //播放这条录音
                        voicePlayManager.play(voiceModel.file_url, voiceModel.file_id);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            } else if (R.id.deleteLayout == view.getId()) {
                mAdapter.removeUploadVoiceData(position);
            }
        });
    }
}
