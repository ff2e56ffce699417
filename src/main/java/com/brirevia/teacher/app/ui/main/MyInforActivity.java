/*
 * Shows and edits the teacher's profile: nickname, sex, phone, school, numbers, title, avatar and
 * the list of classes taught. onResume fetches the profile each time the screen comes to the
 * foreground, and the profile observer fills the views and the class adapter. Tapping the avatar
 * opens a menu that starts PictureSelector; onActivityResult then compresses the chosen image and
 * uploads it at once, refreshing the avatar view on success. The save action sends nickname and
 * sex from the view model's observable fields and closes the screen once the server accepts them.
 */
package com.brirevia.teacher.app.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.MyInforClassBean;
import com.brirevia.teacher.app.databinding.ActivityMyInforBinding;
import com.brirevia.teacher.app.dialog.SelectSexDialog;
import com.brirevia.teacher.app.utils.PictrueUtils;
import com.brirevia.teacher.app.utils.Utils;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handongkeji.utils.BitmapUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.nevermore.oceans.uits.ImageLoader;
import com.sprite.app.common.ui.SPActionSheet;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class MyInforActivity extends BaseActivity<ActivityMyInforBinding> implements View.OnClickListener {

    private MyInforViewModel mMyInforViewModel;
    /**
     * Cropped path of the last picked image; the upload observer loads it into the avatar view
     * after a successful upload.
     */
    private String imageHead = "";
    private String mNickName;
    private int mSex;
    private String mAvatar;
    MyInforAdapter mMyInforAdapter;
    private File file = null;

    /**
     * Returns the absolute path of dir after trying to create it; if mkdirs returns false it tries
     * createNewFile instead and only logs an IOException, so the path is returned either way.
     */
    private String isExistDir(String dir) {
        File f = new File(dir);
        if (!f.mkdirs()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return f.getAbsolutePath();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_my_infor;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding.setListener(this);
        mMyInforViewModel = ViewModelFactory.provide(this, MyInforViewModel.class);
        binding.setViewModel(mMyInforViewModel);
        // MyInforAdapter binds one row for each MyInforClassBean in the response's extend list.
        mMyInforAdapter = new MyInforAdapter(R.layout.activity_my_infor_item);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(mMyInforAdapter);

        // This runs after every fetch from onResume, so returning from the picture picker or
        // camera also rewrites the nickname field and the sex text with server values.
        mMyInforViewModel.mMyInforLiveData.observe(this, myInforBean -> {
            if (myInforBean != null) {
                if (myInforBean.getData() != null) {

                    mNickName = myInforBean.getData().getNickname();
                    binding.etNickName.setText(mNickName);
                    mSex = myInforBean.getData().getSex();
                    setSex();
                    mAvatar = myInforBean.getData().getAvatar();
                    binding.tvPhoneNum.setText(myInforBean.getData().getMobile());

                    binding.tvSchool.setText(myInforBean.getData().getSchool_name());
                    // Appending an empty string turns the number values into text for setText.
                    binding.tvNum.setText(myInforBean.getData().getS_number() + "");
                    binding.tvCardNum.setText(myInforBean.getData().getEquip_num() + "");
                    binding.tvTeacherTitle.setText(myInforBean.getData().position);
                    // The title is orange (color_F5821F) when is_headmaster is 1 and grey
                    // (color_999999) otherwise.
                    binding.tvTeacherTitle.setTextColor(getResources().getColor(myInforBean.getData().is_headmaster == 1 ? R.color.color_F5821F : R.color.color_999999));
                    // When offline, a bundled drawable is shown in place of the remote avatar URL.
                    if (Utils.isNetworkConnected(this)) {
                        binding.rlHeadImg.setImageURL(myInforBean.getData().getAvatar());
                    } else {
                        binding.rlHeadImg.setImageResource(R.drawable.pinglun);
                    }

                    List<MyInforClassBean> extend = myInforBean.getExtend();
                    // setNewData replaces the whole list, so a new response never leaves old rows
                    // behind.
                    mMyInforAdapter.setNewData(extend);
                }
            }
        });
        // The upload observer closes the loading dialog opened in onActivityResult; on success it
        // shows the local cropped image rather than fetching a new URL.
        mMyInforViewModel.mMyHeadImageLivaData.observe(this, baseBean -> {
            dismissLoading();
            if (baseBean != null) {
                if (baseBean.isSuccess()) {
                    ImageLoader.loadImage(binding.rlHeadImg, imageHead);
                }
            }
        });
        binding.topSave.setOnRightClickListener(view1 -> {
            mMyInforViewModel.updateMyInfor();
        });
        // A failed or null update leaves the screen open with no message.
        mMyInforViewModel.mUpdateMyInforLiveData.observe(this, baseBean -> {
            if (baseBean != null) {
                if (baseBean.isSuccess()) {
                    finish();
                }
            }
        });
        binding.rlDetailMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recycler's visibility is the only record of the expanded state: visible
                // means expanded, with the arrow rotated 180 degrees.
                if (binding.recycler.getVisibility() == View.VISIBLE) {
                    binding.recycler.setVisibility(View.GONE);
                    binding.imvDetailMore.setRotation(0);
                } else {
                    binding.recycler.setVisibility(View.VISIBLE);
                    binding.imvDetailMore.setRotation(180);
                }
            }
        });
    }

    /**
     * Sex code 1 shows 男; every other value, including 0, shows 女.
     */
    private void setSex() {
        if (mSex == 1) {
            binding.tvSex.setText("男");
        } else {
            binding.tvSex.setText("女");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful gallery-choice or camera results are handled; cancelled picks and other
        // request codes are ignored.
        if (resultCode == RESULT_OK && (PictureConfig.CHOOSE_REQUEST == requestCode || PictureConfig.REQUEST_CAMERA == requestCode)) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty selection does nothing, and only the first item is used.
            if (selectList.size() > 0) {
                // The cropped path is used, not the original image's path.
                imageHead = selectList.get(0).getCutPath();
                // The copy is always named .jpg with a random UUID under the teacher folder in
                // external storage, so repeated picks do not overwrite one another.
                String head_path = isExistDir(Environment.getExternalStorageDirectory().getPath() + "/teacher/") + File.separator + UUID.randomUUID().toString() + ".jpg";
                file = BitmapUtils.compressBitmap(imageHead, head_path, -1);
                // The upload starts right after picking; the save button does not send the avatar.
                showLoading("正在上传头像...");
                mMyInforViewModel.myHeadImage(file);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_sex:
                // The dialog only changes mSex2 in the view model; the value reaches the server
                // only when save is pressed.
                SelectSexDialog dialog = new SelectSexDialog();
                dialog.show(getSupportFragmentManager());
                dialog.setCallback(new SelectSexDialog.Callback() {
                    @Override
                    public void onNan() {
                        mMyInforViewModel.mSex2.set("男");
                    }

                    @Override
                    public void onNv() {
                        mMyInforViewModel.mSex2.set("女");
                    }
                });
                break;
            case R.id.rl_head_img:
                showPhotoMenu();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here reloads the profile every time the activity resumes, not just on first
        // display.
        mMyInforViewModel.getMyInfor();
    }

    private void showPhotoMenu() {
        SPActionSheet.create(this)
                .addItem("从相册选择", new SPActionSheet.MenuItemClickListener() {//从手机获取
                    @Override
                    public void onItemClick() {
                        PictrueUtils.photoAvatar(getActivity());
                    }
                })
                .addItem("拍照", new SPActionSheet.MenuItemClickListener() {//拍一张获取用户头像
                    @Override
                    public void onItemClick() {
                        PictrueUtils.captureAvatar(getActivity());
                    }
                })
                .show();
    }

    /**
     * Binds each class row: grade and class names run together as one label, subjects are joined
     * by bullets, and both texts are orange when is_headmaster is 1 and grey otherwise.
     */
    private class MyInforAdapter extends BaseQuickAdapter<MyInforClassBean, BaseViewHolder> {

        public MyInforAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyInforClassBean item) {
            helper.setText(R.id.tv_class, item.getGrade_name() + item.getClass_name());
            boolean isHead = item.getIs_headmaster() == 1;
            helper.setTextColor(R.id.tv_class, mContext.getResources().getColor(isHead ? R.color.color_F5821F : R.color.color_999999))
                    .setTextColor(R.id.tv_subject, mContext.getResources().getColor(isHead ? R.color.color_F5821F : R.color.color_999999));
            // Each subject gets a trailing separator; for example, ["Math", "Art"] builds "Math •
            // Art • ", and trimming the last three characters gives "Math • Art".
            StringBuilder builder = new StringBuilder();
            for (String subName : item.getSub_name()) {
                builder.append(subName + " • ");
            }
            String subName = builder.toString();
            // The check leaves an empty subject list as an empty string, since there is nothing to
            // trim.
            if (subName.endsWith(" • ")) {
                subName = subName.substring(0, subName.length() - 3);
            }
            helper.setText(R.id.tv_subject, subName);
        }
    }
}
