/*
 * Shows another class's timetable as an eight-column grid under a weekday header, and loads only
 * when a caller invokes loadClassTable with a class id. initView creates the view model and both
 * grids; initListener observes the view model's LiveData, hides the loading indicator and rebuilds
 * the grid from each response. Each timetable row becomes a label cell with the row's short name
 * and time, followed by one cell per subject entry carrying the teacher name and is_self flag.
 * Tapping a named subject cell pops up a bubble with that teacher name. Tapping the header's
 * colour control toggles the grid adapter's time mode.
 */
package com.brirevia.teacher.app.ui.classtable;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.ClassWeekAdapter;
import com.brirevia.teacher.app.adapter.OtherClassTableMultipleItemQuickAdapter;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.bean.ClassTableBean;
import com.brirevia.teacher.app.bean.ClassTableEntity;
import com.brirevia.teacher.app.bean.ClassTableMultipleItem;
import com.brirevia.teacher.app.bean.ClassTableWeekBean;
import com.brirevia.teacher.app.databinding.FragmentOtherClassBinding;
import com.brirevia.teacher.app.utils.DateUtils;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class OtherClassTableFragment extends BaseFragment<FragmentOtherClassBinding> {


    private ClassWeekAdapter mWeekAdapter;
    private OtherClassTableViewMode otherClassTableViewMode;
    private OtherClassTableMultipleItemQuickAdapter oCTAdapter;

    /**
     * 填充班级数据
     */
    private void initClassTableData(ClassTableBean classTableBean) {
        List<ClassTableMultipleItem> classTableMultipleItems = new ArrayList<>();
        for (int i = 0; i < classTableBean.getCourse_json().size(); i++) {

            ClassTableBean.CourseJsonBean courseJsonBean = classTableBean.getCourse_json().get(i);

            String classTime = courseJsonBean.getTime();
            // Splits a time range onto two lines; for example, "08:00-08:45" becomes "08:00" above
            // "08:45". Every hyphen is replaced, and a null time throws here.
            classTime = classTime.replace("-", "\n");
            //填充字符 序号以及时间
            ClassTableEntity classTableEntity = new ClassTableEntity();
            classTableEntity.setTime(classTime);

            // The label shows the row's short name, not a running row number.
            classTableEntity.setSubjectName(courseJsonBean.getShortName());

            classTableMultipleItems.add(new ClassTableMultipleItem(0, classTableEntity));

            Map<String, ClassTableBean.CourseJsonBean.SbIdBean> subjectMap = courseJsonBean.getSb_id();

            /**
             * 开始填充星期内卡片数据
             */
            int order = 1;
            for (Map.Entry<String, ClassTableBean.CourseJsonBean.SbIdBean> map : subjectMap.entrySet()) {
                //map的key为SUBJECT
                String subjectId = map.getKey();
                //value包括id与课程名称
                ClassTableBean.CourseJsonBean.SbIdBean sbIdBean = map.getValue();
                String subjectName = sbIdBean.getSubject();

                ClassTableEntity classTableIsSubject = new ClassTableEntity();
                classTableIsSubject.setSubjectid(subjectId);
                classTableIsSubject.setSubjectName(subjectName);
                // Copies the teacher name and is_self flag onto the cell; t_name is the text the
                // click handler shows in the bubble.
                classTableIsSubject.is_self = sbIdBean.is_self;
                classTableIsSubject.t_name = sbIdBean.t_name;

                // A cell is flagged as today when order minus getForMartWeek() is a multiple of 8;
                // for example, a value of 5 flags the fifth subject cell of each row.
                if ((order - DateUtils.getForMartWeek()) % 8 == 0) {
                    //today
                    classTableIsSubject.setToday(true);
                }

                // Named slots get type 1, the only type the click handler responds to. Empty or
                // null names get type 4.
                if (!TextUtils.isEmpty(subjectName)) {
                    classTableMultipleItems.add(new ClassTableMultipleItem(1, classTableIsSubject));
                } else {
                    classTableMultipleItems.add(new ClassTableMultipleItem(4, classTableIsSubject));
                }
                order++;
            }

        }
        oCTAdapter.setNewData(classTableMultipleItems);
    }


    /**
     * 上方星期列
     */
    private void initRecyclerTitleView() {
        mWeekAdapter = new ClassWeekAdapter(R.layout.item_class_table_week);
        binding.recyclerViewWeek.setLayoutManager(new GridLayoutManager(getActivity(), 8));
        binding.recyclerViewWeek.setAdapter(mWeekAdapter);
        binding.recyclerViewWeek.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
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

        // Only the ll_color child is handled, and it flips the course adapter's time mode. A click
        // can only arrive after initView has also run initRecyclerView, so oCTAdapter is set by
        // then.
        mWeekAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.ll_color:
                        //颜色切换
                        oCTAdapter.setTimeMode(!oCTAdapter.getTimeMode());
                        break;
                }
            }
        });
    }

    /**
     * 填充课程rv
     */
    private void initRecyclerView() {

        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 8));
        oCTAdapter = new OtherClassTableMultipleItemQuickAdapter(null);
        binding.recyclerView.setAdapter(oCTAdapter);
        //其他部分就不做跳转了 只做点击显示
        oCTAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter's current list, which is the list last passed to
            // setNewData.
            ClassTableMultipleItem multipleItem = oCTAdapter.getData().get(position);
            String name = multipleItem.getClassTableBean().t_name;
            // A cell with a null or empty teacher name shows nothing, whatever its type.
            if (name == null || "".equals(name)) return;

            if (multipleItem.getItemType() == 1){
                //显示

                BubbleLayout bubbleLayout = new BubbleLayout(getContext());

                bubbleLayout.setBubbleColor(Color.parseColor("#B3F5821F"));
                bubbleLayout.setLook(BubbleLayout.Look.TOP);
                bubbleLayout.invalidate();


                // Inflated with no parent because the dialog takes it as its content view.
                View view1 = getLayoutInflater().inflate(R.layout.pop_bubble_text, null);
                TextView tvText = view1.findViewById(R.id.tv_text);
                tvText.setText(name);

                BubbleDialog bubbleDialog = new BubbleDialog(getContext());
                // Anchors the bubble to the tapped cell, above it, with an offset of -10dp
                // converted to pixels for the current screen density.
                bubbleDialog
                        .addContentView(view1)
                        .setPosition(BubbleDialog.Position.TOP)
                        .setClickedView(view)
                        .setRelativeOffset(UIUtil.dip2px(getContext(), -10))
                        .calBar(true)
                        .setBubbleLayout(bubbleLayout)
                        .softShowUp();
                bubbleDialog.show();
            }


        });


    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_other_class;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Depends on initView having assigned otherClassTableViewMode before this runs. A null
        // response still dismisses the indicator but keeps the previous grid.
        otherClassTableViewMode.getClassTableBeanLiveData().observe(this, listBaseBean -> {
            dismissLoading();
            if (listBaseBean != null && listBaseBean.getData() != null) {
                ClassTableBean classTableBean = listBaseBean.getData();
                initClassTableData(classTableBean);
            }
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        otherClassTableViewMode = ViewModelFactory.provide(this, OtherClassTableViewMode.class);

        initRecyclerTitleView();
        initRecyclerView();
    }

    /**
     * Entry point for the host. Each call sends a new request, and the result arrives through the
     * observer registered in initListener. No loading indicator is shown by this method.
     */
    public void loadClassTable(String clsID) {
        otherClassTableViewMode.getClassTable(clsID);
    }
}
