/*
 * Binds a sectioned homework list in which header rows show a date and its weekday, and item rows
 * show a homework's title, content, class line and counters inside a swipe layout with a delete
 * action. A multi-select mode, switched by setShowSelectBtn, replaces swiping with radio buttons.
 * Chosen adapter positions live in selectArrays, which setSelectPosition, selectAll, cancleAll and
 * delSelect keep in ascending order. Only non-header rows with is_delete == 1 count as selectable.
 * getAllSelectIds turns the selection into a comma list of homework ids, and listener hears when
 * tapping makes the selection complete or breaks a complete one.
 */
package com.brirevia.teacher.app.adapter;

import android.view.View;
import android.widget.RadioButton;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.bean.HomeWorkBean;
import com.brirevia.teacher.app.bean.HomeWorkSectionBean;
import com.brirevia.teacher.app.swipe.SwipeLayout;
import com.brirevia.teacher.app.utils.DateUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeWorkListAdapter extends BaseSectionQuickAdapter<HomeWorkSectionBean, BaseViewHolder> {


    /**
     * 多选模式开关
     */
    private boolean isShowSelectBtn;

    /**
     * 是否全选
     */
    private boolean isSelectAll;
    /**
     * 被选中项的下标
     */
    private ArrayList<Integer> selectArrays = new ArrayList<>();

    /**
     * Called from setSelectPosition when a tap completes the selection or unchecks a row after all
     * were chosen; selectAll and cancleAll do not call it.
     */
    public interface onSelectAllListener {
        public void selectAll();

        public void cancleSelectAll();
    }


    public onSelectAllListener listener;


    public void setOnClickMyView(onClickMyView onClickMyView) {
        this.onClickMyView = onClickMyView;
    }

    /**
     * Receives the bound row's item when its surface is tapped outside multi-select mode.
     */
    public interface onClickMyView {
        public void myMyViewClick(HomeWorkSectionBean item);

    }

    private onClickMyView onClickMyView;

    public void setListener(onSelectAllListener listener) {
        this.listener = listener;
    }

    public HomeWorkListAdapter(int layoutResId, int sectionHeadResId, List<HomeWorkSectionBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }


    @Override
    protected void convertHead(BaseViewHolder helper, HomeWorkSectionBean item) {
        // Header text is the header string followed by what DateUtils.getDayOfWeek returns for it
        // under the minute-precision pattern.
        helper.setText(R.id.tv_group_name, String.format("%s %s", item.header, DateUtils.getDayOfWeek(item.header, "yyyy-MM-dd HH:mm")));
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HomeWorkSectionBean item) {

        // Keeping the holder out of recycling ties it to one row, together with the check state
        // and click listener set below.
        helper.setIsRecyclable(false);

        HomeWorkBean.DataBean homework = item.getHomeWorkBeanData();

        helper.setText(R.id.tv_home_work_title, homework.getTitle())
                .setText(R.id.tv_content, homework.getContent());


        // In this library setGone(id, true) makes a view visible and false makes it gone;
        // none_type 3 shows the unread and unhandled counters, 2 shows only the unread one, and
        // any other value hides the whole counter row.
        if (homework.none_type == 3) {
            helper
                    .setGone(R.id.ll_count, true)
                    .setGone(R.id.tv1_count, true)
                    .setGone(R.id.tv2_count, true)
                    .setGone(R.id.tv3_count, false);

            helper
                    .setText(R.id.tv1_count, String.format("未读：%s", homework.none_read))
                    .setText(R.id.tv2_count, String.format("未处理：%s", homework.un_read));
        } else if (homework.none_type == 2) {
            helper
                    .setGone(R.id.ll_count, true)
                    .setGone(R.id.tv1_count, true)
                    .setGone(R.id.tv2_count, false)
                    .setGone(R.id.tv3_count, false);
            helper
                    .setText(R.id.tv1_count, String.format("未读：%s", homework.none_read));
        } else {
            helper.setGone(R.id.ll_count, false);
        }

        // is_headmaster == 1 gives the class line the highlight color; a released homework
        // (is_release == 1) gets a highlighted title.
        helper.setTextColor(R.id.tv_class, homework.is_headmaster == 1 ? mContext.getResources().getColor(R.color.color_F5821F) : mContext.getResources().getColor(R.color.color_999999));
        // Class line is grade name plus class name, with ' • ' and the headmaster name appended
        // unless is_release == 1.
        helper.setText(R.id.tv_class, String.format("%s%s%s", homework.grade_name, homework.class_name, homework.is_release == 1 ? "" : " • " + homework.headmaster_name));
        helper.setTextColor(R.id.tv_home_work_title, homework.is_release == 1 ? mContext.getResources().getColor(R.color.color_F5821F) : mContext.getResources().getColor(R.color.color_333333));

        // These child clicks go to the adapter's item-child click listener, which the caller
        // registers.
        helper.addOnClickListener(R.id.delete);
        helper.addOnClickListener(R.id.rb_select);
        helper.addOnClickListener(R.id.tv1_count);
        helper.addOnClickListener(R.id.tv2_count);


        SwipeLayout swipeLayout = helper.getView(R.id.swipe);


        RadioButton rb_select = helper.getView(R.id.rb_select);
        // In select mode a row without delete permission gets an INVISIBLE radio, so the layout
        // keeps its spacing, and swiping is off so a tap on the surface toggles selection.
        if (isShowSelectBtn) {
            int show = homework.is_delete == 1 ? View.VISIBLE : View.INVISIBLE;
            rb_select.setVisibility(show);
            rb_select.setChecked(selectArrays.contains(helper.getLayoutPosition()));
            swipeLayout.setSwipeEnabled(false);
        } else {
            rb_select.setVisibility(View.GONE);
            rb_select.setChecked(false);
            // Binding any row outside select mode empties the selection, so leaving the mode with
            // setShowSelectBtn(false) discards earlier choices.
            selectArrays.clear();
            swipeLayout.setSwipeEnabled(true);
        }
        // Closing on every bind keeps a rebound row from showing as swiped open.
        swipeLayout.close();


        try {
            swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (isShowSelectBtn) {
                        // The position is read at tap time rather than captured at bind time, so
                        // it is the row's current position.
                        int position = helper.getLayoutPosition();
                        setSelectPosition(position);
                    } else {
                        onClickMyView.myMyViewClick(item);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public boolean isShowSelectBtn() {
        return isShowSelectBtn;
    }

    /**
     * Redraws all rows so each radio button and swipe flag follows the new mode.
     */
    public void setShowSelectBtn(boolean showSelectBtn) {
        isShowSelectBtn = showSelectBtn;
        notifyDataSetChanged();
    }

    public void cancleAll() {
        // 取消全选
        selectArrays.clear();
        notifyDataSetChanged();//刷新列表显示
        isSelectAll = false;
    }


    /**
     * Adds each selectable index not already present, then sorts so delSelect and getAllSelectIds
     * see ascending positions.
     */
    public void selectAll() {
        //全选
        for (int i = 0; i < mData.size(); i++) {
            if (isSelectable(i) && !selectArrays.contains(i))
                selectArrays.add(i);
        }
        //数组从小到大  排序
        Collections.sort(selectArrays);
        notifyDataSetChanged();
        isSelectAll = true;
    }


    public void delSelect() {

        for (int i = 0; i < selectArrays.size(); i++) {
            // Works because selectArrays is ascending: each earlier removal shifts later rows up
            // by one, so the i-th stored position is reduced by i; e.g. [2,5,7] removes 2, then 4,
            // then 5.
            remove(selectArrays.get(i) - i);
        }

        selectArrays.clear();
        isSelectAll = false;

    }

    /**
     * Toggles one position; because the parameter is an Integer, remove resolves to remove(Object)
     * and drops that value, not the element at that index. The listener fires only when
     * isSelectAll changes, and the payload passed to notifyItemChanged redraws just this row.
     */
    public void setSelectPosition(Integer position) {
        if (selectArrays.contains(position)) {
            selectArrays.remove(position);

            if (isSelectAll) {
                isSelectAll = false;
                if (listener != null)
                    listener.cancleSelectAll();
            }
        } else {

            selectArrays.add(position);

            if (!isSelectAll && isSelectAllData()) {
                isSelectAll = true;
                if (listener != null)
                    listener.selectAll();
            }
        }


        //数组从小到大  排序
        Collections.sort(selectArrays);
        notifyItemChanged(position, 1);
    }

    public ArrayList<Integer> getSelectArrays() {
        return selectArrays;
    }

    //是否选中所有数据
    public boolean isSelectAllData() {
        // Every non-header row with delete permission must be among the selected positions.
        for (int i = 0; i < mData.size(); i++) {
            if (isSelectable(i) && !selectArrays.contains(i))
                return false;
        }
        // Also reached when no row is selectable, so an empty or header-only list counts as fully
        // selected.
        return true;
    }

    /**
     * Header rows and rows whose is_delete is not 1 are left out of select-all and of the
     * all-selected test.
     */
    private boolean isSelectable(int i) {
        HomeWorkSectionBean bean = mData.get(i);
        return !bean.isHeader && bean.getHomeWorkBeanData().is_delete == 1;
    }

    public String getAllSelectIds() {
        // An empty selection returns before mData is read.
        if (selectArrays.size() == 0) {
            return "";
        }
        //1.得到所有选中的位置selectArrays（已排序）,进行分隔符拼接
        //2.得到mData 根据索引得到Id

        StringBuffer sBuffer = new StringBuffer();

        for (int i = 0; i < selectArrays.size(); i++) {
            // Positions are read in ascending order, so ids follow list order; e.g. positions
            // [1,3] with ids 10 and 12 give 10,12.
            sBuffer.append(mData.get(selectArrays.get(i)).getHomeWorkBeanData().getId() + "");
            if (i < selectArrays.size() - 1) {
                sBuffer.append(",");
            }
        }
        return sBuffer.toString();
    }


}
