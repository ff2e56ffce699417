/*
 * Shows one image, taken from the "IMAG_URL" extra, across the whole window. Tapping the photo
 * opens a bottom sheet; its confirm id closes the sheet and saves the image through
 * Tools.saveImageToSdCard on an RxJava io thread, and its cancel id only closes the sheet. A
 * single BottomSheetDialog is created in initView and reused, with its content view inflated again
 * on every tap.
 */
package com.brirevia.teacher.app.ui.attendance;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.WindowManager;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityShowImgBinding;
import com.brirevia.teacher.app.utils.Tools;
import com.nevermore.oceans.uits.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 图片加载界面,显示图片,点击弹出底部对话框,可选择保存图片到本地
 */

public class ShowImgDialogActivity extends BaseActivity<ActivityShowImgBinding>  implements View.OnClickListener {
    private static final String TAG = ShowImgDialogActivity.class.getSimpleName();
    private BottomSheetDialog mBottomDialog;
    private String imgUrl;
    /**
     * 重载dialog中控件的单击事件
     */
    public void doClick(View view) {
        // Handles only the confirm and cancel ids; any other view passed in does nothing.
        switch (view.getId()) {
            case R.id.dialog_tv_yes:     //确定按钮
                // The sheet is cancelled only when it exists and is showing, so a second click is
                // harmless.
                if (mBottomDialog != null && mBottomDialog.isShowing()) {
                    mBottomDialog.cancel();
                }
                // 点击确定按钮,保存图片到本地.
                Observable.create((ObservableOnSubscribe<File>) e ->
                        Tools.saveImageToSdCard(getApplicationContext(), imgUrl))
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Observer<File>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(File file) {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });

                break;
            case R.id.dialog_tv_cancel:
                if (mBottomDialog != null && mBottomDialog.isShowing()) {
                    mBottomDialog.cancel();
                }
                break;
        }
    }

    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.activity_show_img;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Sets the window to match the parent's width and height.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        binding.setListener(this);
        // Created once per activity; each photo tap reuses this dialog.
        mBottomDialog = new BottomSheetDialog(this);
        imgUrl = getIntent().getStringExtra("IMAG_URL");
        ImageLoader.loadImage(binding.photoView, imgUrl);

        binding.photoView.setOnPhotoTapListener((v1, x, y) -> {
                    // Inflated with no parent on each tap, replacing whatever content the sheet
                    // held before.
                    View contentView = getLayoutInflater().inflate(R.layout.dialog_save_img_bottom_sheet, null);
                    mBottomDialog.setContentView(contentView);
                    mBottomDialog.show();
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.photo_view:
                // A click on photo_view, routed through binding.setListener, closes the screen.
                finish();
                break;
        }
    }
}
