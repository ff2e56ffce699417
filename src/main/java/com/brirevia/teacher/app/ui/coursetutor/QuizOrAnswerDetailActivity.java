/*
 * Shows one student question with its answer, and lets the teacher answer an unanswered question
 * with text and up to three images. initView reads askId and askStatusId from the intent and
 * requests the detail. The detailBean observer then fills in the question, shows either the answer
 * form or the stored answer, and copies ids into the view model. Images are picked in a bottom
 * sheet: callBack compresses each pick, adds the file to mViewModel.files and the image to
 * mBottomAdapter, and tv_upload copies that list onto the main strip mAdapter. Submitting calls
 * response() and, on success, reloads the detail.
 */
package com.brirevia.teacher.app.ui.coursetutor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.adapter.PublishWorkImgListAdapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.ImgBean;
import com.brirevia.teacher.app.databinding.ActivityQuizOrAnswerDetailBinding;
import com.brirevia.teacher.app.ui.coursetutor.viewmodel.QuizOrAnswerDetailViewModel;
import com.brirevia.teacher.app.utils.ImagePickerUtil;
import com.brirevia.teacher.app.utils.PictrueUtils;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handongkeji.utils.BitmapUtils;
import com.handongkeji.utils.DateUtil;
import com.lzy.imagepicker.bean.ImageItem;
import com.nevermore.oceans.uits.ImageLoader;
import com.sprite.app.common.ui.Common;
import com.sprite.app.common.ui.photopreview.PhotoAdapter;
import com.sprite.app.common.ui.photopreview.PhotoPreviewUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * "课后辅导-提问/问答详情"
 */

public class QuizOrAnswerDetailActivity extends BaseActivity<ActivityQuizOrAnswerDetailBinding> implements ImagePickerUtil.OnImageCallback {
    private QuizOrAnswerDetailViewModel mViewModel;
    private BottomSheetDialog dialog;
    private PublishWorkImgListAdapter mAdapter;
    /**
     * This adapter is created in showImgDialog, and callBack and doclick both read it. The sheet
     * therefore has to be opened once before either of them runs.
     */
    private PublishWorkImgListAdapter mBottomAdapter;
    private ImageAdapter quizAdapter;
    private ImageAdapter answerAdapter;
    /**
     * Holds the most recently compressed file. Every compression loop in callBack writes to it.
     */
    private File file = null;
    /**
     * askStatusId and mAskId are kept from the intent so the detail can be requested again after a
     * successful answer.
     */
    private String askStatusId;
    private String mAskId;

