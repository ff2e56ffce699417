/*
 * Shows an editable grade grid for one class. Subjects and students load through
 * GradeTableViewModel, and the subject names run down a side column. The score grid uses the
 * student count as its span count, so each grid row is a subject and each column is a student. Row
 * 0 repeats the student nicknames, and tapping a score cell makes it the single selected cell.
 * Saving turns each edited cell's grid position back into student and subject ids, sends them as a
 * JSON array, and a successful save reloads the whole table.
 */
package com.brirevia.teacher.app.ui.grade;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.GradeSubjectAdapter;
import com.brirevia.teacher.app.adapter.GradeTableAdapter;
import com.brirevia.teacher.app.adapter.GradeTableMultipleItemQuickAdapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.GradeTableBean;
import com.brirevia.teacher.app.bean.GradeTableMultipleItem;
import com.brirevia.teacher.app.bean.TableBean;
import com.brirevia.teacher.app.constants.Sys;
import com.brirevia.teacher.app.databinding.ActivityGradeTableBinding;
import com.brirevia.teacher.app.utils.ViewModelFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GradeTableActivity extends BaseActivity<ActivityGradeTableBinding> {

    private GradeTableViewModel mViewModel;

    private int classId;

    private String ei_id;

    private GradeSubjectAdapter mSubjectAdapter;

    private GradeTableAdapter mTableAdapter;

    private GradeTableMultipleItemQuickAdapter mMulitpleTableAdapter;

    /**
     * Subjects as the server returns them, without the name column, so index k matches grid row k
     * + 1.
     */
    private List<GradeTableBean.SubjectBean> subjectDatas;

    /**
     * Students in grid column order: column j of every row belongs to dataBeanList.get(j).
     */
    private List<GradeTableBean.DataBean> dataBeanList;


    private List<String> getSectionData() {
        Random random = new Random();
        String[] names = new String[]{"赵可可", "李同学", "钱多多", "周白起", "李票", "孙同学", "王片可", "冯可", "陈可可", "彭可可"};
        List<String> datas = new ArrayList<>();

        for (int i = 0; i < 8; i++) {
            if (i == 0) {
                for (int j = 0; j < 10; j++) {
                    datas.add(names[j]);
                }
            } else {
                for (int j = 0; j < 10; j++) {
                    datas.add(random.nextInt(100) + "");
                }
            }
        }
        return datas;
    }

    private List<String> getSubjectData() {
        return new ArrayList<>(Arrays.asList(new String[]{"姓名", "数学", "语文", "化学", "生物", "地理", "历史", "政治"}));
    }

    /**
     * Grid span count, equal to the number of students; set in initTableDataV2 and used by
     * saveChangeScore to split a flat position into row and column.
     */
    private int studenSize;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_grade_table;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mViewModel = ViewModelFactory.provide(this, GradeTableViewModel.class);
        // A missing class id becomes -1 and is sent as the string "-1"; a missing ei_id becomes
        // the string "null" through string concatenation.
        classId = getIntent().getIntExtra(Sys.CLASS_ID, -1);
        ei_id = getIntent().getStringExtra(Sys.EI_ID);
        mViewModel.classId.set(classId + "");
        mViewModel.ei_id.set(ei_id + "");
        // The subject adapter must exist before the table observer in resultData calls setNewData
        // on it.
        initRecycleView();

        /**
         * 保存成绩
         */
        binding.topEvaluateBar.setOnRightClickListener(view -> {
            saveChangeScore();
        });
    }

    /**
     * Side column listing the subject names, one per row, with a name header that is added when
     * data arrives.
     */
    private void initRecycleView() {
        binding.recycleViewSubject.setLayoutManager(new LinearLayoutManager(this));
        mSubjectAdapter = new GradeSubjectAdapter(R.layout.item_grade_subject);
        binding.recycleViewSubject.setAdapter(mSubjectAdapter);
    }


    private void initTableData(int subjectSize, List<GradeTableBean.DataBean> dataBeans) {
        GridLayoutManager manager = new GridLayoutManager(this, dataBeans.size());
        binding.recycleViewContent.setLayoutManager(manager);
        mTableAdapter = new GradeTableAdapter(R.layout.item_grade_table);
        binding.recycleViewContent.setAdapter(mTableAdapter);
        List<TableBean> tableContents = new ArrayList<>();
        for (int i = 0; i < subjectSize; i++) {
            if (i == 0) {
                for (int j = 0; j < dataBeans.size(); j++) {
                    TableBean tableBean = new TableBean();
                    tableBean.setScore(dataBeans.get(j).getNickname());
                    tableBean.setScoreid("-1");
                    tableContents.add(tableBean);
                }
            } else {
                for (int j = 0; j < dataBeans.size(); j++) {
                    TableBean tableBean = new TableBean();
                    tableBean.setScore(dataBeans.get(j).getScore().get(i - 1).getScore());
                    tableContents.add(tableBean);
                }
            }
        }
        mTableAdapter.setNewData(tableContents);
    }

    private void initTableDataV2(int subjectSize, List<GradeTableBean.DataBean> dataBeans) {
        // Builds a fresh adapter on every load, so any earlier selection is dropped.
        studenSize = dataBeans.size();
        // Items fill one subject row across all students before the next row starts: with 3
        // students and subjectSize 3, positions 0-2 are names, 3-5 are the first subject's scores
        // and 6-8 the second's.
        GridLayoutManager manager = new GridLayoutManager(this, dataBeans.size());

        binding.recycleViewContent.setLayoutManager(manager);
        mMulitpleTableAdapter = new GradeTableMultipleItemQuickAdapter(null);
        binding.recycleViewContent.setAdapter(mMulitpleTableAdapter);
        List<GradeTableMultipleItem> tableContents = new ArrayList<>();
        for (int i = 0; i < subjectSize; i++) {
            if (i == 0) {
                for (int j = 0; j < dataBeans.size(); j++) {
                    TableBean tableBean = new TableBean();
                    tableBean.setScore(dataBeans.get(j).getNickname());
                    tableBean.setScoreid("-1");
                    // Type 0 marks a name cell, which the click handler ignores.
                    GradeTableMultipleItem multipleItem = new GradeTableMultipleItem(0, tableBean);
                    tableContents.add(multipleItem);
                }
            } else {
                for (int j = 0; j < dataBeans.size(); j++) {
                    TableBean tableBean = new TableBean();
                    // Each student's score list must follow the subject list's order, because row
                    // i reads the entry at i - 1.
                    tableBean.setScore(dataBeans.get(j).getScore().get(i - 1).getScore());
                    tableBean.setScoreid("-1");
                    // Type 1 is an unselected score cell; type 2 marks the selected one.
                    GradeTableMultipleItem multipleItem = new GradeTableMultipleItem(1, tableBean);
                    tableContents.add(multipleItem);
                }
            }
        }
        mMulitpleTableAdapter.setNewData(tableContents);

        mMulitpleTableAdapter.setOnItemClickListener((adapter, view, position) -> {

            GradeTableMultipleItem item = mMulitpleTableAdapter.getData().get(position);
            new StringBuilder(" ItemType  ").append(item.getItemType());
            switch (item.getItemType()) {
                case 0:
                    break;
                case 1:
                    // Only one cell stays selected: the previously selected cell, if any (-1 means
                    // none), goes back to type 1 before the tapped cell becomes type 2.
                    if (mMulitpleTableAdapter.getSelectPosition() != -1) {
                        mMulitpleTableAdapter.getData().get(mMulitpleTableAdapter.getSelectPosition()).setItemType(1);
                    }
                    item.setItemType(2);
                    // Hands the changed item back to the adapter at the same position and records
                    // it as the current selection.
                    mMulitpleTableAdapter.setData(position, item);
                    mMulitpleTableAdapter.setSelectPosition(position);
                    break;
                default:
                    break;
            }
        });
    }


    /**
     * 保存分数
     */
    private void saveChangeScore() {
        // Nothing is saved until the first load has built the grid, which also sets studenSize,
        // subjectDatas and dataBeanList used below.
        if (mMulitpleTableAdapter == null) {
            return;
        }
        showLoading("保存中");
        StringBuilder data = new StringBuilder();
        // Each map holds a grid position and the score entered for it, as read from the adapter.
        List<Map<String, Object>> datas = mMulitpleTableAdapter.getMaps();
        JSONArray jsonArray = new JSONArray();
        int scroe = 0;
        int subjectId = 0;
        int studentId = 0;
        for (int i = 0; i < datas.size(); i++) {
            Map<String, Object> map = datas.get(i);
            int position = (int) map.get("position");
            String score = (String) map.get("score");
            // row 0 of the grid holds the names, so subject rows start at 1
            scroe = position / studenSize - 1;
            // With 3 students, position 7 gives subject index 7 / 3 - 1 = 1 and column 7 % 3 = 1,
            // so it maps to subjectDatas.get(1) and dataBeanList.get(1).
            studentId = position % studenSize;
            subjectId = subjectDatas.get(scroe).getId();
            // studentId is reused: the column index is replaced by that student's server id.
            studentId = dataBeanList.get(studentId).getSt_id();
            data.append("score ").append(score).append(" |||subjectId ").append(subjectId).append(" ||| studnetid ")
                    .append(studentId).append("|||-end-/r/n");
            JSONObject jsonObject = new JSONObject();
            try {
                // Each cell becomes an object with st_id, sb_id and score; a JSONException skips
                // only that cell.
                jsonObject.put("st_id", studentId);
                jsonObject.put("sb_id", subjectId);
                jsonObject.put("score", score);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        new StringBuilder("data is ").append(data.toString());
        new StringBuilder("data json is ").append(jsonArray.toString());
        // The whole array travels as one string parameter, and the result arrives on
        // baseBeanLiveData, which resultData observes.
        mViewModel.gradeJsonData.set(jsonArray.toString());
        mViewModel.editGradeTableInfo();
    }

    @Override
    public void resultData() {
        super.resultData();
        // Whichever observer receives a response dismisses the loading dialog.
        showLoading("加载中");
        mViewModel.getGradeTableInfo();

        // Observers are registered once here, and each later getGradeTableInfo call, including the
        // reload after saving, lands in this callback and rebuilds both lists.
        mViewModel.gradeTableBeanLiveData.observe(this, baseBean -> {
            dismissLoading();
            if (baseBean == null || baseBean.getData() == null) {
                return;
            }
            subjectDatas = baseBean.getData().getSubject();
            dataBeanList = baseBean.getData().getData();
            // Prepends a placeholder subject with id -1 for the name column, so the side list
            // lines up with grid row 0.
            List<GradeTableBean.SubjectBean> testList = new ArrayList<>();
            GradeTableBean.SubjectBean subjectBean = new GradeTableBean.SubjectBean();
            subjectBean.setId(-1);
            subjectBean.setName("姓名");
            testList.add(subjectBean);
            testList.addAll(baseBean.getData().getSubject());
            mSubjectAdapter.setNewData(testList);

            // The row count is the number of subjects + 1, to include the name row.
            initTableDataV2(baseBean.getData().getSubject().size() + 1, baseBean.getData().getData());
        });


        // A successful save triggers a reload, so the grid shows the stored scores; a failed save
        // only closes the loading dialog.
        mViewModel.baseBeanLiveData.observe(this, baseBean -> {
            dismissLoading();
            if (null != baseBean) {
                if (baseBean.isSuccess()) {
                    mViewModel.getGradeTableInfo();
                }
            }
        });
    }
}
