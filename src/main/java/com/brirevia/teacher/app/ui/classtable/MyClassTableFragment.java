/*
 * Shows a weekly timetable as an eight-column grid below a fixed title row of weekday headers,
 * where each grid row starts with a time cell followed by that slot's day cells. onResume asks the
 * view model for the table, and the observers registered in resultData rebuild the grid from each
 * response. Tapping an empty cell selects it, tapping the selected empty cell opens an editor
 * whose text is saved as a memo for that column and row, and tapping a memo cell offers edit or
 * delete. Both actions set the view model's x, y and content fields before the request, and each
 * success reloads the table.
 */
package com.brirevia.teacher.app.ui.classtable;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.ClassWeekAdapter;
import com.brirevia.teacher.app.adapter.MyClassTableMultipleItemQuickAdapter;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.bean.ClassTableEntity;
import com.brirevia.teacher.app.bean.ClassTableMultipleItem;
import com.brirevia.teacher.app.bean.ClassTableWeekBean;
import com.brirevia.teacher.app.bean.MyClassTableBean;
import com.brirevia.teacher.app.databinding.FragmentMyClassBinding;
import com.brirevia.teacher.app.dialog.CustomOperateDialog;
import com.brirevia.teacher.app.dialog.DelAndEditSelectDialog;
import com.brirevia.teacher.app.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;
import com.xujiaji.happybubble.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MyClassTableFragment extends BaseFragment<FragmentMyClassBinding> {

    private MyClassTableViewMode myClassTableViewMode;
    private MyClassTableMultipleItemQuickAdapter myClassTableMultipleItemQuickAdapter;
    private ClassWeekAdapter classWeekAdapter;
    /**
     * Screen size in pixels, read once in initView; mHeight decides which side a memo cell's
     * bubble opens on.
     */
    private int mWidth, mHeight;
    /**
     * Side for the next memo bubble; recomputed on each memo-cell tap and reused by that bubble's
     * edit dialog.
     */
    private BubbleDialog.Position mPosition = BubbleDialog.Position.TOP;

    /**
     * 生成课表数据
     */
    private void initClassTableData(MyClassTableBean myClassTableBean) {
        // Flattens course slots into grid cells in reading order: for each slot one type-0 time
        // cell, then one cell per entry of its sb_id map in the map's iteration order. The tap
        // handler derives column and row from position modulo and divided by 8, so they line up
        // with slots only when each slot contributes seven entries.
        List<ClassTableMultipleItem> list = new ArrayList<>();
        for (int i = 0; i < myClassTableBean.getCourse_json().size(); i++) {
            MyClassTableBean.CourseJsonBean courseJsonBean = myClassTableBean.getCourse_json().get(i);
            String timeStr = courseJsonBean.getTime();
            // A range such as 8:00-8:45 is split over two lines in the time cell.
            timeStr = timeStr.replace("-", "\n");
            int countWeek = 1;
            ClassTableEntity classTableEntity;
            classTableEntity = new ClassTableEntity();//时间行
            classTableEntity.setTime(timeStr);
            classTableEntity.setSubjectName(courseJsonBean.getShortName());
            list.add(new ClassTableMultipleItem(0, classTableEntity));
            //本节各天课表数据
            Map<String, MyClassTableBean.CourseJsonBean.SbIdBean> courseMap = courseJsonBean.getSb_id();
            for (Map.Entry<String, MyClassTableBean.CourseJsonBean.SbIdBean> entry : courseMap.entrySet()) {
                String subjectId = entry.getKey();//课程类型id
                MyClassTableBean.CourseJsonBean.SbIdBean sbIdBean = entry.getValue();
                String subjectName = sbIdBean.getSubject();//科目
                String className = sbIdBean.getC_name();//班级
                String gradeName = sbIdBean.getG_name();//年级
                String memo = sbIdBean.getMemo();
                int color = sbIdBean.getColor();
                String shortName = sbIdBean.shortName;
                classTableEntity = new ClassTableEntity();
                classTableEntity.setSubjectid(subjectId);//课程类型id
                classTableEntity.setSubjectName(subjectName);//科目
                classTableEntity.setC_name(className);//班级
                classTableEntity.setG_name(gradeName);//年级
                classTableEntity.setMemo(memo);
                classTableEntity.setColor(color);
                classTableEntity.shortName = shortName;
                // 标记今天
                int currentWeek = (countWeek - DateUtils.getForMartWeek()) % 8 ;
                if (currentWeek == 0) {
                    classTableEntity.setToday(true);
                }
                // Cell type is 1 when a subject is set, else 2 when only a memo is set, else 4 for
                // a blank cell; type 3 is never produced here and only appears after a blank cell
                // is tapped.
                if (TextUtils.isEmpty(subjectName)) {
                    if (!TextUtils.isEmpty(memo)) {
                        list.add(new ClassTableMultipleItem(2, classTableEntity));
                    } else {
                        list.add(new ClassTableMultipleItem(4, classTableEntity));
                    }
                } else {
                    list.add(new ClassTableMultipleItem(1, classTableEntity));
                }

                countWeek++;
            }
        }
        myClassTableMultipleItemQuickAdapter.setNewData(list);
    }

    private void initRecyclerView() {
        // Eight columns match the eight title cells: the unlabelled time column plus seven weekday
        // columns.
        binding.rvMyClassTable.setLayoutManager(new GridLayoutManager(getContext(), 8));
        myClassTableMultipleItemQuickAdapter = new MyClassTableMultipleItemQuickAdapter(null);
        binding.rvMyClassTable.setAdapter(myClassTableMultipleItemQuickAdapter);
        myClassTableMultipleItemQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 计算所点格子的列和行
            int x_position = position < 7 ? position : position % 8;
            int y_position = position / 8;

            ClassTableMultipleItem classLessonEntity = myClassTableMultipleItemQuickAdapter.getData().get(position);
            switch (classLessonEntity.getItemType()) {
                case 4:
                    //还原上次选中的空白格
                    if (myClassTableMultipleItemQuickAdapter.getSelectPosition() != -1) {
                        classLessonEntity = myClassTableMultipleItemQuickAdapter.getData().get(myClassTableMultipleItemQuickAdapter.getSelectPosition());
                        classLessonEntity.setItemType(4);
                        myClassTableMultipleItemQuickAdapter.setData(myClassTableMultipleItemQuickAdapter.getSelectPosition(), classLessonEntity);
                    }
                    classLessonEntity = myClassTableMultipleItemQuickAdapter.getData().get(position);
                    classLessonEntity.setItemType(3);
                    myClassTableMultipleItemQuickAdapter.setData(position, classLessonEntity);
                    myClassTableMultipleItemQuickAdapter.setSelectPosition(position);
                    break;
                // A second tap on the selected blank cell opens a full-width memo editor prefilled
                // with the cell's memo; confirming stores column, row and text in the view model
                // and requests the add, whose result arrives through getBaseBeanLiveData.
                case 3:
                    int itemWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
                    ClassTableMultipleItem finalClassLessonEntity = classLessonEntity;
                    CustomOperateDialog customOperateDialog = (CustomOperateDialog) new CustomOperateDialog(getContext(), finalClassLessonEntity.getClassTableBean().getMemo())
                            .setLayout(itemWidth, Util.dpToPx(getContext(),100), 0)
                            .setClickedView(view)
                            .calBar(true)
                            .autoPosition(Auto.UP_AND_DOWN)
                            .softShowUp();
                    customOperateDialog.setConfirmListener(content -> {
                        myClassTableViewMode.getX_data().set(String.valueOf(x_position));
                        myClassTableViewMode.getY_data().set(String.valueOf(y_position));
                        myClassTableViewMode.getC_data().set(content);
                        showLoading("添加中");
                        myClassTableViewMode.addClasstableMemo();
                    });
                    customOperateDialog.show();
                    break;
                case 2:
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    // Cells in the lowest fifth of the screen get the bubble above them and all
                    // others get it below, with a -16 offset when below.
                    if (location[1] > mHeight * 0.8) {
                        mPosition = BubbleDialog.Position.TOP;
                    } else{
                        mPosition = BubbleDialog.Position.BOTTOM;
                    }
                    ClassTableMultipleItem finalClassLesson = classLessonEntity;
                    BubbleLayout bubbleLayout = new BubbleLayout(getContext());
                    bubbleLayout.setBubbleColor(Color.parseColor("#B3F5821F"));
                    bubbleLayout.setLook(BubbleLayout.Look.TOP);
                    bubbleLayout.invalidate();
                    DelAndEditSelectDialog delAndEditSelectDialog = (DelAndEditSelectDialog) new DelAndEditSelectDialog(getContext())
                            .setPosition(mPosition)
                            .setClickedView(view)
                            .setRelativeOffset(mPosition == BubbleDialog.Position.TOP ? 0 : -16)
                            .calBar(true)
                            .setBubbleLayout(bubbleLayout)
                            .softShowUp();
                    int finalX_position = x_position;
                    // Edit reopens the memo editor on the same side with the same column and row
                    // and the same add request; delete sends only column and row.
                    delAndEditSelectDialog.setDelAndEditSelectListener(new DelAndEditSelectDialog.DelAndEditSelectListener() {
                        @Override
                        public void edit() {
                            int itemWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
                            CustomOperateDialog customOperateDialog = (CustomOperateDialog) new CustomOperateDialog(getContext(), finalClassLesson.getClassTableBean().getMemo())
                                    .setPosition(mPosition)
                                    .setLayout(itemWidth, Util.dpToPx(getContext(),100), 0)
                                    .setClickedView(view)
                                    .calBar(true)
                                    .setRelativeOffset(mPosition == BubbleDialog.Position.TOP ? 0 : -16)
                                    .softShowUp();
                            customOperateDialog.setConfirmListener(content -> {
                                myClassTableViewMode.getX_data().set(String.valueOf(finalX_position));
                                myClassTableViewMode.getY_data().set(String.valueOf(y_position));
                                myClassTableViewMode.getC_data().set(content);
                                showLoading("添加中");
                                myClassTableViewMode.addClasstableMemo();
                            });
                            customOperateDialog.show();
                        }

                        @Override
                        public void delete() {
                            myClassTableViewMode.getX_data().set(String.valueOf(finalX_position));
                            myClassTableViewMode.getY_data().set(String.valueOf(y_position));
                            showLoading("删除中");
                            myClassTableViewMode.delClasstableMemo();
                        }
                    });
                    delAndEditSelectDialog.show();
                    break;
                // Time cells and subject cells ignore taps.
                case 1:
                case 0:
                    break;
            }
        });
    }

    private void initTitleRecyclerView() {
        classWeekAdapter = new ClassWeekAdapter(R.layout.item_class_table_week);
        binding.rvMyClassTableTitle.setLayoutManager(new GridLayoutManager(getContext(), 8));
        binding.rvMyClassTableTitle.setAdapter(classWeekAdapter);
        // Forces zero spacing between grid cells.
        binding.rvMyClassTable.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, 0, 0);
            }
        });
        classWeekAdapter.setNewData(Arrays.asList(
                new ClassTableWeekBean(0, ""),
                new ClassTableWeekBean(1, "一"),
                new ClassTableWeekBean(2, "二"),
                new ClassTableWeekBean(3, "三"),
                new ClassTableWeekBean(4, "四"),
                new ClassTableWeekBean(5, "五"),
                new ClassTableWeekBean(6, "六"),
                new ClassTableWeekBean(7, "日")
        ));
        // Tapping the ll_color view in any title cell toggles the grid adapter's time mode, which
        // needs the grid adapter created by initRecyclerView.
        classWeekAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_color) {
                    myClassTableMultipleItemQuickAdapter.setTimeMode(!myClassTableMultipleItemQuickAdapter.getTimeMode());
                }
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_my_class;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        myClassTableViewMode = ViewModelProviders.of(this).get(MyClassTableViewMode.class);
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mWidth = outMetrics.widthPixels;
        mHeight = outMetrics.heightPixels;

        initTitleRecyclerView();
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, with a loading indicator that the table observer dismisses.
        showLoading("加载中");
        myClassTableViewMode.getMyClassTable();
    }

    @Override
    public void resultData() {
        super.resultData();
        myClassTableViewMode.getClassTableBeanLiveData().observe(this, myClassTableBeanBaseBean -> {
            dismissLoading();
            if (myClassTableBeanBaseBean != null && myClassTableBeanBaseBean.getData() != null) {
                // The stored selection is cleared before the rebuild, since a position from the
                // old list could point at an unrelated cell in the new one.
                myClassTableMultipleItemQuickAdapter.setSelectPosition(-1);
                initClassTableData(myClassTableBeanBaseBean.getData());
            }
        });
        // Add-memo and delete-memo responses each hide the loader and, on success, trigger a full
        // reload, which in turn clears the blank-cell selection.
        myClassTableViewMode.getBaseBeanLiveData().observe(this, resultBean -> {
            dismissLoading();
            if (resultBean != null) {
                if (resultBean.isSuccess()) {
                    myClassTableViewMode.getMyClassTable();
                }
            }
        });
        myClassTableViewMode.getDealBeanLiveData().observe(this, delBeanBaseBean -> {
            dismissLoading();
            if (delBeanBaseBean != null) {
                if (delBeanBaseBean.isSuccess()) {
                    myClassTableViewMode.getMyClassTable();
                }
            }
        });
    }

}
