/*
 * Lets the user pick any number of teachers to copy and returns them to the caller. Selection is
 * stored on each bean's selected flag. trackSelection mirrors it into selectedBeans, keyed by id
 * string, so choices made before a new search still count. Each response is matched against the
 * "copy" extra and against selectedBeans before it is shown. The top bar's right button gathers
 * the selected beans into a JSON array of {"copy": id} objects and a comma-joined name string,
 * returned with result code COPYTAG. Search reuses AddApproverViewModel with the typed name.
 */
package com.brirevia.teacher.app.ui.askleave;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityAddCopyBinding;
import com.brirevia.teacher.app.ui.askleave.bean.CopyCheckPersionBean;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nevermore.oceans.pagingload.PagingLoadHelper;
import com.nevermore.oceans.uits.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddCopyActivity extends BaseActivity<ActivityAddCopyBinding> {


    private TeacherListAdapter mTeacherListAdapter;
    private AddApproverViewModel addCopyViewModel;
    private PagingLoadHelper helper;
    public static final int COPYTAG = 22;
    public static final String COPYIDS = "COPYIDS";
    public static final String COPYNAMES = "COPYNAMESS";
    private String selectedcopy;
    private ArrayList<String> selectedTeacherIds = new ArrayList<>();
    /**
     * Selected beans keyed by id string, in the order their ids were first added. The map outlives
     * the list, which each search replaces.
     */
    private final Map<String, CopyCheckPersionBean> selectedBeans = new LinkedHashMap<>();


    @Override
    public int getLayoutRes() {
        return R.layout.activity_add_copy;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        selectedcopy = getIntent().getStringExtra("copy");
        addCopyViewModel = ViewModelFactory.provide(this, AddApproverViewModel.class);
        initRecyclerAndAdapter();
        helper.start();
        helper.setHasMoreEnable(false);
        observe();
        binding.topBar.setOnRightClickListener(view -> {
            // For example, selected teachers with ids 3 and 8 named A and B give
            // [{"copy":"3"},{"copy":"8"}] and "A,B". With none selected the result is [] and an
            // empty string.
            JSONArray copys = new JSONArray();
            String copysName = "";
            // The result is read from each bean's selected flag, in list order, followed by the
            // beans selected before a later search hid them.
            List<CopyCheckPersionBean> beans = new ArrayList<>(mTeacherListAdapter.getData());
            for (CopyCheckPersionBean b : selectedBeans.values()) {
                // Beans already in the current list are skipped, so a teacher is not written
                // twice.
                if (!beans.contains(b)) {
                    beans.add(b);
                }
            }
            for (CopyCheckPersionBean b : beans) {
                if (b.isSelected()) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("copy", b.getId() + "");
                        copys.put(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    copysName += b.getNickname() + ",";
                }
            }
            // Drops the trailing comma left by the loop.
            if (copysName.length() > 0) {
                copysName = copysName.substring(0, copysName.length() - 1);
            }
            Intent result = new Intent();
            result.putExtra(COPYIDS, copys.toString());
            result.putExtra(COPYNAMES, copysName);
            // COPYTAG is used as the result code, which sets this result apart from the approver
            // picker's CHECKTAG.
            setResult(COPYTAG, result);
            finish();
        });
        // Same search flow as the approver picker: the name filters later requests and loading
        // restarts from the start.
        binding.etSearch.setOnEditorActionListener((view, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String name = binding.etSearch.getText().toString();
                addCopyViewModel.setTeacherName(name);
                helper.start();
                KeyboardUtils.hideSoftInput(this);
            }
            return false;
        });
    }

    private void initRecyclerAndAdapter() {
        mTeacherListAdapter = new TeacherListAdapter();
        helper = new PagingLoadHelper(binding.teacherListRecycler, addCopyViewModel);
        binding.teacherListRecycler.setLayoutManager(new LinearLayoutManager(AddCopyActivity.this));
        binding.teacherListRecycler.setAdapter(mTeacherListAdapter);
        // Toggles the tapped child's bean, and trackSelection keeps selectedBeans in step with the
        // new flag.
        mTeacherListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //选中
            List<CopyCheckPersionBean> data = mTeacherListAdapter.getData();
            if (data.get(position).isSelected()) {
                data.get(position).setSelected(false);
                if (selectedTeacherIds.contains(data.get(position).getId())) {
                    selectedTeacherIds.remove(data.get(position).getId());
                }
            } else {
                data.get(position).setSelected(true);
                if (selectedTeacherIds.contains(data.get(position).getId())) {
                    selectedTeacherIds.remove(data.get(position).getId());
                }
            }
            trackSelection(data.get(position));
        });
    }

    /**
     * A selected bean is stored under its id, replacing any older object for that id. An
     * unselected bean is removed.
     */
    private void trackSelection(CopyCheckPersionBean b) {
        if (b.isSelected()) {
            selectedBeans.put(b.getId() + "", b);
        } else {
            selectedBeans.remove(b.getId() + "");
        }
    }

    private void observe() {
        addCopyViewModel.teacherListData.observe(this, teacherListBaseBean -> {
            if (teacherListBaseBean != null && teacherListBaseBean.getData() != null) {
                List<CopyCheckPersionBean> data = teacherListBaseBean.getData();
                // The extra is applied again on every response, so a teacher preselected by the
                // caller shows as selected after each search.
                if (!StringUtils.isEmpty(selectedcopy)) {

                    try {
                        JSONArray arrays = new JSONArray(selectedcopy);
                        if (arrays.length() > 0) {
                            for (int i = 0; i < arrays.length(); i++) {
                                // Each {"copy": id} entry marks every bean whose id matches as a
                                // string. A malformed extra is logged, and the entries not yet
                                // read are lost.
                                String selectId = arrays.getJSONObject(i).getString("copy");
                                if (!StringUtils.isEmpty(selectId)) {
                                    for (CopyCheckPersionBean pb : data) {
                                        if (selectId.equals(pb.getId() + "")) {
                                            pb.setSelected(true);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Restores choices made under earlier searches, then syncs the map with each
                // loaded bean. The map then holds these new objects for ids in this list, which
                // lets the confirm step find them in the list instead of adding them twice.
                for (CopyCheckPersionBean pb : data) {
                    if (selectedBeans.containsKey(pb.getId() + "")) {
                        pb.setSelected(true);
                    }
                    trackSelection(pb);
                }

                helper.onComplete(data);

            } else {
                // A null response shows an empty list but leaves selectedBeans unchanged.
                helper.onComplete(new ArrayList<>());
            }
        });
    }

    /**
     * Selection lives on the beans rather than on a row position, so it follows a teacher across
     * reloads.
     */
    private class TeacherListAdapter extends BaseQuickAdapter<CopyCheckPersionBean, BaseViewHolder> {

        public TeacherListAdapter() {
            super(R.layout.item_askleave_teacher_approver);
        }

        @Override
        protected void convert(BaseViewHolder helper, CopyCheckPersionBean item) {
            helper.setText(R.id.tv_teacher_name, item.getNickname());
            ImageView headView = helper.getView(R.id.iv_head_view);
            ImageLoader.loadImage(headView, item.getAvatar());
            ImageView selectView = helper.getView(R.id.iv_select);
            selectView.setSelected(item.isSelected());
            // Tapping anywhere on the row flips its bean, records it and redraws the whole list.
            helper.itemView.setOnClickListener((View view) -> {
                item.setSelected(!item.isSelected());
                trackSelection(item);
                notifyDataSetChanged();
            });
        }
    }
}
