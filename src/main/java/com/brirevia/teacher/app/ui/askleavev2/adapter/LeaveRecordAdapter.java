/*
 * Binds leave records into swipeable rows and adds a multi-select mode over them. Selection is
 * kept as a sorted list of adapter positions, which binding, toggling, select-all, cancel, delete
 * and id collection all read or change. The isSelectAll flag tracks whether every row is selected
 * and fires the listener's selectAll and cancleSelectAll callbacks when that changes.
 * setShowSelectBtn rebinds all rows, and turning select mode off clears the selection while rows
 * rebind. Swiping to reveal delete works only when select mode is off and the adapter was built
 * with deleteAble true.
 */
package com.brirevia.teacher.app.ui.askleavev2.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.adapter.PendingHandleAdapter;
import com.brirevia.teacher.app.bean.LeaveRecordBean;
import com.brirevia.teacher.app.swipe.SwipeLayout;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handongkeji.widget.RoundImageView;
import com.nevermore.oceans.uits.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;

public class LeaveRecordAdapter extends AppQuickAdapter<LeaveRecordBean> {

    private onClickMyView onClickMyView;
    /**
     * Selected positions, kept in ascending order with no duplicates; delSelect and
     * getAllSelectIds depend on that order.
     */
    private ArrayList<Integer> selectArrays = new ArrayList<>();//选择数组下标
    private boolean isShowSelectBtn;//是否显示选择按钮
    public PendingHandleAdapter.onSelectAllListener listener;
    /**
     * True once every row is selected, so the all-selected and cancel callbacks fire only when
     * this state flips.
     */
    private boolean isSelectAll;
    boolean deleteAble;

    public void setShowSelectBtn(boolean showSelectBtn) {
        isShowSelectBtn = showSelectBtn;
        notifyDataSetChanged();
    }

    public LeaveRecordAdapter(boolean deleteAble) {
        super(R.layout.item_leave_record);
        this.deleteAble = deleteAble;
    }

