/*
 * Lets the user tick several classes and returns their ids and names to the caller with result
 * code 10052. ChooseGradeViewModel, as the IRequest, is handed to PagingLoadHelper. onResume calls
 * helper.start() each time the activity resumes, and loaded rows reach the adapter through
 * helper.onComplete. Selection is kept twice: on each bean's selected flag, and in
 * selectedGradeBean in tap order. The top-bar right button joins the selected entries into
 * comma-separated strings and finishes.
 */
package com.brirevia.teacher.app.ui.notify;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.ChooseGradeListAdapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.ChooseGradeBean;
import com.brirevia.teacher.app.databinding.ActivityChooseGradeBinding;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.nevermore.oceans.pagingload.PagingLoadHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择班级
 */

public class ChooseGradeActivity extends BaseActivity<ActivityChooseGradeBinding> implements View.OnClickListener {

    private PagingLoadHelper helper;
    private ChooseGradeListAdapter adapter;
    /**
     * Holds the chosen beans in the order they were tapped; that order sets the order of the
     * returned strings.
     */
    private List<ChooseGradeBean> selectedGradeBean = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_choose_grade;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        /***************** 分页加载逻辑 ****************/
        ChooseGradeViewModel viewModel = ViewModelFactory.provide(this, ChooseGradeViewModel.class);
        adapter = new ChooseGradeListAdapter(R.layout.choose_grade_list_item);
        binding.swipeRefreshView.setAdapter(adapter);
        helper = new PagingLoadHelper(binding.swipeRefreshView, viewModel);
        binding.setViewModel(viewModel);
        // Responses that are null or carry null data are ignored, leaving the list and the
        // selection as they were.
        viewModel.chooseGradeLiveData.observe(this, bean -> {
            if (null != bean && null != bean.getData()) {
                // The rows come fresh and unselected, on a resume or a pull-down alike.
                selectedGradeBean.clear();
                helper.onComplete(bean.getData());
            }
        });

        binding.topBar.setOnRightClickListener(v -> {
            // Reuses the launching intent, so any extras it arrived with are returned along with
            // class_id and class_name.
            Intent intent = getIntent();
            // For example, ids 3 and 7 give class_id "3,7", and class_name joins each grade and
            // class name with a space, split by commas. An empty selection returns two empty
            // strings.
            StringBuffer classId = new StringBuffer();
            StringBuffer className = new StringBuffer();
            for (int i = 0; i < selectedGradeBean.size(); i++) {
                classId.append(selectedGradeBean.get(i).getId());//班级ID
                className.append(selectedGradeBean.get(i).getGrade_name() + " " + selectedGradeBean.get(i).getClass_name());//年级名称+班级名称
                if (i != selectedGradeBean.size() - 1) {
                    classId.append(",");
                    className.append(",");
                }
            }
            intent.putExtra("class_id", classId.toString());
            intent.putExtra("class_name", className.toString());
            setResult(10052, intent);
            finish();
        });

        // Toggles the row's flag, redraws it with setData, then adds it to or removes it from the
        // list. The contains checks keep an entry from being added twice, and they go by the
        // bean's equals.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ChooseGradeBean nowGradeBean = this.adapter.getData().get(position);
            boolean selected = nowGradeBean.isSelected();
            nowGradeBean.setSelected(!selected);
            this.adapter.setData(position, nowGradeBean);
            if (!selected) {
                if (!selectedGradeBean.contains(nowGradeBean)) {
                    selectedGradeBean.add(nowGradeBean);
                }
            } else if (selectedGradeBean.contains(nowGradeBean)) {
                selectedGradeBean.remove(nowGradeBean);
            }
        });
    }


    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so returning to this screen reloads the rows
        // and, through the observer, clears the selection.
        helper.start();
    }
}
