/*
 * Shows a paged list of messages. PagingLoadHelper drives MessageViewModel, and the newsListBean
 * observer adds emoji text to each message off the UI thread before handing the list back to the
 * helper. Child-view taps open the post detail, the sender's circle, or the detail screen in reply
 * mode. showReplayDialog shows a bottom input dialog and raises the keyboard.
 */
package com.brirevia.teacher.app.ui.childcircle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.databinding.FragmentMessageBinding;
import com.brirevia.teacher.app.ui.childcircle.adapter.ChildMessageAdapter;
import com.brirevia.teacher.app.ui.childcircle.bean.MessageListBean;
import com.brirevia.teacher.app.ui.childcircle.viewmodel.MessageViewModel;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.brirevia.teacher.app.utils.handler.RemoteDataHandler;
import com.blankj.utilcode.util.SizeUtils;
import com.clcus.EmojiHelper;
import com.handongkeji.interfaces.OnResult;
import com.handongkeji.utils.CommonUtils;
import com.nevermore.oceans.decor.LinearDecoration;
import com.nevermore.oceans.dialog.BaseNiceDialog;
import com.nevermore.oceans.dialog.NiceDialog;
import com.nevermore.oceans.dialog.ViewConvertListener;
import com.nevermore.oceans.dialog.ViewHolder;
import com.nevermore.oceans.pagingload.PagingLoadHelper;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment<FragmentMessageBinding> {

    private ChildMessageAdapter mAdapter;
    private MessageViewModel mViewModel;
    private PagingLoadHelper helper;

    public static Fragment newInstance() {
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Builds emoji text from each message's content on the RemoteDataHandler pool and mutates the
     * items in place. The result, an empty list for null data, is handed back on the UI thread.
     * Empty content keeps its previous emoji text.
     */
    private void convertEmoji(List<MessageListBean> datas, OnResult<List<MessageListBean>> cb) {

        // Read on the calling thread, before the task starts, and then used from the worker thread
        // for EmojiHelper and runOnUiThread.
        final Activity activity = getActivity();
        RemoteDataHandler.threadPool.execute(() -> {
            if (datas == null) {
                activity.runOnUiThread(() -> cb.onSuccess(new ArrayList<>()));
                return;
            }
            for (int i = 0; i < datas.size(); i++) {
                MessageListBean itemData = datas.get(i);
                String text = itemData.getContent();
                if (!CommonUtils.isStringNull(text)) {
                    itemData.setEmojiText(EmojiHelper.getEmojiText(activity, text));
                }
            }
            activity.runOnUiThread(() -> {
                cb.onSuccess(datas);
            });
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_message;
    }

    @Override
    public void initView(Bundle bundle) {
        mViewModel = ViewModelFactory.provide(this, MessageViewModel.class);
        // The helper ties the refresh view to mViewModel; onResume calls start() and initData's
        // observer delivers pages through onComplete().
        helper = new PagingLoadHelper(binding.swipeRefreshView, mViewModel);
        mAdapter = new ChildMessageAdapter(R.layout.item_child_message);
        binding.swipeRefreshView.addItemDecoration(new LinearDecoration(SizeUtils.dp2px(10), getResources().getColor(R.color.common_bg), 1));
        binding.swipeRefreshView.setAdapter(mAdapter);
        // Branches on the tapped child's id. replay opens the detail with the sender's name, id
        // and isReplay=true. iv_head opens the sender's circle. Any other child opens the detail
        // with only the post id.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Intent intent;
            if (view.getId() == R.id.replay) {
                intent = new Intent(getActivity(), CircleDetailActivity.class)
                        .putExtra("CircleId", "" + mAdapter.getData().get(position).getMoments().getId())
                        .putExtra("replayName", mAdapter.getData().get(position).getUname())
                        .putExtra("replayUserId", "" + mAdapter.getData().get(position).getUid())
                        .putExtra("isReplay", true);
            } else if (view.getId() == R.id.iv_head) {
                intent = new Intent(getActivity(), OtherChildrenCircleActivity.class);
                intent.putExtra("friendId", "" + mAdapter.getData().get(position).getUid());
            } else {
                intent = new Intent(getActivity(), CircleDetailActivity.class)
                        .putExtra("CircleId", "" + mAdapter.getData().get(position).getMoments().getId());
            }
            startActivity(intent);
        });
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts loading on every resume, so initView must already have created the helper.
        helper.start();
    }

    private void initData() {
        mViewModel.newsListBean.observe(this, newsListBean -> {
            // A null response completes with no rows. A bean whose getData() is null goes through
            // convertEmoji, which also yields an empty list.
            if (newsListBean != null) {
                convertEmoji(newsListBean.getData(), new OnResult<List<MessageListBean>>() {
                    @Override
                    public void onSuccess(List<MessageListBean> datas) {
                        helper.onComplete(datas);
                    }

                    @Override
                    public void onFailed(String msg) {
                        // convertEmoji only ever calls onSuccess, so this branch is not reached
                        // from it.
                        helper.onComplete(new ArrayList<>());
                    }
                });
            } else {
                helper.onComplete(new ArrayList<>());
            }

        });
    }

    /**
     * Shows commit_layout as a full-width dialog at the bottom, attached to the child fragment
     * manager.
     */
    public void showReplayDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.commit_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                        final EditText edit = holder.getView(R.id.edit_input);

                        // Posted to the EditText so the keyboard request runs on a later pass of
                        // the message loop, after this dialog setup has returned.
                        edit.post(() -> {
                            InputMethodManager inputMethodManager =
                                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.showSoftInput(edit, 0);
                        });
                    }
                })
                .setShowBottom(true)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .show(getChildFragmentManager());
    }

}
