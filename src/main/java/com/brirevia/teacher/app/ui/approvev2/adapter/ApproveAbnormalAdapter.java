/*
 * Binds rows of abnormal clock-in records and keeps two kinds of row state. The first is a local
 * status choice among normal, late and early leave, stored on the item. The second is a
 * multi-select set of layout positions. Pending rows (audit 0) show operation buttons when the
 * item can be operated, and approved rows show a coloured status label. In select mode a radio
 * button appears, swiping is off and tapping a row toggles its mark; otherwise a tap goes to
 * onClickMyView. selectArrays is sorted ascending after each change, and getAllSelectIds and
 * delSelect rely on that order.
 */
package com.brirevia.teacher.app.ui.approvev2.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.bean.AbnormalListBean;
import com.brirevia.teacher.app.swipe.SwipeLayout;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handongkeji.widget.RoundImageView;
import com.nevermore.oceans.uits.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;

public class ApproveAbnormalAdapter extends AppQuickAdapter<AbnormalListBean> {
    private boolean isHeadmaster;
    private boolean isPending;

    private boolean isShowSelectBtn;
    private ArrayList<Integer> selectArrays = new ArrayList<>();
    private onClickMyView onClickMyView;
    /**
     * 是否全选
     */
    private boolean isSelectAll;

    public ApproveAbnormalAdapter() {
        super(R.layout.item_approve_abnormal);
    }

