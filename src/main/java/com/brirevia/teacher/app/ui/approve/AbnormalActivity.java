/*
 * Shows a paged list of abnormal records for one class, given by the "classId" intent extra, and
 * lets the user give rows a status. initView wires everything: PagingLoadHelper calls the view
 * model's onRequest, and the list LiveData hands each page back to the helper. A top-bar menu
 * switches the adapter into multi-select mode, and the top bar's right text also serves as the
 * record of that mode. Handling rows opens a choice dialog and then a confirm dialog, and the
 * handle reply restarts paging.
 */
package com.brirevia.teacher.app.ui.approve;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AbnormalAdapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.bean.AbnormalListBean;
import com.brirevia.teacher.app.databinding.ActivityAbnormalBinding;
import com.brirevia.teacher.app.dialog.AbnormalDialog;
import com.brirevia.teacher.app.dialog.MessageDialogBuilder;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nevermore.oceans.pagingload.PagingLoadHelper;
import com.sprite.app.common.ui.Common;

import java.util.List;

public class AbnormalActivity extends BaseActivity<ActivityAbnormalBinding> {
    private PagingLoadHelper helper;
    private BaseBean<List<AbnormalListBean>> mBeans;
    private String classId;
    /**
     * Fixed at 1 here and only passed to the adapter constructor.
     */
    private int Is_h;
    /**
     * Ids picked by the last handle tap. It is a field because the confirm listeners run later and
     * read it then; an empty value means nothing was picked.
     */
    String selectIds = "";

    @Override
    public int getLayoutRes() {
        return R.layout.activity_abnormal;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        AbnormalViewModel abnormalViewModel = ViewModelFactory.provide(AbnormalActivity.this, AbnormalViewModel.class);
        classId = getIntent().getStringExtra("classId");
        Is_h = 1;
        // The class id must be on the view model before helper.start(), because every page request
        // reads it from there.
        abnormalViewModel.classId.set(classId);
        AbnormalAdapter abnormalAdapter = new AbnormalAdapter(R.layout.activity_abnormal_item, Is_h);
        binding.swipeRefreshView.setAdapter(abnormalAdapter);
        // The helper asks the view model for pages through onRequest, and onComplete gives it the
        // rows of each reply.
        helper = new PagingLoadHelper(binding.swipeRefreshView, abnormalViewModel);
        helper.start();


        abnormalViewModel.mAbnormalListLiveData.observe(this, abnormalListBeanBaseBean -> {
            // A null reply, or one with null data, is skipped, so no rows go to the helper for
            // that request.
            if (abnormalListBeanBaseBean != null && abnormalListBeanBaseBean.getData() != null) {
                helper.onComplete(abnormalListBeanBaseBean.getData());
                mBeans = abnormalListBeanBaseBean;
            }
        });
        // The list reloads from the first page once the handle reply has come, so it shows the
        // rows as handled.
        abnormalViewModel.mAbnormalLiveData.observe(this, bean -> helper.start());

        abnormalAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // rb_select and cl_select both toggle the row at this position, so tapping the
                // radio button and tapping the row area do the same thing.
                switch (view.getId()) {
                    case R.id.rb_select:
                    case R.id.cl_select:
                        abnormalAdapter.setSelectPosition(position);
                        break;
                    case R.id.tv_handle:
                        selectIds = "";
                        // The top bar's right text is the mode flag. While it reads "取消选择" every
                        // checked row's id is sent, otherwise only the tapped row's id. For
                        // example, in normal mode tapping a row whose id is 57 gives "57".
                        selectIds = binding.topBar.getTvRight().getText().toString().equals("取消选择") ? abnormalAdapter.getAllSelectIds() : "" + abnormalAdapter.getData().get(position).getId();
                        if (selectIds.equals("")) {
                            Common.showToast("当前未选中任何项");
                        } else {
                            // Every choice except cancel opens a confirm dialog, and only
                            // confirming sends the request. The status sent is "1", "0" or "2",
                            // matching the confirm message shown.
                            final AbnormalDialog diaLog = new AbnormalDialog();
                            diaLog.show(getSupportFragmentManager());
                            diaLog.setCallback(new AbnormalDialog.Callback() {
                                @Override
                                public void onKuangke() {
                                    new MessageDialogBuilder(AbnormalActivity.this)
                                            .setMessage("您确定批量处理为迟到？")
                                            .setSureListener(view -> {
                                                // The selection is cleared before the handle request,
                                                // so the list reloaded on its reply starts with
                                                // nothing checked.
                                                abnormalAdapter.cancleAll();
                                                abnormalViewModel.setAbnormal(selectIds, "1");
                                            }).show();
                                }

                                @Override
                                public void onZhengchang() {
                                    new MessageDialogBuilder(AbnormalActivity.this)
                                            .setMessage("您确定批量处理为正常？")
                                            .setSureListener(view -> {
                                                abnormalAdapter.cancleAll();
                                                abnormalViewModel.setAbnormal(selectIds, "0");
                                            }).show();
                                }

                                @Override
                                public void onZaotui() {
                                    new MessageDialogBuilder(AbnormalActivity.this)
                                            .setMessage("您确定批量处理为早退？")
                                            .setSureListener(view -> {
                                                abnormalAdapter.cancleAll();
                                                abnormalViewModel.setAbnormal(selectIds, "2");
                                            }).show();
                                }

                                @Override
                                public void onQvxiao() {
                                    // Cancel only closes the choice dialog and sends nothing.
                                    diaLog.dismiss();
                                }
                            });
                        }
                        break;
                }
            }
        });
        binding.topBar.setOnRightClickListener(v -> {
            // Tapping the text in select mode leaves it: select buttons are hidden and "•••" is
            // restored, which the handle branch above reads as single-row mode.
            if (binding.topBar.getTvRight().getText().toString().equals("取消选择")) {
                abnormalAdapter.setShowSelectBtn(false);
                binding.topBar.setRightText("•••");
            } else {
                View popView = LayoutInflater.from(this).inflate(R.layout.item_popup_windows_select, null);
                // Passing true makes the popup focusable, so it takes touches while open.
                PopupWindow popupWindow = new PopupWindow(popView,
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setOutsideTouchable(true);
                // A background drawable is set so the outside-touchable flag takes effect and a
                // tap outside closes the popup.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // The offsets are in pixels and move the popup 200 to the left and 10 up from the
                // text's lower-left corner.
                popupWindow.showAsDropDown(binding.topBar.getTvRight(), -200, -10);
                popupWindow.setTouchable(true);


                View.OnClickListener itemClicks = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = v.getId();
                        // Only ll_select has this listener. Choosing it sets the mode text and
                        // shows the select buttons, and the popup closes after any handled click.
                        if (id == R.id.ll_select) {
                            binding.topBar.setRightText("取消选择");
                            abnormalAdapter.setShowSelectBtn(true);
                        }
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                };


                popView.findViewById(R.id.ll_select).setOnClickListener(itemClicks);
            }
        });
    }
}