    @Override
    @NonNull
    public int getLayoutRes() {
        return R.layout.activity_quiz_or_answer_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // initData has to come first because it creates mViewModel and registers its observers.
        // Calling askDetail before it would dereference a null view model.
        initData();
        showLoading("");
        mAskId = getIntent().getStringExtra("askId");
        askStatusId = getIntent().getStringExtra("askStatusId");
        mViewModel.askDetail(mAskId, askStatusId);
        // Builds quizAdapter and answerAdapter, the two read-only image grids that the detailBean
        // observer fills.
        initTheView();

        initImage();


        // Collapses or expands the question body. The label and the selected state follow the
        // visibility, and initTheView starts the label selected.
        binding.tvQuizZhedie.setOnClickListener(v -> {
            if (binding.llQuizContent.getVisibility() == View.VISIBLE) {
                binding.llQuizContent.setVisibility(View.GONE);
                binding.tvQuizZhedie.setText("展开");
                binding.tvQuizZhedie.setSelected(false);
            } else {
                binding.tvQuizZhedie.setSelected(true);
                binding.tvQuizZhedie.setText("折叠");

                binding.llQuizContent.setVisibility(View.VISIBLE);
            }
        });

        binding.tvAnswerZhedie.setOnClickListener(v -> {
            if (binding.llAnswerContent.getVisibility() == View.VISIBLE) {
                binding.llAnswerContent.setVisibility(View.GONE);
                binding.tvAnswerZhedie.setText("展开");
                binding.tvAnswerZhedie.setSelected(false);
            } else {
                binding.tvAnswerZhedie.setSelected(true);
                binding.tvAnswerZhedie.setText("折叠");
                binding.llAnswerContent.setVisibility(View.VISIBLE);
            }
        });

        binding.ivSelectImage.setOnClickListener(v -> showImgDialog());

        // Only empty answer text is rejected, because StringUtils.isEmpty checks for null or zero
        // length, so text made only of spaces passes. response() takes its text from
        // mViewModel.content, which the watcher below keeps current.
        binding.tvSubmit.setOnClickListener(v -> {
            if (StringUtils.isEmpty(binding.tvAnswerContent.getText().toString())) {
                Common.showToast("请输入回答内容！");
                return;
            }

            showLoading("");
            mViewModel.response();

        });
        binding.tvAnswerContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies every edit into mViewModel.content, so the view model holds the current
                // answer text whenever Submit is pressed.
                mViewModel.content.set(binding.tvAnswerContent.getText().toString());
            }
        });
    }

    private void initData() {
        mViewModel = ViewModelFactory.provide(this, QuizOrAnswerDetailViewModel.class);
        // Runs for each detail result. A null bean only hides the loading indicator and leaves the
        // screen as it was.
        mViewModel.detailBean.observe(this, bean -> {
            dismissLoading();
            if (bean != null) {
                binding.tvStudentName.setText(bean.getData().getT_name());
                binding.tvClass.setText(bean.getData().getSubjects());
                binding.tvQuizContent.setText(bean.getData().getA_content());
                // The long literal makes the product a long. A value of 1,500,000,000 becomes
                // 1,500,000,000,000 without overflowing an int.
                binding.tvQuizTime.setText(DateUtil.getTimeStr(bean.getData().getAs_time() * 1000L));//时间需要乘以一千
                // A null or empty image list leaves the question grid unchanged instead of
                // clearing it.
                if (bean.getData().getA_pic() != null && bean.getData().getA_pic().size() != 0) {
                    quizAdapter.replaceData(bean.getData().getA_pic());
                }

                // Only the string "0" opens the editable answer form. Any other status, including
                // null, shows the stored answer text, its time and its images read-only.
                if ("0".equals(bean.getData().getStatus())) {
                    binding.llSubmit.setVisibility(View.VISIBLE);
                    binding.llWaitAnswer.setVisibility(View.VISIBLE);
                    binding.tvAnswerTime.setVisibility(View.GONE);
                    binding.tvAnswerContent.setEnabled(true);
                } else {
                    binding.tvAnswerContent.setEnabled(false);
                    binding.llSubmit.setVisibility(View.GONE);
                    binding.llAnswer.setVisibility(View.VISIBLE);
                    binding.llWaitAnswer.setVisibility(View.GONE);
                    binding.tvAnswerContent.setText(bean.getData().getR_content());
                    binding.tvAnswerTime.setText(DateUtil.getTimeStr(bean.getData().getRe_time() * 1000L));

                    if (bean.getData().getR_pic() != null && bean.getData().getR_pic().size() != 0) {
                        answerAdapter.setNewData(bean.getData().getR_pic());
                    }

                }

                // These ids are stored in the view model for the later response() call.
                mViewModel.ask_status_id.set(bean.getData().getAsk_status_id());
                mViewModel.id.set(bean.getData().getS_id());
                mViewModel.a_id.set(bean.getData().getId());
            }
        });

        // On success the strip is cleared and the detail fetched again. The new status then
        // switches the page to its read-only answer view.
        mViewModel.responseBean.observe(this, bean -> {
            dismissLoading();
            if (bean != null) {
              // Clears only the displayed strip; mViewModel.files is not touched here.
              mAdapter.replaceData(new ArrayList<ImgBean>());
                Common.showToast("解答成功！");
                mViewModel.askDetail(mAskId, askStatusId);
            } else {
                Common.showToast("解答失败！");
            }
        });
    }

    private void initImage() {
        // The main horizontal strip holds the images confirmed with tv_upload from the bottom
        // sheet.
        mAdapter = new PublishWorkImgListAdapter(R.layout.item_publish_homework_img);
        binding.recyclerBottom.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerBottom.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // Removes the same position from the adapter list and from mViewModel.files. This
            // depends on the two lists staying aligned index for index.
            if (view.getId() == R.id.iv_delete) {
                List<ImgBean> dataList = mAdapter.getData();
                if (!dataList.isEmpty()) {
                    dataList.remove(position);
                    mViewModel.files.get().remove(position);
                    mAdapter.setNewData(dataList);
                }
            } else if (view.getId() == R.id.iv_bg) {
                // Opens a full-screen preview of the strip, starting at the tapped image and
                // reading each image's local path.
                PhotoPreviewUtils.show(getActivity(), position, new PhotoAdapter<ImgBean>(mAdapter.getData()) {
                    @Override
                    protected String geImageUrl(ImgBean content) {
                        return content.getPath();
                    }
                });
            }
        });
    }

    private void initTheView() {
        binding.tvQuizZhedie.setSelected(true);
        binding.tvAnswerZhedie.setSelected(true);

        // Both grids are three columns wide. ImageAdapter hides the delete icon, so these images
        // can only be previewed.
        binding.recyclerQuiz.setLayoutManager(new GridLayoutManager(this, 3));
        quizAdapter = new ImageAdapter(R.layout.item_publish_homework_img);
        binding.recyclerQuiz.setAdapter(quizAdapter);

        binding.recyclerAnwser.setLayoutManager(new GridLayoutManager(this, 3));
        answerAdapter = new ImageAdapter(R.layout.item_publish_homework_img);
        binding.recyclerAnwser.setAdapter(answerAdapter);

    }

    /**
     * mkdirs returns false when the directory already exists. createNewFile then does nothing,
     * because the path exists. Returns the absolute path with a trailing separator.
     */
    private String isExistDir(String saveDir) throws IOException {
        File downloadFile = new File(saveDir);
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        return downloadFile.getAbsolutePath() + File.separator;
    }

    /**
     * The dialog object is reused, but its view and mBottomAdapter are rebuilt on every open,
     * starting from the images already on the strip, whose files mViewModel.files holds.
     */
    private void showImgDialog() {
        if (dialog == null) {
            dialog = new BottomSheetDialog(this);
        }

        View bottomView = getLayoutInflater().inflate(R.layout.dialog_img_bottom_sheet, null);
        RecyclerView recyclerView = (RecyclerView) bottomView.findViewById(R.id.bottom_recycler_view);
        mBottomAdapter = new PublishWorkImgListAdapter(R.layout.item_publish_homework_img);
        // The sheet starts from a copy of the strip's list. Adding images in the sheet therefore
        // leaves the main strip unchanged until tv_upload.
        mBottomAdapter.setNewData(new ArrayList<>(mAdapter.getData()));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(mBottomAdapter);

        // Deleting here also removes the file from mViewModel.files at once, even if the sheet is
        // later closed without upload.
        mBottomAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            if (view.getId() == R.id.iv_delete) {
                List<ImgBean> dataList = mBottomAdapter.getData();
                if (!dataList.isEmpty()) {
                    dataList.remove(position);
                    mViewModel.files.get().remove(position);
                    mBottomAdapter.setNewData(dataList);
                }
            } else if (view.getId() == R.id.iv_bg) {
                PhotoPreviewUtils.show(getActivity(), position, new PhotoAdapter<ImgBean>(mBottomAdapter.getData()) {
                    @Override
                    protected String geImageUrl(ImgBean content) {
                        return content.getPath();
                    }
                });
            }
        });

        // Setting a new content view on each open replaces the view from the previous open.
        dialog.setContentView(bottomView);
        dialog.show();
    }

    @Override
    public void callBack(List<ImageItem> pathList) {
        List<File> tempFiles = new ArrayList<>();
        List<ImgBean> list = new ArrayList<>();

        List<ImgBean> beans = mBottomAdapter.getData();
        int oldSize = beans.size();
        int size = pathList.size();
        int newSize = size + oldSize;
        // cha is the number of free slots. For example, 1 existing image plus 4 picks gives
        // newSize 5, which is over 3, so cha is 2 and only the first two picks are kept.
        int cha = 3 - oldSize;
        //老图片也压缩

        list.addAll(beans);
        for (ImgBean iteml : beans) {
            try {
                String backStr = (iteml.getPath().endsWith("png") || iteml.getPath().endsWith("PNG")) ? ".png" : ".jpg";
                String saveDir = isExistDir(Environment.getExternalStorageDirectory().getPath() + "/parent/");
                String saveName = UUID.randomUUID().toString() + backStr;
                file = BitmapUtils.compressBitmap(iteml.getPath(), saveDir + saveName, -1);//压缩后的文件
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Every pick fits. Each one is compressed into the parent folder on external storage under
        // a random UUID name.
        if (newSize <= 3) {
            for (ImageItem item : pathList) {
                try {
                    // The extension follows the source path: a path ending in png or PNG keeps
                    // .png, and anything else becomes .jpg.
                    String backStr = (item.path.endsWith("png") || item.path.endsWith("PNG")) ? ".png" : ".jpg";
                    String saveDir = isExistDir(Environment.getExternalStorageDirectory().getPath() + "/parent/");
                    String saveName = UUID.randomUUID().toString() + backStr;
                    file = BitmapUtils.compressBitmap(item.path, saveDir + saveName, -1);
                    tempFiles.add(file);
                    // The ImgBean's path points at the compressed copy, not at the picked
                    // original.
                    ImgBean imgBean = new ImgBean(R.drawable.image_head);
                    imgBean.setPath(file.getPath());
                    list.add(imgBean);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Common.showToast("最多三张");
            // When the sheet already holds three images, cha is 0 and nothing is added. Because
            // newSize is over 3 here, pathList has more than cha items, so get(i) stays in range.
            if (cha > 0) {
                for (int i = 0; i < cha; i++) {
                    ImageItem item = pathList.get(i);
                    try {
                        String backStr = (item.path.endsWith("png") || item.path.endsWith("PNG")) ? ".png" : ".jpg";
                        String saveDir = isExistDir(Environment.getExternalStorageDirectory().getPath() + "/parent/");
                        String saveName = UUID.randomUUID().toString() + backStr;
                        file = BitmapUtils.compressBitmap(item.path, saveDir + saveName, -1);
                        tempFiles.add(file);
                        ImgBean imgBean = new ImgBean(R.drawable.image_head);
                        imgBean.setPath(file.getPath());
                        list.add(imgBean);

                        Common.showToast("图片路径损坏");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Only newly compressed files are appended, in the same order as their ImgBeans were added
        // to list.
        mViewModel.files.get().addAll(tempFiles);
        // The merged list appears only in the sheet. The main strip changes when tv_upload is
        // pressed.
        mBottomAdapter.setNewData(list);
    }

    /**
     * Handles the sheet's buttons. Camera and gallery are refused once the sheet holds three
     * images, and callBack never lets it hold more.
     */
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.tv_camera:
                List<ImgBean> list = mBottomAdapter.getData();
                int cameraNum = list.size();
                if (cameraNum == 3) {
                    Common.showToast("最多选择三张");
                } else {
                    PictrueUtils.capture(getActivity());
                }
                break;
            case R.id.tv_photo:
                List<ImgBean> list2 = mBottomAdapter.getData();
                int photoNum = list2.size();
                if (photoNum == 3) {
                    Common.showToast("最多选择三张");
                } else {
                    PictrueUtils.photo(getActivity());
                }
                break;
            case R.id.tv_cancel:

                // Cancel discards every staged file, and with them the images on the main strip
                // (mAdapter).
                mViewModel.files.set(new ArrayList<>());
                mAdapter.setNewData(new ArrayList<>());
                dialog.cancel();
                break;

            case R.id.tv_upload:
                // Confirms the sheet's current images as the main strip's contents.
                mAdapter.setNewData(mBottomAdapter.getData());
                dialog.dismiss();
                break;
        }
    }

    /**
     * Read-only grid of image URL strings. Tapping an image previews only that image.
     */
    private class ImageAdapter extends AppQuickAdapter<String> {

        public ImageAdapter(int layoutId) {
            super(layoutId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView ivBg = helper.getView(R.id.iv_bg);
            ImageView ivDelete = helper.getView(R.id.iv_delete);
            ImageLoader.loadImage(ivBg, item);

            ivDelete.setVisibility(View.GONE);
            ivBg.setOnClickListener(v -> {
                PhotoPreviewUtils.show(getActivity(), item);
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes this activity as the OnImageCallback, which is how camera and gallery results
        // reach callBack.
        PictrueUtils.handResult(requestCode, resultCode, data, this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
