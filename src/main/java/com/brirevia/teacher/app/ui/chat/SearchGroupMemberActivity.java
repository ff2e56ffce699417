/*
 * Lets the user search a class's members by name and open the member they tap. The class id is
 * read from the intent in initView and reused by both search and open. A top bar built in code
 * sends typed keys to search, which posts a request. Its response arrives through searchLiveData,
 * and the observer registered in initView fills the adapter. A tapped row's member goes to open,
 * which picks the next screen by the member's user type.
 */
package com.brirevia.teacher.app.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.bean.MemberBean;
import com.brirevia.teacher.app.databinding.LayoutCommonSmartRecyclerviewBinding;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nevermore.oceans.uits.ImageLoader;
import com.nevermore.oceans.widget.TopBar;
import com.sprite.app.common.ui.Common;

import java.util.HashMap;
import java.util.List;

/**
 * Searches the members of a group's class ("class_id") by name. A student opens the chat with the
 * student's parents, anyone else the message thread, as in the group's member list.
 */
public class SearchGroupMemberActivity extends BaseActivity<LayoutCommonSmartRecyclerviewBinding> {

    /**
     * Each search subscribes this same object, and initView observes it once, so every response,
     * including later searches, reaches one observer.
     */
    private final DataReduceLiveData<BaseBean<List<MemberBean>>> searchLiveData = new DataReduceLiveData<>();
    private MemberAdapter adapter;
    private String classId;

    @Override
    public int getLayoutRes() {
        return R.layout.layout_common_smart_recyclerview;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Read once here. A missing extra leaves classId null for both the search request and the
        // screens opened from a row.
        classId = getIntent().getStringExtra("class_id");
        TopBar topBar = new TopBar(this, null);
        // Each key entered in the bar goes to search. The bar is then inserted at child index 0 of
        // the root, above the list, which requires the root to be a ViewGroup.
        topBar.setSearchCallback(this::search);
        ((ViewGroup) binding.getRoot()).addView(topBar, 0, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Pull-to-refresh is turned off, so results appear only after a search.
        binding.srlFresh.setEnableRefresh(false);
        adapter = new MemberAdapter(R.layout.fragment_receipt_list_item);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // The lambda's own adapter parameter shadows the field, so this.adapter is used to reach
        // the list that the observer last set.
        adapter.setOnItemClickListener((adapter, view, position) -> open(this.adapter.getData().get(position)));
        // Loading ends on every response. A null bean or null data leaves the previous results
        // showing, while an empty list clears them and shows the no-results toast.
        searchLiveData.observe(this, bean -> {
            dismissLoading();
            if (bean != null && bean.getData() != null) {
                adapter.setNewData(bean.getData());
                if (bean.getData().isEmpty()) {
                    Common.showToast("没有找到相关成员");
                }
            }
        });
    }

    private void search(String key) {
        // A null or empty key stops here with a prompt, before the keyboard is hidden or any
        // request is made.
        if (TextUtils.isEmpty(key)) {
            Common.showToast("请输入要搜索的姓名");
            return;
        }
        hideSoftKeyBoard();
        showLoading("");
        // The request carries the signed-in user's token and id, the class id and the typed name.
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("class_id", classId)
                .put("username", key)
                .params();
        Api.getDataService().searchMemberList(params).subscribe(searchLiveData);
    }

    private void open(MemberBean member) {
        // A member of user type 4 opens ChatChildActivity, with chat_id set to the member's id and
        // user_id set to its string form. Every other type opens the contact detail.
        if (member.getUser_type() != 4) {
            ContactsDetailActivity.action(getActivity(), String.valueOf(member.getId()), classId);
        } else {
            Intent intent = new Intent(getActivity(), ChatChildActivity.class);
            intent.putExtra("class_id", classId);
            intent.putExtra("chat_id", member.getId());
            intent.putExtra("class_name", member.getClass_name());
            intent.putExtra("user_id", member.getId() + "");
            startActivity(intent);
        }
    }

    /**
     * A found member: avatar and name, the remark first.
     */
    private static class MemberAdapter extends AppQuickAdapter<MemberBean> {

        MemberAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, MemberBean item) {
            ImageLoader.loadImage(helper.getView(R.id.image_head), item.getAvatar(), R.drawable.image_head);
            // A null or empty remark falls back to the nickname.
            helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getRemark()) ? item.getNickname() : item.getRemark());
        }
    }
}
