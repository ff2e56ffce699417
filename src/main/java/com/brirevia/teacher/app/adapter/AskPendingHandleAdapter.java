/*
 * Binds leave-request rows (avatar, approval label, reason, and date range with a day count)
 * inside swipe layouts, and adds the same position-based multi-select as AbnormalAdapter. In
 * select mode, swiping is off and a tap on the row surface toggles the row through
 * setSelectPosition. Outside it, swiping exposes a delete action and a tap goes to the
 * onClickMyView callback. As in AbnormalAdapter, the stored positions stay sorted and unique, feed
 * getAllSelectIds and delSelect, and changes to the all-selected state go to a
 * PendingHandleAdapter.onSelectAllListener.
 */
package com.brirevia.teacher.app.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.bean.LeaveRecordBean;
import com.brirevia.teacher.app.swipe.SwipeLayout;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handongkeji.widget.RoundImageView;
import com.nevermore.oceans.uits.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;

public class AskPendingHandleAdapter extends AppQuickAdapter<LeaveRecordBean> {
    private int is_h;
    //是否显示多选按钮
    private boolean isShowSelectBtn;
    /**
     * Selected positions, sorted ascending and unique; the index offset in delSelect depends on
     * this.
     */
    private ArrayList<Integer> selectArrays = new ArrayList<>();
    private boolean isSelectAll;

    public PendingHandleAdapter.onSelectAllListener listener;

    public AskPendingHandleAdapter(int layoutResId, int is_h) {
        super(layoutResId);
        this.is_h = is_h;
    }

    public void cancleAll() {
        selectArrays.clear();
        this.notifyDataSetChanged();
        isSelectAll = false;

    }

    @Override
    protected void  convert(final BaseViewHolder helper, final LeaveRecordBean item) {
        // Holders are not recycled, so the swipe state and the tap handler set below never carry
        // over to another item.
        helper.setIsRecyclable(false) ;
        ImageLoader.loadRoundImage1((RoundImageView) helper.getView(R.id.image_head),item.getAvatar());

        String  colorStr = "#333333";
        // An audit value of 1 gets the approved label and its color; any other value shows the
        // pending label in the default color.
        if (item.getAudit() == 1) {
            helper.setText(R.id.tv_handle, "已同意");
            colorStr = "#009844";
        } else {
            helper.setText(R.id.tv_handle, "审批中");
        }
        helper.setTextColor(R.id.tv_handle,Color.parseColor(colorStr)) ;
        // The time line reads start, "到", end, then the day count: start A, end B and time 3 give
        // "A 到 B  3天".
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_grade_and_class, item.getCname())
                .setText(R.id.tv_reason, item.getContent())
                .setText(R.id.tv_time, item.getStart_time() + " 到 " + item.getEnd_time() + "  " + item.getTime() + "天");
        // Taps on delete and on the radio button go to the host's item-child click listener.
        helper.addOnClickListener(R.id.delete);
        helper.addOnClickListener(R.id.rb_select);

        //滑动
        SwipeLayout swipeLayout = helper.getView(R.id.swipe);

        RadioButton rbSelect = helper.getView(R.id.rb_select);
        if (isShowSelectBtn) {
            rbSelect.setVisibility(View.VISIBLE);
            rbSelect.setChecked(selectArrays.contains(helper.getLayoutPosition()));
            // Swiping is off in select mode, so a drag cannot open the delete action while rows
            // are being chosen.
            swipeLayout.setSwipeEnabled(false);
        } else {
            rbSelect.setVisibility(View.GONE);
            rbSelect.setChecked(false);
            // Leaving select mode discards the stored positions on the first bind.
            selectArrays.clear();
            swipeLayout.setSwipeEnabled(true);
        }
        // Closes any swipe left open, on every bind.
        swipeLayout.close();

        try {
            View surfaceView = swipeLayout.getSurfaceView();
            surfaceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isShowSelectBtn) {
                        // The position is read at tap time, so it stays current even if rows have
                        // moved since binding.
                        int layoutPosition = helper.getLayoutPosition();
                        setSelectPosition(layoutPosition);

                    } else {
                        // setOnClickMyView must be called beforehand; a null callback throws here,
                        // outside the try below.
                        onClickMyView.myMyViewClick(item);

                    }
                }
            });
        } catch (Exception e) {
            // If the surface view cannot be fetched, the row gets no tap handler and the error is
            // only logged.
            e.printStackTrace();
        }

    }

    public void setShowSelectBtn(boolean showSelectBtn) {
        isShowSelectBtn = showSelectBtn;
        this.notifyDataSetChanged();
    }

    /**
     * Adds every missing position from 0 to size-1 and redraws all rows, without calling the
     * listener.
     */
    public void selectAll() {
        for (int i = 0; i < mData.size(); i++) {
            if (!selectArrays.contains(i))
                selectArrays.add(i);
        }
        Collections.sort(selectArrays);
        this.notifyDataSetChanged();
        isSelectAll = true;

    }

    public boolean isSelectAllData() {
        return mData.size() == selectArrays.size();
    }


    public void setSelectPosition(Integer layoutPosition) {
        if (selectArrays.contains(layoutPosition)) {
            // The Integer argument resolves to remove(Object), which deletes the position value
            // itself.
            selectArrays.remove(layoutPosition);
            if (isSelectAll) {
                isSelectAll = false;
                if (listener != null)
                    listener.cancleSelectAll();
            }
        } else {
            selectArrays.add(layoutPosition);
            if (!isSelectAll) {
                if (isSelectAllData()) {
                    isSelectAll = true;
                    if (listener != null)
                        listener.selectAll();
                }
            }

        }

        Collections.sort(selectArrays);
        // Refreshes only this row, with a payload.
        notifyItemChanged(layoutPosition, 1);
    }

    public void delSelect() {
        for (int i = 0; i < selectArrays.size(); i++) {
            // Because positions are sorted, each earlier removal shifts later rows up by one:
            // [1,3] removes row 1, then row 3-1=2.
            remove(selectArrays.get(i) - i);
        }
        selectArrays.clear();
        isSelectAll = false;
    }

    public String getAllSelectIds() {
        if (selectArrays.size() == 0) return "";

        StringBuffer stringBuffer = new StringBuffer();
        // Returns the selected rows' ids joined by commas in position order, such as "7,9"; an
        // empty selection returns an empty string.
        for (int i = 0; i < selectArrays.size(); i++) {
            stringBuffer.append("" + mData.get(selectArrays.get(i)).getId());
            if (i < selectArrays.size() - 1) {
                stringBuffer.append(",");
            }
        }
        return stringBuffer.toString();
    }

    public ArrayList<Integer> getSelectArrays() {
        return selectArrays;
    }

    public void setListener(PendingHandleAdapter.onSelectAllListener listener) {
        this.listener = listener;
    }

    public interface onSelectAllListener {
        void selectAll();

        void cancleSelectAll();
    }


    /**
     * Receives surface taps outside select mode; convert calls it without a null check.
     */
    private onClickMyView onClickMyView;
    public void setOnClickMyView(onClickMyView clickMyView){
        onClickMyView = clickMyView;
    }

    public interface onClickMyView{
        void myMyViewClick(LeaveRecordBean bean);
    }

}
