/*
 * Lets the user pick or photograph a new avatar and upload it. Button clicks hand off to
 * PictrueUtils, whose results come back through onActivityResult and reach callBack as image
 * items. callBack compresses the first image into external storage and shows a preview. The
 * compressed file is kept in a field, and the save action in the top bar uploads it through the
 * view model, whose LiveData reports the outcome and closes the screen on success.
 */
package com.brirevia.teacher.app.ui.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityMyHeadImgBinding;
import com.brirevia.teacher.app.utils.ImagePickerUtil;
import com.brirevia.teacher.app.utils.PictrueUtils;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.handongkeji.utils.BitmapUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.nevermore.oceans.uits.ImageLoader;
import com.sprite.app.common.ui.Common;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class MyHeadImgActivity extends BaseActivity<ActivityMyHeadImgBinding> implements View.OnClickListener, ImagePickerUtil.OnImageCallback {

    private MyHeadImgViewModel mMyHeadImgViewModel;
    private String imageHead = "";
    /**
     * Compressed copy waiting to be uploaded; it stays null until a picked image compresses
     * successfully, and that is what save checks.
     */
    private File file = null;

    /**
     * Tries to create the directory and returns its absolute path; when mkdirs returns false, for
     * example because the directory already exists, it calls createNewFile on the same path
     * instead.
     */
    private String isExistDir(String dir) throws IOException {
        File f = new File(dir);
        if (!f.mkdirs()) {
            f.createNewFile();
        }
        return f.getAbsolutePath();
    }

    @Override
    public void callBack(List<ImageItem> imageItems) {
        // Only the first item is used, so the list must hold at least one image.
        imageHead = imageItems.get(0).path;
        if (TextUtils.isEmpty(imageHead)) {
            return;
        }
        try {
            String imageFormat = ".jpg";
            // A path ending in png or PNG gets a .png name; any other ending, such as photo.jpeg,
            // is written as .jpg.
            if (imageHead.endsWith("png") || imageHead.endsWith("PNG")) {
                imageFormat = ".png";
            }
            // A random UUID name keeps each compressed copy from overwriting an earlier one in the
            // parent folder.
            String head_path = isExistDir(Environment.getExternalStorageDirectory().getPath() + "/parent/") + File.separator + UUID.randomUUID().toString() + imageFormat;
            file = BitmapUtils.compressBitmap(imageHead, head_path, -1);
            // The preview shows the original file, while the compressed copy is the one that gets
            // uploaded.
            ImageLoader.loadImage(binding.ivSelectImage, imageHead);
        } catch (Exception e) {
            Common.showToast("图片路径损坏");
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_my_head_img;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Storage write permission is requested on Android 6.0 and later because callBack writes
        // into external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
            }
        }
        mMyHeadImgViewModel = ViewModelFactory.provide(this, MyHeadImgViewModel.class);
        binding.setViewModel(mMyHeadImgViewModel);
        binding.setListener(this);
        String nickName = getIntent().getStringExtra("nickName");
        String avatar = getIntent().getStringExtra("avatar");
        binding.tvNickName.setText(nickName);
        ImageLoader.loadImage(binding.ivSelectImage,avatar);
        // The loading dialog shown here is dismissed by the upload observer below.
        binding.topSave.setOnRightClickListener(view -> {
            if (file != null) {
                showLoading("正在上传头像...");
                mMyHeadImgViewModel.myHeadImage(file);
            } else if (file == null) {
                Common.showToast("请选择一张照片");
            }
        });
        // Success shows the server message and closes the screen; failure shows the message when a
        // bean exists and keeps the screen open for another try.
        mMyHeadImgViewModel.mMyHeadImageLivaData.observe(this, baseBean -> {
            if(baseBean!=null&&baseBean.isSuccess()){
                dismissLoading();
                Common.showToast(baseBean.getMessage()+"");
                finish();
            } else {
                dismissLoading();
                if (baseBean != null) {
                    Common.showToast(baseBean.getMessage()+"");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode, data);
        // This activity is passed as the image callback, so picked or captured images arrive in
        // callBack.
        PictrueUtils.handResult(requestCode,resultCode, data,this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_take_picture:
                PictrueUtils.captureAvatar(getActivity());
                break;
            case R.id.btn_select_phone:
                PictrueUtils.photoAvatar(getActivity());
                break;
        }
    }
}
