/*
 * Shows the details of one notice. It reads the notice id and the unread-display options from the
 * launching Intent, then asks NotifyDetailsViewModel for the notice. When the LiveData answers, it
 * fills in the title, time, author, HTML body, an image grid and an optional receipt web view.
 * Tapping an image opens a full-screen preview, tapping the unread count opens
 * ReceiptDetailsActivity, and the top-bar right button opens PublishNotifyActivity. Both web views
 * are torn down in onDestroy.
 */
package com.brirevia.teacher.app.ui.notify;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.Picture9Adapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityNotifyDetailsBinding;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.sprite.app.common.ui.photopreview.PhotoAdapter;
import com.sprite.app.common.ui.photopreview.PhotoPreviewUtils;
import com.sprite.app.common.ui.webview.ScrollWebView;

import java.util.ArrayList;
import java.util.List;

public class NotifyDetailsActivity extends BaseActivity<ActivityNotifyDetailsBinding> implements View.OnClickListener {

    protected NotifyDetailsViewModel mNotifyDetailsViewModel;
    private String notifyId;
    private Picture9Adapter mAdapter;
    /**
     * Set only from the launching Intent; it decides whether the unread count and its icon may
     * appear.
     */
    private boolean isShowUnread;
    /**
     * Shown as given by the caller, not taken from the details response.
     */
    private int unradCount = 0;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_notify_details;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding.setListner(this);
        mNotifyDetailsViewModel = ViewModelFactory.provide(this, NotifyDetailsViewModel.class);
        binding.setViewModel(mNotifyDetailsViewModel);
        // The extra keys are matched exactly as written by the launching screens. A missing extra
        // falls back to false and 0, which hides the unread count.
        isShowUnread = getIntent().getBooleanExtra("is_show_unrad", false);
        unradCount = getIntent().getIntExtra("unradCount", 0);
        // Attached images are laid out four to a row.
        binding.recyclerViewImg.setLayoutManager(new GridLayoutManager(this, 4));
        binding.recyclerViewImg.setAdapter(mAdapter = new Picture9Adapter(false));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.fileImageView:
                    // Items with an empty path are ignored, so the preview never opens on a blank
                    // entry.
                    if (StringUtils.isEmpty(((Picture9Adapter) adapter).getItem(position).getPath())) {
                        return;
                    }
                    // The preview gets the adapter's whole photo list and starts at the tapped
                    // position, so the user can swipe through the other images.
                    PhotoPreviewUtils.show(getActivity(), position, new PhotoAdapter<LocalMedia>(mAdapter.getUploadPhotoData()) {
                        @Override
                        protected String geImageUrl(LocalMedia data) {
                            return data.getPath();
                        }
                    });
                    break;
            }
        });
        mNotifyDetailsViewModel.notifyDetailsLiveData.observe(this, data -> {
            // A null response or a response without data leaves every view as it was.
            if (data != null && data.getData() != null) {
                binding.itemDetailsTvTitle.setText(data.getData().getTitle());
                binding.itemDetailsTvTime.setText(data.getData().getCreate_time());
                binding.itemDetailsTvCount.setText(unradCount + "人未读");
                // The body is HTML rendered with no base URL, so relative links or images in it
                // have nothing to resolve against.
                binding.itemDetailsTvContent.loadDataWithBaseURL(null, data.getData().getContent(), "text/html", "UTF-8", null);
                // The count and its icon appear only when the caller asked for them and the notice
                // has is_receipt == 1. INVISIBLE rather than GONE keeps their space in the layout.
                binding.itemDetailsTvCount.setVisibility(isShowUnread && data.getData().getIs_receipt() == 1 ? View.VISIBLE : View.INVISIBLE);
                binding.ivDetailsTvCount.setVisibility(isShowUnread && data.getData().getIs_receipt() == 1 ? View.VISIBLE : View.INVISIBLE);
                binding.tvQueren.setVisibility(View.GONE);
                binding.tvTeacher.setText(data.getData().getNickname());
                // Each image URL is wrapped in a LocalMedia so Picture9Adapter can show it. A null
                // list leaves the grid unchanged.
                if (data.getData().getImg() != null) {
                    List<LocalMedia> localMediaList = new ArrayList<>();
                    for (String imgPath : data.getData().getImg()) {
                        LocalMedia media = new LocalMedia();
                        media.setPath(imgPath);
                        localMediaList.add(media);
                    }
                    mAdapter.setNewData(localMediaList);
                }
                // With is_receipt == 1 the receipt HTML is loaded only if receipt data came back.
                // Otherwise the whole receipt section is hidden.
                if (data.getData().getIs_receipt() == 1) {
                    if (data.getData().getReceipt_data() != null) {
                        binding.webView.loadDataWithBaseURL(null, data.getData().getReceipt_data().getMsg_content_data(),
                                "text/html", "UTF-8", null);
                    }
                } else {
                    binding.huizhiLayout.setVisibility(View.GONE);
                }
            }
        });
        // notifyId is kept in a field because onClick passes it on to the confirm and
        // receipt-details screens.
        notifyId = getIntent().getStringExtra("notifyId");
        mNotifyDetailsViewModel.notifyDetails(notifyId);

        binding.topBar.setOnRightClickListener(view -> {
            startActivity(new Intent(this, PublishNotifyActivity.class));
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_queren:
                Intent intent = new Intent(NotifyDetailsActivity.this, NotifyConfirmActivity.class);
                intent.putExtra("notifyId", notifyId);
                startActivity(intent);
                break;
            case R.id.item_details_tv_count:
                // The unread count leads to the receipt details for the same notice id.
                startActivity(new Intent(this, ReceiptDetailsActivity.class).putExtra("notifyId", notifyId));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both web views are released after super.onDestroy, using the binding that still holds
        // them.
        ScrollWebView.destroyWebView(binding.webView);
        ScrollWebView.destroyWebView(binding.itemDetailsTvContent);
    }
}