    @Override
    protected void convert(BaseViewHolder helper, AbnormalListBean item) {
        // Holders are marked non-recyclable, so each row keeps the views and listeners set in this
        // bind.
        helper.setIsRecyclable(false);
        ImageLoader.loadRoundImage1(((RoundImageView) helper.getView(R.id.image_head)), item.getAvatar());
        helper.setText(R.id.tv_name, item.getNickname()).setText(R.id.tv_class_name, item.getCname()).setText(R.id.tv_clock_time, String.format("%s %s", item.getClockName(), item.getClockTime()));

        boolean canOperate = false;

        if (item.getCan_operate() == 1) {
            canOperate = true;
        }

        //审批状态
        if (item.getAudit() == 0) {
            helper.setGone(R.id.tv_status, false)
                    .setGone(R.id.op_layout, canOperate)
                    .setGone(R.id.line, canOperate);
            canOperate = false;
        } else if (item.getAudit() == 1) {
            String color = "#05c279";
            //审批通过 绿色
            if (item.getAttend_status() == 0) {//正常
                color = "#05c279";
            } else if (item.getAttend_status() == 1) {//迟到
                color = "#007afd";
            } else if (item.getAttend_status() == 2) {//早退
                color = "#fb5345";
            }
            helper.setText(R.id.tv_status, item.getAttend_name())
                    .setTextColor(R.id.tv_status, Color.parseColor(color))
                    .setGone(R.id.tv_status, true)
                    .setGone(R.id.op_layout, false);
        }

        // The three status buttons reflect the item's local choice; -1 or any other value leaves
        // all three unselected.
        helper.getView(R.id.tv_zaotui).setSelected(item.local_op_status == 2);
        helper.getView(R.id.tv_chidao).setSelected(item.local_op_status == 1);
        helper.getView(R.id.tv_zhengchang).setSelected(item.local_op_status == 0);

        helper.addOnClickListener(R.id.delete);
        helper.addOnClickListener(R.id.rb_select);
        helper.addOnClickListener(R.id.tv_zaotui);
        helper.addOnClickListener(R.id.tv_chidao);
        helper.addOnClickListener(R.id.tv_zhengchang);

        helper.getView(R.id.tv_zaotui).setOnClickListener(getChangeStatus(helper, item));
        helper.getView(R.id.tv_chidao).setOnClickListener(getChangeStatus(helper, item));
        helper.getView(R.id.tv_zhengchang).setOnClickListener(getChangeStatus(helper, item));

        SwipeLayout swipe = helper.getView(R.id.swipe);
        RadioButton rbSelect = helper.getView(R.id.rb_select);
        if (isShowSelectBtn) {
            rbSelect.setVisibility(View.VISIBLE);
            rbSelect.setChecked(selectArrays.contains(helper.getLayoutPosition()));
            swipe.setSwipeEnabled(false);
        } else {
            rbSelect.setVisibility(View.GONE);
            rbSelect.setChecked(false);
            swipe.setSwipeEnabled(canOperate);
            // Whenever select mode is off, each bind empties the selection, so no marks survive
            // once the buttons are hidden.
            selectArrays.clear();
        }
        swipe.close();

        try {
            swipe.getSurfaceView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isShowSelectBtn) {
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

    @NotNull
    private View.OnClickListener getChangeStatus(BaseViewHolder helper, AbnormalListBean item) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the status already chosen clears it to -1; otherwise the tapped button
                // becomes the only one selected. E.g. with local 1, tapping tv_chidao leaves all
                // three unselected and local becomes -1. With local 1, tapping tv_zaotui selects
                // only tv_zaotui and local becomes 2.
                int status = -1;
                switch (v.getId()){
                    case R.id.tv_zhengchang:
                        status = 0;
                        break;
                    case R.id.tv_chidao:
                        status = 1;
                        break;
                    case R.id.tv_zaotui:
                        status = 2;
                        break;
                }
                helper.getView(R.id.tv_zaotui).setSelected(item.local_op_status != 2&&status == 2);
                helper.getView(R.id.tv_chidao).setSelected(item.local_op_status != 1&&status == 1);
                helper.getView(R.id.tv_zhengchang).setSelected(item.local_op_status != 0&&status == 0);
                item.local_op_status = item.local_op_status == status ? -1 : status;

                // After the local change, the tap is passed to the item-child click listener with
                // the row's layout position.
                getOnItemChildClickListener().onItemChildClick(ApproveAbnormalAdapter.this,v,helper.getLayoutPosition());
            }
        };
    }


    public void setIsHeadmaster(boolean isHeadmaster) {
        this.isHeadmaster = isHeadmaster;
    }

    /**
     * Taking an Integer makes remove drop the matching value rather than the element at that
     * index. Removing a mark ends select-all and calls clearAll, and adding the last missing mark
     * turns select-all on and calls selectAll. The row is then redrawn with a payload.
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
            if (!isSelectAll && isSelectAllData()) {
                isSelectAll = true;
                if (listener != null) {
                    listener.selectAll();
                }
            }
        }
        Collections.sort(selectArrays);
        notifyItemChanged(position, 1);
    }

    /**
     * Compares counts only, so it relies on each position being held once and none lying beyond
     * the data.
     */
    public boolean isSelectAllData() {
        return mData.size() == selectArrays.size();
    }

    /**
     * 取消所有的选择
     */
    public void cancleAll() {
        selectArrays.clear();
        notifyDataSetChanged();
        isSelectAll = false;
    }

    /**
     * 全选
     */
    public void selectAll() {
        // Adds each missing index from 0 upward and keeps those already present, so no position
        // appears twice.
        for (int i = 0; i < mData.size(); i++) {
            if (!selectArrays.contains(i)) {
                selectArrays.add(i);
            }
        }
        Collections.sort(selectArrays);
        notifyDataSetChanged();
        isSelectAll = true;
    }

    public void setShowSelectBtn(boolean showSelectBtn) {
        isShowSelectBtn = showSelectBtn;
        notifyDataSetChanged();
    }

    public ArrayList<Integer> getSelectArrays() {
        return selectArrays;
    }
    // 获取所有选中的
    public String getAllSelectIds() {

        if (selectArrays.size()==0){
            return "";
        }
        StringBuffer strBuff = new StringBuffer();
        for (int i = 0; i < selectArrays.size(); i++) {
            strBuff.append(""+ mData.get(selectArrays.get(i)).getId());
            if (i < selectArrays.size()-1){
                strBuff.append(",");
            }
        }
        return strBuff.toString();
    }
    /**
     * Positions are sorted ascending, so each earlier removal shifts later rows down by one, hence
     * the minus i; e.g. [1,3,4] removes 1, then 3-1=2, then 4-2=2.
     */
    public void delSelect(){
        for (int i = 0; i < selectArrays.size(); i++) {
            remove(selectArrays.get(i)-i);
        }
        selectArrays.clear();
    }

    public void setOnClickMyView(ApproveAbnormalAdapter.onClickMyView onClickMyView) {
        this.onClickMyView = onClickMyView;
    }

    public void setPending(boolean pending) {
        isPending = pending;
    }

    public interface onClickMyView {
        void myMyViewClick(AbnormalListBean bean);
    }

    public onSelectAllListener listener;

    public void setOnSelectAllListener(onSelectAllListener listener) {
        this.listener = listener;
    }

    public interface onSelectAllListener {
        void selectAll();

        void clearAll();
    }
}
