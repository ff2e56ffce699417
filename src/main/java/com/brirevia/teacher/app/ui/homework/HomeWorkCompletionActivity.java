/*
 * Shows one student's homework submission and lets the teacher handle it. action opens the screen
 * with the homework and student ids as extras. initView stores those ids on
 * HomeWorkDetailViewModel, observes the detail and handling results, and then requests the detail.
 * initUI fills the page in one of three ways: no parent submission, submitted but unhandled, or
 * already handled. In the unhandled case the teacher writes a note and records voices, and
 * tv_handle sends both. Voice playback goes through the shared VoicePlayManager instance, whose
 * status listener is registered in onCreate and removed in onDestroy.
 */
package com.brirevia.teacher.app.ui.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.Picture9Adapter;
import com.brirevia.teacher.app.adapter.Voice9Adapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.HomeWorkDetail2Bean;
import com.brirevia.teacher.app.databinding.ActivityHomeWorkCompletionBinding;
import com.brirevia.teacher.app.dialog.VoiceRecordDialog;
import com.brirevia.teacher.app.ui.chat.MemberDetailsActivity;
import com.brirevia.teacher.app.utils.Utils;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.brirevia.teacher.app.utils.VoicePlayManager;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.sprite.app.common.ui.photopreview.PhotoAdapter;
import com.sprite.app.common.ui.photopreview.PhotoPreviewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 描述 : 作业完成情况
 */
public class HomeWorkCompletionActivity extends BaseActivity<ActivityHomeWorkCompletionBinding> implements View.OnClickListener {

    private Picture9Adapter mAdapter;
    String id;
    String parentId;

    public static void action(Context context, String id,String userId){
        Intent intent=new Intent(context,HomeWorkCompletionActivity.class);
        intent.putExtra("homework_id",id);
        intent.putExtra("stu_id",userId);
        // FLAG_ACTIVITY_NEW_TASK is added only when the caller is not an Activity, because Android
        // requires it to start an activity from other contexts; for an Activity caller the flag
        // value is 0, which adds nothing.
        intent.addFlags(context instanceof android.app.Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    VoicePlayManager voicePlayManager;
    private Voice9Adapter parentVoiceAdapter;
    private Voice9Adapter teacherVoiceAdapter;

    /**
     * Any playback status change redraws both voice lists so their play/stop state matches the
     * manager. The null checks are needed because each adapter is created only when initUI decides
     * that list is shown.
     */
    VoicePlayManager.VoicePlayStatusListener voicePlayStatusListener=new VoicePlayManager.VoicePlayStatusListener() {
        @Override
        public void onStatusChanged(String path) {
            super.onStatusChanged(path);
            if(parentVoiceAdapter!=null){
                parentVoiceAdapter.notifyDataSetChanged();
            }
            if(teacherVoiceAdapter!=null){
                teacherVoiceAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        voicePlayManager = VoicePlayManager.getInstance();
        voicePlayManager.addVoicePlayStatusListener(voicePlayStatusListener);
    }

    @Override
    protected void onDestroy() {
        // The listener is removed so the shared manager stops calling back into this closed
        // screen, and playback is stopped so audio does not continue after it closes.
        voicePlayManager.removeVoicePlayStatusListener(voicePlayStatusListener);
        voicePlayManager.stop();
        super.onDestroy();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_home_work_completion;
    }

    /**
     * Creates a new adapter on every call and shows the parent's voices in a four-column grid.
     * Tapping a voice stops it if its file_id is the one playing; otherwise it plays that file's
     * URL, keyed by its file_id.
     */
    private void initParentVoiceRecycler(boolean canAdd){
        binding.recyclerViewVoiceParent.setVisibility(View.VISIBLE);
        binding.recyclerViewVoiceParent.setLayoutManager(new GridLayoutManager(this, 4));

        parentVoiceAdapter=new Voice9Adapter (canAdd);
        binding.recyclerViewVoiceParent.setAdapter(parentVoiceAdapter);

        parentVoiceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(R.id.voiceBgImageView==view.getId()) {
                Voice9Adapter.VoiceModel voice9Model=parentVoiceAdapter.getItem(position);
                if(voicePlayManager.isPlaying(voice9Model.file_id)){
                    voicePlayManager.stop();
                }
                else{
                    voicePlayManager.play(voice9Model.file_url,voice9Model.file_id);
                }
            }
        });
    }

    /**
     * Same grid as the parent list, but canAdd lets the adapter offer an add item. Tapping the add
     * item opens the recording dialog and appends the recorded voice. Tapping any other voice
     * toggles its playback, and the delete area removes that recording from the list later sent by
     * onClick.
     */
    private void initTeacherVoiceRecycler(boolean canAdd){
        binding.recyclerViewVoiceTeacher.setVisibility(View.VISIBLE);
        binding.recyclerViewVoiceTeacher.setLayoutManager(new GridLayoutManager(this, 4));

        teacherVoiceAdapter=new Voice9Adapter (canAdd);
        binding.recyclerViewVoiceTeacher.setAdapter(teacherVoiceAdapter);

        teacherVoiceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(R.id.voiceBgImageView==view.getId()) {
                Voice9Adapter.VoiceModel voice9Model=teacherVoiceAdapter.getItem(position);
                if(voice9Model.isAdd){
                    VoiceRecordDialog.newInstance(new VoiceRecordDialog.RecordCallbackListener() {
                        @Override
                        public void onRecordSuccess(Voice9Adapter.VoiceModel voice9Model) {
                            teacherVoiceAdapter.addData(voice9Model);
                        }
                    }).show(getSupportFragmentManager());
                }
                else{
                    if(voicePlayManager.isPlaying(voice9Model.file_id)){
                        voicePlayManager.stop();
                    }
                    else{
                        voicePlayManager.play(voice9Model.file_url,voice9Model.file_id);
                    }
                }
            }
            else if(R.id.deleteLayout==view.getId()){
                teacherVoiceAdapter.removeUploadVoiceData(position);
            }
        });
    }


