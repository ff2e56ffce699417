/*
 * Renders leave requests for approval and tracks a multi-row selection by adapter position.
 * selectArrays holds the selected positions in ascending order. setSelectPosition, selectAll,
 * cancleAll and delSelect change it, and getAllSelectIds turns it into a comma-joined id string.
 * isSelectAll records whether every row is selected, and the optional onSelectAllListener hears
 * when setSelectPosition or delSelect flips that flag. convert shows either the audit status or
 * the agree/reject controls. setShowSelectBtn switches rows between a selection mode, where
 * tapping toggles a row, and a normal mode, where tapping reports the bean through onClickMyView
 * and some rows can be swiped.
 */
package com.brirevia.teacher.app.ui.approvev2.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.bean.LeaveRecordTBean;
import com.brirevia.teacher.app.swipe.SwipeLayout;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handongkeji.widget.RoundImageView;
import com.nevermore.oceans.uits.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 请假条审批
 */
public class ApproveLeaveAdapter extends AppQuickAdapter<LeaveRecordTBean> {
    private boolean isPending;

    private onClickMyView onClickMyView;
    private boolean isHeadmaster;

    /**
     * Positions, not ids, of the selected rows. The list is sorted after each change so delSelect
     * and getAllSelectIds can walk it in order.
     */
    private ArrayList<Integer> selectArrays = new ArrayList<>();
    private boolean isShowSelectBtn;
    /**
     * True once every row is selected. It is kept so the listener is told only when this state
     * changes, not on every tap.
     */
    private boolean isSelectAll;

    public interface onSelectAllListener {
        void selectAll();

        void clearAll();
    }

    public onSelectAllListener listener;

    public void setOnSelectAllListener(onSelectAllListener listener) {
        this.listener = listener;
    }

    /**
     * Removes the selected rows from the data. Because the positions are ascending, each earlier
     * removal shifts later rows down by one, hence the minus i: selected [1, 3, 4] removes
     * positions 1, 2 and 2.
     */
    public void delSelect() {
        for (int i = 0; i < selectArrays.size(); i++) {
            remove(selectArrays.get(i) - i);
        }
        selectArrays.clear();
        // Nothing is left selected, so an all-selected state is cleared and reported to the
        // listener.
        if (isSelectAll) {
            isSelectAll = false;
            if (listener != null) {
                listener.clearAll();
            }
        }
    }

    public void setIsHeadmaster(boolean isHeadmaster) {
        this.isHeadmaster = isHeadmaster;
    }

    /**
     * Toggles one row. The argument is an Integer, so remove(position) drops that value from the
     * list rather than the element at that index.
     */
    public void setSelectPosition(Integer position) {
        if (selectArrays.contains(position)) {
            selectArrays.remove(position);
            if (isSelectAll) {
                isSelectAll = false;
                if (listener != null) {
                    listener.clearAll();
                }
            }
        } else {
            selectArrays.add(position);
            // The listener fires only when this addition completes the selection, not on every
            // later add.
            if (!isSelectAll && isSelectAllData()) {
                isSelectAll = true;
                if (listener != null) {
                    listener.selectAll();
                }
            }
        }
        Collections.sort(selectArrays);
        // Redraws only the toggled row so its radio button shows the new state.
        notifyItemChanged(position, 1);
    }

    /**
     * Adds every position not yet selected, skipping duplicates. Unlike setSelectPosition, it sets
     * the flag without calling the listener.
     */
    public void selectAll() {
        for (int i = 0; i < mData.size(); i++) {

            if (!selectArrays.contains(i)) {
                selectArrays.add(i);
            }
        }
        Collections.sort(selectArrays);
        notifyDataSetChanged();
        isSelectAll = true;
    }

    /**
     * Empties the selection and redraws every row. The listener is not called.
     */
    public void cancleAll() {
        selectArrays.clear();
        notifyDataSetChanged();
        isSelectAll = false;
    }

    public ArrayList<Integer> getSelectArrays() {
        return selectArrays;
    }

    /**
     * Compares counts only, so it is also true for an empty list with nothing selected.
     */
    public boolean isSelectAllData() {
        return mData.size() == selectArrays.size();
    }

