/*
 * Binds leave-request records into swipeable rows showing the applicant, class, reason, date range
 * and audit result, and adds a multi-select mode in which a radio button replaces swiping. The
 * selection is a list of layout positions shared by convert, setSelectPosition, selectAll,
 * delSelect and getAllSelectIds. isSelectAll tracks whether every row is checked and drives the
 * onSelectAllListener callbacks. Outside select mode, a tap on a row's surface goes to the
 * onClickMyView listener instead.
 */
package com.brirevia.teacher.app.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.bean.LeaveRecordTBean;
import com.brirevia.teacher.app.swipe.SwipeLayout;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handongkeji.widget.RoundImageView;
import com.nevermore.oceans.uits.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;

public class PendingHandleAdapter extends AppQuickAdapter<LeaveRecordTBean>{

    private boolean isShowSelectBtn;//是否启用多选操作
    /**
     * Holds positions, not ids. It is sorted after each change and never holds duplicates, which
     * delSelect's index shifting and isSelectAllData's size comparison both depend on.
     */
    private ArrayList<Integer> selectArrays=new ArrayList<>();
    public onSelectAllListener listener;
    private boolean isSelectAll;
    private onClickMyView onClickMyView;
    /**
     * Set from the constructor's second argument; in convert only the value 1 makes the tv_handle
     * label visible.
     */
    private int is_h;

    public PendingHandleAdapter(int layoutResId,int p) {
        super(layoutResId);
        this.is_h = p;
    }

    /**
     * Empties the selection and rebinds every row so all checkboxes clear; it neither leaves
     * select mode nor calls the listener.
     */
    public void cancleAll() {
        selectArrays.clear();
        notifyDataSetChanged();
        isSelectAll=false;
    }


    public interface onSelectAllListener {
        public void selectAll();
        public void cancleSelectAll();
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaveRecordTBean item) {
        helper.setIsRecyclable(false);
        RoundImageView head = helper.getView(R.id.image_head);
        ImageLoader.loadRoundImage1(head,item.getAvatar());
        TextView weChat = helper.getView(R.id.tv_handle);

        // The audit check below runs after this one, so a record with audit 0 hides the label even
        // when is_h is 1.
        if (is_h == 1){
            helper.setVisible(R.id.tv_handle,true);
        }else{
            helper.setVisible(R.id.tv_handle,false);
        }

        // Audit 0 also hides the divider view; audit values other than 0, 1 or 2 leave the label's
        // text and color untouched.
        if (item.getAudit() == 0){
            weChat.setText("");
           weChat.setTextColor(Color.parseColor("#EF8200"));
            helper.setVisible(R.id.view,false);
            helper.setVisible(R.id.tv_handle,false);
        }else if (item.getAudit() == 1){
         weChat.setText("同意");
         weChat.setTextColor(Color.parseColor("#15AD67"));
        }else if (item.getAudit() == 2){
            weChat.setText("拒绝");
            weChat.setTextColor(Color.parseColor("#E50113"));
        }
        // The time line joins start and end with 到 and appends the day count, e.g. start A, end B
        // and ltime 2 give "A到B  2天".
        helper.setText(R.id.tv_name,item.getNickname())
                .setText(R.id.tv_grade_and_class,item.getCname())
                .setText(R.id.tv_reason,item.getContent())
                .setText(R.id.tv_time,item.getStart_time()+"到"+item.getEnd_time()+"  "+item.getLtime()+"天");

        helper.addOnClickListener(R.id.delete);
        helper.addOnClickListener(R.id.rb_select);
        SwipeLayout swipeLayout = helper.getView(R.id.swipe);
        RadioButton checkBox = helper.getView(R.id.rb_select);
        if (isShowSelectBtn) {
            checkBox.setVisibility(View.VISIBLE);
            // In select mode, whether this row's current layout position is in selectArrays sets
            // its checked state, and swiping is turned off so a tap only toggles selection.
            int layoutPosition = helper.getLayoutPosition();
            if (selectArrays.contains(layoutPosition)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            swipeLayout.setSwipeEnabled(false);
        } else {
            checkBox.setVisibility(View.GONE);
            checkBox.setChecked(false);
            // Any rebind outside select mode drops the whole selection, so turning select mode off
            // forgets what was checked.
            selectArrays.clear();
            swipeLayout.setSwipeEnabled(true);
        }
        // Every bind closes the swipe layout so a rebound row never appears opened.
        swipeLayout.close();

        try {
            swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isShowSelectBtn){
                        //修改选择框
                        int layoutPosition = helper.getLayoutPosition();
                        setSelectPosition(layoutPosition);
                    }else {
                        onClickMyView.myMyViewClick(item);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isSelectAllData(){
        // Equal sizes mean all rows are selected only because selectArrays holds distinct
        // positions within the data range.
        return mData.size()==selectArrays.size();
    }
    /**
     * 设置是否启用多选择模式
     */
    public void setShowSelectBtn(boolean showSelectBtn) {
        this.isShowSelectBtn = showSelectBtn;
        notifyDataSetChanged();
    }

    /**
     * 设置某一个下标勾选状态
     */

    public void setSelectPosition(Integer layoutPosition){
        if (selectArrays.contains(layoutPosition)){
            selectArrays.remove(layoutPosition);
            if (isSelectAll){
                isSelectAll=false;
                if (listener!=null){
                    listener.cancleSelectAll();
                }
            }
        }else {
            selectArrays.add(layoutPosition);
            if (!isSelectAll&&isSelectAllData()){
                isSelectAll=true;
                if (listener!=null){
                    listener.selectAll();
                }
            }
        }
        Collections.sort(selectArrays);
        notifyItemChanged(layoutPosition,1);

    }
    /**
     * 全选
     */
    public void selectAll(){
        // Adds each index from 0 to size-1 that is not yet present, so repeated calls create no
        // duplicates; no listener is called.
        for (int i = 0; i < mData.size(); i++) {
            if (!selectArrays.contains(i)){
                selectArrays.add(i);
            }
        }
        Collections.sort(selectArrays);
        notifyDataSetChanged();
        isSelectAll=true;

    }

    /**
     * 删除选中
     */
    public void delSelect(){
        // Removes rows in ascending order. Each earlier removal shifts later rows down by one, so
        // subtracting i keeps the indexes right, e.g. selected [1,3,4] removes positions 1, 2 and
        // 2.
        for (int i = 0; i < selectArrays.size(); i++) {
            remove(selectArrays.get(i)-i);
        }
        selectArrays.clear();
        isSelectAll=false;
    }

    /**
     * Joins the ids of selected rows with commas in position order, e.g. positions [0,2] holding
     * ids 7 and 9 give "7,9"; an empty selection gives an empty string.
     */
    public String getAllSelectIds(){
        if (selectArrays.size()==0){
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < selectArrays.size(); i++) {
            stringBuffer.append(mData.get(selectArrays.get(i)).getId()+"");
            if (i<selectArrays.size()-1){
                stringBuffer.append(",");
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Returns the adapter's own list, so changes made by the caller alter the selection.
     */
    public ArrayList<Integer> getSelectArrays(){
        return selectArrays;
    }

    /**
     点击view监听
     */
    public interface onClickMyView {
        void myMyViewClick(LeaveRecordTBean leaveRecordTBean);
    }

    public void setOnClickMyView(PendingHandleAdapter.onClickMyView onClickMyView) {
        this.onClickMyView = onClickMyView;
    }
}
