/*
 * Lets the user pick one teacher from a searchable list and returns that choice. initView reads
 * the current choice from the "check" extra, starts loading through PagingLoadHelper backed by
 * AddApproverViewModel, and observes its LiveData. Each response is matched against the extra to
 * preselect a row. TeacherListAdapter holds the chosen row position. The top bar's right button
 * turns that position into a one-element JSON id array plus the teacher's nickname, returned with
 * result code CHECKTAG. Searching stores the typed name in the view model and restarts loading.
 */
package com.brirevia.teacher.app.ui.askleave;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityAddApproverBinding;
import com.brirevia.teacher.app.ui.askleave.bean.CopyCheckPersionBean;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nevermore.oceans.pagingload.PagingLoadHelper;
import com.nevermore.oceans.uits.ImageLoader;
import com.sprite.app.common.ui.Common;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

@Deprecated
public class AddApproverActivity extends BaseActivity<ActivityAddApproverBinding> {


    private TeacherListAdapter mTeacherListAdapter;
    private AddApproverViewModel addApproverViewModel;
    private PagingLoadHelper helper;
    /**
     * Result code this screen returns with, paired with the two extra keys below for the chosen id
     * array and nickname.
     */
    public static final int CHECKTAG = 11;
    public static final String CHECKIDS = "CHECKIDS";
    public static final String CHECKNAMES = "CHECKNAMESS";
    private String selectedcheck;
    private List<String> selectedTeacherIds = new ArrayList<>();
    /**
     * Index of the preselected row found in the latest response, or -1.
     */
    private int select = -1;


    @Override
    public int getLayoutRes() {
        return R.layout.activity_add_approver;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        hideSoftKeyBoard();
        selectedcheck = getIntent().getStringExtra("check");
        addApproverViewModel = ViewModelFactory.provide(this, AddApproverViewModel.class);
        initRecyclerAndAdapter();
        // Requests the first list; the next line turns off loading further pages.
        helper.start();
        helper.setHasMoreEnable(false);
        observe();
        binding.topBar.setOnRightClickListener(view -> {
            // -1 means no teacher is chosen, so the screen stays open and shows a toast.
            if (mTeacherListAdapter.getSelectPositon() != -1) {
                CopyCheckPersionBean b = mTeacherListAdapter.getData().get(mTeacherListAdapter.getSelectPositon());
                // The result uses the same shape as the "check" extra that preselects rows. For
                // example, id 42 gives [{"check":"42"}], so passing it back in restores the
                // choice.
                String ids = "[{\"check\":\"" + b.getId() + "\"}]";
                String names = b.getNickname();
                Intent result = new Intent();
                result.putExtra(CHECKIDS, ids);
                result.putExtra(CHECKNAMES, names);
                setResult(CHECKTAG, result);
                finish();
            } else {
                Common.showToast("请选择老师");
            }

        });
        // On the keyboard's search action, the name becomes the filter for all later requests and
        // the list reloads from the start. Returning false leaves the event to default handling as
        // well.
        binding.etSearch.setOnEditorActionListener((view, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String name = binding.etSearch.getText().toString();
                addApproverViewModel.setTeacherName(name);
                helper.start();
                KeyboardUtils.hideSoftInput(this);
            }
            return false;
        });
    }

    private void initRecyclerAndAdapter() {
        mTeacherListAdapter = new TeacherListAdapter();
        helper = new PagingLoadHelper(binding.teacherListRecycler, addApproverViewModel);
        binding.teacherListRecycler.setLayoutManager(new LinearLayoutManager(AddApproverActivity.this));
        binding.teacherListRecycler.setAdapter(mTeacherListAdapter);
        // A tap replaces the single selection. Tapping the selected row again keeps it selected.
        mTeacherListAdapter.setOnItemClickListener((adapter, view, position) -> {
            mTeacherListAdapter.setSelectPositon(position);
        });
    }

    private void observe() {
        addApproverViewModel.teacherListData.observe(this, teacherListBaseBean -> {
            // Reset on each response so that a list without the preselected teacher shows no
            // selection.
            select = -1;
            if (teacherListBaseBean != null && teacherListBaseBean.getData() != null) {
                List<CopyCheckPersionBean> data = teacherListBaseBean.getData();
                // The extra is a JSON array of {"check": id} objects, and each id is compared as a
                // string with the bean's id. For example, [{"check":"5"}] against ids 3 and 5
                // selects row 1. When several rows match, the last one wins.
                if (!StringUtils.isEmpty(selectedcheck)) {
                    try {
                        JSONArray arrays = new JSONArray(selectedcheck);
                        if (arrays.length() > 0) {
                            for (int i = 0; i < arrays.length(); i++) {
                                String selectId = arrays.getJSONObject(i).getString("check");
                                if (!StringUtils.isEmpty(selectId)) {
                                    for (int j = 0; j < data.size(); j++) {
                                        CopyCheckPersionBean pb = data.get(j);
                                        if (selectId.equals(pb.getId() + "")) {
                                            pb.setSelected(true);
                                            select = j;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed extra is logged, and any matches found before the error are
                        // kept.
                        e.printStackTrace();
                    }
                }

                // The data reaches the paging helper before the position is set, so
                // setSelectPositon's redraw covers the new rows.
                helper.onComplete(data);
                mTeacherListAdapter.setSelectPositon(select);
            } else {
                // A null response or null data shows an empty list and clears the selection.
                helper.onComplete(new ArrayList<>());
                mTeacherListAdapter.setSelectPositon(-1);
            }
        });
    }

    /**
     * Tracks one selected row by adapter position. Changing it redraws every row.
     */
    private class TeacherListAdapter extends BaseQuickAdapter<CopyCheckPersionBean, BaseViewHolder> {

        private int selectPositon = -1;

        public TeacherListAdapter() {
            super(R.layout.item_askleave_teacher_approver);
        }

        @Override
        protected void convert(BaseViewHolder helper, CopyCheckPersionBean item) {
            helper.setText(R.id.tv_teacher_name, item.getNickname());
            ImageView headView = helper.getView(R.id.iv_head_view);
            ImageLoader.loadImage(headView, item.getAvatar());
            ImageView selectView = helper.getView(R.id.iv_select);
            // Only the row at selectPositon shows its marker as selected. The beans' own selected
            // flags are not read here.
            if (selectPositon == helper.getAdapterPosition()) {
                selectView.setSelected(true);
            } else {
                selectView.setSelected(false);
            }

        }

        public int getSelectPositon() {
            return selectPositon;
        }

        public void setSelectPositon(int position) {
            this.selectPositon = position;
            notifyDataSetChanged();
        }
    }
}
