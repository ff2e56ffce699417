/*
 * Binds a flat list of notices, each showing a title, text, creation time with weekday, an unread
 * count, a red dot and a class line inside a swipe layout with a delete action. A multi-select
 * mode, switched by setShowSelectBtn, shows a radio on every row and turns off swiping. Chosen
 * positions live in selectArrays, which the selection methods keep in ascending order. Every row
 * is selectable, and the all-selected test only compares counts. getAllSelectIds maps the
 * positions to notice ids and joins them with commas.
 */
package com.brirevia.teacher.app.adapter;

import android.view.View;
import android.widget.RadioButton;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.bean.NotifyListBean;
import com.brirevia.teacher.app.swipe.SwipeLayout;
import com.brirevia.teacher.app.utils.DateUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;

public class NotifyListAdapter extends AppQuickAdapter<NotifyListBean> {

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
     * Called from setSelectPosition when a tap completes the selection or breaks a complete one;
     * selectAll and cancleAll do not call it.
     */
    public interface onSelectAllListener {
        public void selectAll();

        public void cancleSelectAll();
    }


    public onSelectAllListener listener;


    public void setOnClickMyView(onClickMyView onClickMyView) {
        this.onClickMyView = onClickMyView;
    }

    public interface onClickMyView {
        public void myMyViewClick(NotifyListBean item);

    }

    private onClickMyView onClickMyView;

    public void setListener(onSelectAllListener listener) {
        this.listener = listener;
    }

    public NotifyListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NotifyListBean item) {

        // Holders are kept out of recycling, so each one keeps the check state and listener bound
        // for its row.
        helper.setIsRecyclable(false);


        // The count reads unread over total, e.g. unread 3 and total 40 fill the format as 3/40.
        // The red dot is INVISIBLE rather than gone unless isShowRedDot is true and read is 0.
        helper
                .setText(R.id.item_tv_title, item.getTitle())
                .setText(R.id.tv_content, item.content_text)
                .setText(R.id.tv_time, String.format("%s %s", item.getCreate_time(), DateUtils.getDayOfWeek(item.getCreate_time(), "yyyy-MM-dd HH:mm:ss")))
                .setText(R.id.item_tv_count, String.format("未读:%d/%d", item.getUnread(), item.getAll()))
                .setVisible(R.id.view_red_dot, item.isShowRedDot() && item.getRead() == 0);

        // The count is shown only when parent_receipt == 1 and is gone otherwise.
        helper.setGone(R.id.item_tv_count, item.getParent_receipt() == 1);

        helper.setTextColor(R.id.tv_class, item.is_headmaster == 1 ? mContext.getResources().getColor(R.color.color_F5821F) : mContext.getResources().getColor(R.color.color_999999));
        // Headmaster rows append a space and the headmaster name unless released; other rows show
        // only grade and class.
        helper.setText(R.id.tv_class, item.is_headmaster == 1 ? String.format("%s%s %s", item.grade_name, item.class_name, item.is_release == 1 ? "" : item.headmaster_name) : String.format("%s%s", item.grade_name, item.class_name));


        helper.addOnClickListener(R.id.delete);
        helper.addOnClickListener(R.id.rb_select);
        helper.addOnClickListener(R.id.item_tv_count);


        SwipeLayout swipeLayout = helper.getView(R.id.swipe);


        RadioButton rb_select = helper.getView(R.id.rb_select);
        if (isShowSelectBtn) {
            rb_select.setVisibility(View.VISIBLE);
            // Check state comes from whether the row's current layout position is in selectArrays.
            rb_select.setChecked(selectArrays.contains(helper.getLayoutPosition()));
            swipeLayout.setSwipeEnabled(false);
        } else {
            rb_select.setVisibility(View.GONE);
            rb_select.setChecked(false);
            // Any bind outside select mode empties the selection, so turning the mode off discards
            // earlier choices.
            selectArrays.clear();
            swipeLayout.setSwipeEnabled(true);
        }
        // Closing on each bind keeps a row from showing a leftover swipe.
        swipeLayout.close();

        try {
            swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isShowSelectBtn) {
                        // Read at tap time, so it is the row's position when clicked.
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
     * Every index from 0 to size-1 is added once, then sorted ascending.
     */
    public void selectAll() {
        //全选
        for (int i = 0; i < mData.size(); i++) {
            if (!selectArrays.contains(i))
                selectArrays.add(i);
        }
        //数组从小到大  排序
        Collections.sort(selectArrays);
        notifyDataSetChanged();
        isSelectAll = true;
    }


    public void delSelect() {

        for (int i = 0; i < selectArrays.size(); i++) {
            // Relies on ascending order: each earlier removal shifts later rows up by one, so the
            // i-th position drops by i; e.g. [1,4] removes 1, then 3.
            remove(selectArrays.get(i) - i);
        }

        selectArrays.clear();
        isSelectAll = false;

    }

    /**
     * The Integer parameter makes remove drop the value rather than an index. isSelectAll and the
     * listener change only on a transition, and notifyItemChanged with a payload redraws only this
     * row.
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
        // Holds only while selectArrays has distinct positions within the list; e.g. 5 rows and 5
        // positions give true, and an empty list with no selection also gives true.
        return mData.size() == selectArrays.size();
    }

    public String getAllSelectIds() {
        if (selectArrays.size() == 0) {
            return "";
        }
        //1.得到所有选中的位置selectArrays（已排序）,进行分隔符拼接
        //2.得到mData 根据索引得到Id

        StringBuffer sBuffer = new StringBuffer();

        for (int i = 0; i < selectArrays.size(); i++) {
            // Ids come out in ascending position order, joined by commas with none trailing; e.g.
            // positions [0,2] with ids 7 and 9 give 7,9.
            sBuffer.append(mData.get(selectArrays.get(i)).getId() + "");
            if (i < selectArrays.size() - 1) {
                sBuffer.append(",");
            }
        }
        return sBuffer.toString();
    }


}
