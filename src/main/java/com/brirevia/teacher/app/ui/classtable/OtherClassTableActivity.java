/*
 * Shows the timetable of one class, whose id arrives as the "classId" intent extra, as an
 * eight-column grid under a fixed weekday header. initView creates the view model and both grids.
 * onResume shows a loading indicator and requests the table every time the screen resumes. The
 * observer registered in resultData hides the indicator and rebuilds the grid from the response.
 * Each timetable row becomes one index-and-time cell followed by one cell per entry of that row's
 * subject map.
 */
package com.brirevia.teacher.app.ui.classtable;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.ClassWeekAdapter;
import com.brirevia.teacher.app.adapter.OtherClassTableMultipleItemQuickAdapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.ClassTableBean;
import com.brirevia.teacher.app.bean.ClassTableEntity;
import com.brirevia.teacher.app.bean.ClassTableMultipleItem;
import com.brirevia.teacher.app.bean.ClassTableWeekBean;
import com.brirevia.teacher.app.databinding.ActivityOtherClassTableBinding;
import com.brirevia.teacher.app.utils.DateUtils;
import com.brirevia.teacher.app.utils.ViewModelFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class OtherClassTableActivity extends BaseActivity<ActivityOtherClassTableBinding> {

    private ClassWeekAdapter mWeekAdapter;
    private OtherClassTableViewMode otherClassTableViewMode;
    private OtherClassTableMultipleItemQuickAdapter oCTAdapter;
    /**
     * Class to load; getIntExtra falls back to 1 when the intent has no "classId" extra.
     */
    private int classId;

    /**
     * 填充班级数据
     * @param classTableBean
     */
    private void initClassTableData(ClassTableBean classTableBean){
        List<ClassTableMultipleItem> classTableMultipleItems = new ArrayList<>();
        for (int i = 0;i< classTableBean.getCourse_json().size();i++){

            ClassTableBean.CourseJsonBean courseJsonBean = classTableBean.getCourse_json().get(i);

            // The row label is the one-based row index, so course_json entry 0 is shown as "1".
            // The time string is used unchanged.
            String className = String.valueOf(i + 1);
            String classTime = courseJsonBean.getTime();

            //填充字符 序号以及时间
            ClassTableEntity classTableEntity = new ClassTableEntity();
            classTableEntity.setTime(classTime);
            classTableEntity.setSubjectName(className);

            // Type 0 is the leading label cell and fills the first of the eight grid columns.
            classTableMultipleItems.add(new ClassTableMultipleItem(0,classTableEntity));

            Map<String, ClassTableBean.CourseJsonBean.SbIdBean> subjectMap = courseJsonBean.getSb_id();

            /**
             * 开始填充星期内卡片数据
             */
            int order = 1;
            // Cells are added in the map's iteration order, with one grid span each. A row lines
            // up under the header only when its map yields seven entries in weekday order; any
            // other count shifts the columns of every later row.
            for (Map.Entry<String, ClassTableBean.CourseJsonBean.SbIdBean> map : subjectMap.entrySet()) {
                //map的key为SUBJECT
                String subjectId = map.getKey();
                //value包括id与课程名称
                String subjectName = map.getValue().getSubject();

                ClassTableEntity classTableIsSubject = new ClassTableEntity();
                classTableIsSubject.setSubjectid(subjectId);
                classTableIsSubject.setSubjectName(subjectName);

                // order counts subject cells from 1. A cell is flagged as today when order minus
                // getForMartWeek() is a multiple of 8; for example, a return value of 3 flags the
                // third subject cell of every row.
                if ((order - DateUtils.getForMartWeek())%8 == 0){
                    //today
                    classTableIsSubject.setToday(true);
                }

                // A slot with a subject name gets type 1, and an empty or null name gets type 4,
                // so the adapter receives vacant slots under a separate type.
                if (!TextUtils.isEmpty(subjectName)) {
                    classTableMultipleItems.add(new ClassTableMultipleItem(1, classTableIsSubject));
                }else {
                    classTableMultipleItems.add(new ClassTableMultipleItem(4, classTableIsSubject));
                }

                order++;
            }

        }
        // Replaces the whole grid content with the rebuilt list; nothing is appended.
        oCTAdapter.setNewData(classTableMultipleItems);
    }


    /**
     * 上方星期列
     */
    private void initRecyclerTitleView() {
        mWeekAdapter = new ClassWeekAdapter(R.layout.item_class_table_week);
        // The eight spans match the eight header labels: a blank corner above the label column,
        // then the seven weekdays.
        binding.recyclerViewWeek.setLayoutManager(new GridLayoutManager(this, 8));
        binding.recyclerViewWeek.setAdapter(mWeekAdapter);
        binding.recyclerViewWeek.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Zeroes every offset so the header cells sit with no spacing.
                outRect.set(0, 0, 0, 0);
            }
        });

        mWeekAdapter.setNewData(Arrays.asList(
                new ClassTableWeekBean(0, ""),
                new ClassTableWeekBean(1, "一"),
                new ClassTableWeekBean(2, "二"),
                new ClassTableWeekBean(3, "三"),
                new ClassTableWeekBean(4, "四"),
                new ClassTableWeekBean(5, "五"),
                new ClassTableWeekBean(6, "六"),
                new ClassTableWeekBean(7, "日")));

    }

    /**
     * 填充课程rv
     */
    private void initRecyclerView(){

        binding.recyclerView.setLayoutManager(new GridLayoutManager(this,8));
        // Starts with no data; initClassTableData fills it later through setNewData.
        oCTAdapter = new OtherClassTableMultipleItemQuickAdapter(null);
        binding.recyclerView.setAdapter(oCTAdapter);
    }



    @Override
    public int getLayoutRes() {
        return R.layout.activity_other_class_table;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        otherClassTableViewMode = ViewModelFactory.provide(this,OtherClassTableViewMode.class);
        classId = getIntent().getIntExtra("classId",1);

        initRecyclerTitleView();
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading("加载中");
        // Runs on every resume, so coming back to this screen refetches the table. Only the
        // observer in resultData dismisses the loading indicator.
        otherClassTableViewMode.getClassTable(String.valueOf(classId));
    }

    @Override
    public void resultData() {
        super.resultData();

        otherClassTableViewMode.getClassTableBeanLiveData().observe(this,listBaseBean -> {
            dismissLoading();
            // A null response or null data still dismisses the indicator but leaves the previous
            // grid in place.
            if (listBaseBean != null && listBaseBean.getData() != null){
                ClassTableBean classTableBean = listBaseBean.getData();
                initClassTableData(classTableBean);
            }
        });
    }
}