    public void setOnClickMyView(LeaveRecordAdapter.onClickMyView onClickMyView) {
        this.onClickMyView = onClickMyView;
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaveRecordBean item) {
        // Marks the holder as not recyclable, so the click listener and swipe state set below stay
        // with this row's view.
        helper.setIsRecyclable(false);

        ImageLoader.loadRoundImage1((RoundImageView) helper.getView(R.id.image_head),item.getAvatar());
        helper.setText(R.id.tv_name,item.getNickname())
                .setText(R.id.tv_reason,String.format("原因:%s",item.getContent()))
                .setText(R.id.tv_start_time,String.format("开始时间:%s",item.getStart_time()))
                .setText(R.id.tv_end_time,String.format("结束时间:%s",item.getEnd_time()))
                .setText(R.id.tv_create_time,item.getCreate_time());

        //设置状态
        String status_color = "";
        // Audit 1 shows agreed, 2 shows refused, and any other value shows pending. Refused and
        // pending use the same colour.
        if (item.getAudit() == 1) {
            helper.setText(R.id.tv_status, "已同意");
            status_color = "#05c279";
        } else if (item.getAudit() == 2) {
            helper.setText(R.id.tv_status, "已拒绝");
            status_color = "#fb5345";
        } else {
            helper.setText(R.id.tv_status, "审批中");
            status_color = "#fb5345";
        }
        helper.setTextColor(R.id.tv_status,Color.parseColor(status_color));

        helper.addOnClickListener(R.id.delete);


        helper.addOnClickListener(R.id.rb_select);
        SwipeLayout swipeLayout = helper.getView(R.id.swipe);
        RadioButton radioButton = helper.getView(R.id.rb_select);
        if(isShowSelectBtn){
            radioButton.setVisibility(View.VISIBLE);
            // The checked state is read from selectArrays by layout position, so rebinding after a
            // toggle shows the new state.
            radioButton.setChecked(selectArrays.contains(helper.getLayoutPosition()));
        }else{
            radioButton.setVisibility(View.GONE);
            radioButton.setChecked(false);
            // Leaving select mode drops every selection as the rows rebind;
            // setShowSelectBtn(false) causes that rebind through notifyDataSetChanged.
            selectArrays.clear();
        }
        // Swipe is off in select mode and in adapters built with deleteAble false. close() shuts
        // any row that was left swiped open.
        swipeLayout.setSwipeEnabled(!isShowSelectBtn&&deleteAble);
        swipeLayout.close();
        try {
            swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // In select mode a tap toggles this row's selection; otherwise the tap goes to
                    // the callback set through setOnClickMyView.
                    if(isShowSelectBtn){
                        int index = helper.getLayoutPosition();
                        setSelectPosition(index);
                    }else {
                        onClickMyView.myMyViewClick(item);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface onClickMyView{
        void myMyViewClick(LeaveRecordBean item);
    }

    /**
     * 设置选中状态
     */
    public void setSelectPosition(Integer index){
        // Because index is an Integer, remove(index) calls remove(Object) and deletes that value,
        // not the element at that position. Removing any selection clears isSelectAll and notifies
        // cancleSelectAll; adding the last missing position sets it and notifies selectAll.
        if(selectArrays.contains(index)){
            selectArrays.remove(index);
            if(isSelectAll){
                isSelectAll = false;
                if(listener!=null)listener.cancleSelectAll();
            }
        }else{
            selectArrays.add(index);
            if(!isSelectAll&&isSelectAllData()){
                isSelectAll = true;
                if(listener!=null)listener.selectAll();
            }
        }
        // The list is sorted again after every change so delSelect's index shifting stays correct.
        // Only the toggled row is rebound.
        Collections.sort(selectArrays);
        notifyItemChanged(index,1);
    }
    /**
     * 获得选中的下标
     */
    public ArrayList<Integer> getSelectArrays(){
        return selectArrays;
    }

    /**
     * 全选
     */
    public void selectAll(){
        // Adds each missing position from 0 to size minus 1 and skips ones already there, so the
        // list never holds duplicates.
        for(int i = 0;i<mData.size();i++){
            if(!selectArrays.contains(i)){
                selectArrays.add(i);
            }
        }
        Collections.sort(selectArrays);
        notifyDataSetChanged();
        isSelectAll = true;
    }

    /**
     * 删除选中项
     */
    public void delSelect(){
        // Removes rows in ascending position order, subtracting the number already removed because
        // each removal shifts later rows up by one. For example, selected [1,3,4] removes at 1,
        // then at 3-1=2, then at 4-2=2.
        for(int i = 0;i<selectArrays.size();i++){
            remove(selectArrays.get(i)-i);
        }
        selectArrays.clear();
        isSelectAll = false;
    }

    /**
     * 取消全部
     */
    public void cancleAll(){
        selectArrays.clear();
        notifyDataSetChanged();
        isSelectAll = false;
    }

    public void setListener(PendingHandleAdapter.onSelectAllListener listener) {
        this.listener = listener;
    }

    /**
     * 是否是全部数据
     */
    public boolean isSelectAllData() {
        // Comparing counts is enough to mean every row is selected, because selectArrays never
        // holds duplicates.
        return mData.size() == selectArrays.size();
    }

    /**
     * 获得所有选中的id
     */
    public String getAllSelectIds(){
        // Joins the selected rows' ids with commas in ascending position order. For example,
        // positions [0,2] with ids 7 and 9 give "7,9"; no selection gives an empty string.
        if(selectArrays.size()==0)return "";
        StringBuffer buffer = new StringBuffer();
        for(int i = 0;i<selectArrays.size();i++){
            buffer.append(""+mData.get(selectArrays.get(i)).getId());
            if(i<selectArrays.size()-1)buffer.append(",");
        }
        return buffer.toString();
    }
    /**
     * Declares the same two callbacks as PendingHandleAdapter's listener type, but the listener
     * field and setListener use that other type.
     */
    public interface onSelectAllListener {
        void selectAll();
        void cancleSelectAll();
    }
}