    /**
     * Builds the ids of the selected rows in position order. For example, positions [0, 2] holding
     * ids 7 and 9 give "7,9"; no selection gives an empty string.
     */
    public String getAllSelectIds() {
        if (selectArrays.size() == 0) {
            return "";
        }
        StringBuffer selectIds = new StringBuffer();
        for (int i = 0; i < selectArrays.size(); i++) {
            selectIds.append(mData.get(selectArrays.get(i)).getId() + "");
            if (i < selectArrays.size() - 1) {
                selectIds.append(",");
            }
        }
        return selectIds.toString();
    }

    /**
     * Redraws every row, because convert reads this flag to show or hide the radio buttons and to
     * enable swiping.
     */
    public void setShowSelectBtn(boolean showSelectBtn) {
        isShowSelectBtn = showSelectBtn;
        notifyDataSetChanged();

    }

    public ApproveLeaveAdapter() {
        super(R.layout.item_approve_leave);
    }

    public void setPending(boolean pending) {
        isPending = pending;
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaveRecordTBean item) {
        // Holders are not recycled, so the listeners and visibility set below stay with the row
        // they were set for.
        helper.setIsRecyclable(false);
        RoundImageView avatar = helper.getView(R.id.image_head);
        ImageLoader.loadRoundImage1(avatar, item.getAvatar());
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_reason, String.format("原因:%s", item.getContent()))
                .setText(R.id.tv_start_time, String.format("开始时间:%s", item.getStart_time()))
                .setText(R.id.tv_end_time, String.format("结束时间:%s", item.getEnd_time()))
                .setText(R.id.tv_create_time, item.getCreate_time());
        // A can_operate value of 1 means the user may act on this request. The value later decides
        // whether the row can be swiped.
        boolean canOperate = item.getCan_operate() == 1;
        // Pending (audit 0): the agree/reject layout shows when the user can act, and the status
        // text shows when they cannot.
        if (item.getAudit() == 0) {
            helper.setText(R.id.tv_status, "审批中").
                    setTextColor(R.id.tv_status, Color.parseColor("#fb5345")).
                    setVisible(R.id.tv_status, !canOperate).
                    setVisible(R.id.op_layout, canOperate);
            // Cleared so that a pending row never swipes, whatever can_operate says.
            canOperate = false;
        } else if (item.getAudit() == 1) {
            helper.setText(R.id.tv_status, "已同意").
                    setTextColor(R.id.tv_status, Color.parseColor("#05c279")).
                    setVisible(R.id.tv_status, true).
                    setVisible(R.id.op_layout, false);
        } else if (item.getAudit() == 2) {
            helper.setText(R.id.tv_status, "已拒绝").
                    setTextColor(R.id.tv_status, Color.parseColor("#fb5345")).
                    setVisible(R.id.tv_status, true).
                    setVisible(R.id.op_layout, false);
        }
        helper.addOnClickListener(R.id.delete);
        helper.addOnClickListener(R.id.rb_select);
        helper.addOnClickListener(R.id.tv_agree);
        helper.addOnClickListener(R.id.tv_reject);
        SwipeLayout swipeLayout = helper.getView(R.id.swipe);
        RadioButton button = helper.getView(R.id.rb_select);
        // In selection mode the radio button reflects whether this layout position is in
        // selectArrays. Swiping is off so that taps select instead.
        if (isShowSelectBtn) {
            button.setVisibility(View.VISIBLE);
            button.setChecked(selectArrays.contains(helper.getLayoutPosition()));
            swipeLayout.setSwipeEnabled(false);
        } else {
            button.setVisibility(View.GONE);
            button.setChecked(false);
            swipeLayout.setSwipeEnabled(canOperate);
            // Outside selection mode the selection is emptied as each row binds, so leaving the
            // mode drops it.
            selectArrays.clear();
        }
        // Each bind starts with the swipe menu shut.
        swipeLayout.close();
        try {
            swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In selection mode a tap toggles the row at its current layout position.
                    // Otherwise the bean goes to onClickMyView, which must be set by then.
                    if (isShowSelectBtn) {
                        int pos = helper.getLayoutPosition();
                        setSelectPosition(pos);
                    } else {
                        onClickMyView.myMyViewClick(item);

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void setOnClickMyView(ApproveLeaveAdapter.onClickMyView onClickMyView) {
        this.onClickMyView = onClickMyView;
    }

    public interface onClickMyView {
        void myMyViewClick(LeaveRecordTBean bean);
    }
}