    /**
     * UI展示
     */
    private void initUI(HomeWorkDetail2Bean data){
        // The avatar URL is loaded only when a network is connected; otherwise the local pinglun
        // drawable is shown.
        if (Utils.isNetworkConnected(this)){
            binding.imageHead.setImageURL(data.getCInfo().getAvatar());
        }else {
            binding.imageHead.setImageResource(R.drawable.pinglun);
        }
        binding.childName.setText(data.getCInfo().getNickname());
        // Grade name and class name are joined with no separator.
        binding.className.setText(data.getCInfo().getGrade_name()+data.getCInfo().getClass_name());
        // A sex value of 0 shows cn_nv; every other value shows c_nan.
        if (data.getCInfo().getSex()==0){
            binding.parentSex.setImageResource(R.drawable.cn_nv);
        }else {
            binding.parentSex.setImageResource(R.drawable.c_nan);
        }
        // Both ids are reset before the click listener is attached. The listener reads these
        // fields when tapped, so it sends the values assigned further down, and parentId stays
        // empty when there is no parent submission.
        id="";
        parentId="";
        //点击孩子 跳转 详情
        binding.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(HomeWorkCompletionActivity.this,MemberDetailsActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("par_id",parentId);
                startActivity(intent);
            }
        });
        id= data.getCInfo().getId() +"";
        //包括 家长提交数据和老师处理数据
        if (data.getConfirm()!=null){
            binding.tvNote.setText(data.getConfirm().getHw_note());//提交作业的文字介绍
            binding.parentName.setText(data.getConfirm().getNickname());
            binding.tvPhone.setText(data.getConfirm().getMobile());
            parentId=data.getConfirm().getId()+"";
            binding.flTopContent.setVisibility(View.VISIBLE);
            //图片数据
            if (data.getConfirm().getHw_pic()!=null&&data.getConfirm().getHw_pic().size()>0){
                // The picture grid is filled only for a non-empty list; the identity mapper passes
                // each entry through as it is.
                mAdapter.setNewData(data.getConfirm().getHw_pic(),item -> item);
            }
            //语音数据
            if (data.getConfirm().audio_submit!=null&&data.getConfirm().audio_submit.size()>0){
                initParentVoiceRecycler(false);
                parentVoiceAdapter.setNewData(data.getConfirm().audio_submit);
            }

            // is_deal equal to 1 means already handled. The handle button and both titles are
            // hidden, the teacher's note is shown greyed and read-only (or hidden when empty), and
            // the teacher's voices are shown without an add item.
            if (data.getConfirm().getIs_deal()==1){
                //已处理
                binding.tvHandle.setVisibility(View.GONE);
                binding.teacherPostilTitleText.setVisibility(View.GONE);
                //老师批注
                if (!StringUtils.isEmpty(data.getConfirm().postil)){
                    binding.etPostil.setVisibility(View.VISIBLE);
                    binding.etPostil.setEnabled(false);
                    binding.etPostil.setHint("");
                    binding.etPostil.setTextColor(getResources().getColor(R.color.color_999999));
                    binding.etPostil.setText(data.getConfirm().postil);
                }else {
                    binding.etPostil.setVisibility(View.GONE);
                }
                //老师语音
                binding.teacherVoiceTitleText.setVisibility(View.GONE);
                if (data.getConfirm().audio_deal!=null&&data.getConfirm().audio_deal.size()>0){
                    initTeacherVoiceRecycler(false);
                    teacherVoiceAdapter.setNewData(data.getConfirm().audio_deal);
                }
            }else {
                //未处理
                binding.tvHandle.setVisibility(View.VISIBLE);
                binding.etPostil.setEnabled(true);
                binding.etPostil.setText("");
                initTeacherVoiceRecycler(true);
            }
        }else {
            //家长还没有提交数据了
            binding.tvHandle.setVisibility(View.GONE);
            binding.flTopContent.setVisibility(View.GONE);
            binding.commitTitleText.setVisibility(View.GONE);
            binding.tvPostilTitle.setVisibility(View.GONE);
            binding.llPostil.setVisibility(View.GONE);
            binding.etPostil.setEnabled(false);
        }
        //设置标题和发布时间
        if (data.getHwInfo()!=null){
            binding.tvTitle.setText(data.getHwInfo().getTitle());
            // create_time is in seconds and multiplied by 1000L so the product is computed as a
            // long; for example, 1,600,000,000 seconds times 1000 exceeds the int range.
            // SimpleDateFormat formats the result in the device's default time zone.
            Date date = new Date(data.getHwInfo().getCreate_time()*1000L);
            SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String time = sdf3.format(date);
            binding.tvTime.setText("发布："+time);
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        HomeWorkDetailViewModel mHomeWorkDetailViewModel = ViewModelFactory.provide(this, HomeWorkDetailViewModel.class);
        binding.setViewModel(mHomeWorkDetailViewModel);
        binding.setListener(this);
        // Both ids come from the extras set by action and are stored before getHomeworkDetail runs
        // at the end of this method.
        mHomeWorkDetailViewModel.homeWorkId.set(getIntent().getStringExtra("homework_id"));
        mHomeWorkDetailViewModel.user_id.set(getIntent().getStringExtra("stu_id"));

        binding.recyclerViewImg.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter=new Picture9Adapter(false);
        binding.recyclerViewImg.setAdapter(mAdapter);
        // A preview opens only for items with a non-empty path. It starts at the tapped position
        // and pages through the adapter's upload photo data, using each media path as the image
        // URL.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(R.id.fileImageView==view.getId()) {
                if (!StringUtils.isEmpty(mAdapter.getItem(position).getPath())) {
                    PhotoPreviewUtils.show(getActivity(),position, new PhotoAdapter<LocalMedia>(mAdapter.getUploadPhotoData()) {
                        @Override
                        protected String geImageUrl(LocalMedia media) {
                            return media.getPath();
                        }
                    });
                }
            }
        });

        // Only a non-null response with a non-null payload reaches initUI. Each such emission runs
        // initUI again, which creates new voice adapters where it shows those lists.
        mHomeWorkDetailViewModel.homeWorkDetail2BeanLiveData.observe(this,data->{
            if (data!=null&&data.getData()!=null){
                initUI(data.getData());
            }
        });

        // On success, shows a centred custom toast saying the homework was handled, disables the
        // handle button and closes the screen. A null or unsuccessful response changes nothing
        // here.
        mHomeWorkDetailViewModel.responseBean.observe(this,bean->{
            if(bean!=null){
                if(bean.isSuccess()){
                    LayoutInflater inflater = getLayoutInflater();
                    //带图片且有背景的toast
                    View view =inflater.inflate(R.layout.custom_toast,null);
                    TextView tv=(TextView) view.findViewById(R.id.toast_content);
                    tv.setText("已经处理");
                    Toast toast = new Toast(getApplicationContext());
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(view);
                    toast.show();
                    //已经处理过了
                    binding.tvHandle.setClickable(false);
                    binding.tvHandle.setBackgroundResource(R.drawable.bg_home_work_tv_disable);
                    finish();
                }
            }
        });
        mHomeWorkDetailViewModel.getHomeworkDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_handle:
                // Sends the typed note and the teacher's recorded voices. teacherVoiceAdapter
                // exists here because tv_handle is visible only in the unhandled branch of initUI,
                // which creates it.
                binding.getViewModel().setTeacherDealwithWork(
                        binding.etPostil.getText().toString(),teacherVoiceAdapter.getUploadVoiceData());
                break;
        }
    }
}
