/*
 * A bubble-style popup with three entries: revoke-delete, delete and edit. The caller chooses
 * which entries show with setMenuStatus and receives taps through a Listener. Each tap closes the
 * popup before it is passed on.
 */
package com.brirevia.teacher.app.ui.guidance.guidance.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.nevermore.oceans.dialog.ViewHolder;
import com.xujiaji.happybubble.BubbleDialog;

/**
 * 辅导记录列表item更多功能menu弹框
 */
public class GuidanceListMenuDialog extends BubbleDialog implements View.OnClickListener {
    private ViewHolder viewHolder;
    private View tvRevokeDelete;
    /**
     * Separators: line1 shows whenever the revoke entry does, and line2 shows only with the edit
     * entry.
     */
    private View line1;
    private View tvDelete;
    private View line2;
    private View tvEdit;
    /**
     * Optional receiver of menu taps; while it is null, every entry just closes the popup.
     */
    private Listener listener;


    public GuidanceListMenuDialog(Context context) {
        super(context);
        //进行自定义处理
        calBar(true);//设置实现智能计算
        // Inflated with no parent, so the layout root's own layout parameters are not applied.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_guidance_list_menu, null);
        //建议使用addContentView添加
        addContentView(contentView);

        tvRevokeDelete = contentView.findViewById(R.id.tv_revoke_delete);
        line1 = contentView.findViewById(R.id.line1);
        tvDelete = contentView.findViewById(R.id.tv_delete);
        line2 = contentView.findViewById(R.id.line2);
        tvEdit = contentView.findViewById(R.id.tv_edit);

        // The separators get no click handler, so they do not respond to taps.
        tvEdit.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvRevokeDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the popup closes even when no listener is set.
        dismiss();
        switch (v.getId()){
            case R.id.tv_revoke_delete:{
                if(listener != null)listener.revokeDelete();
                break;
            }
            case R.id.tv_delete:{
                if(listener != null)listener.delete();
                break;
            }
            case R.id.tv_edit:{
                if(listener != null)listener.edit();
                break;
            }
        }
    }

    public interface Listener{
        void revokeDelete(); //撤回/删除
        void delete();        //删除
        void edit();        //编辑
    }

    /**
     * Until this is called, taps only close the popup.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * 按菜单状态码(1、2、3)切换各菜单项的显示
     */
    public void setMenuStatus(int menuCode){
        // Code 1 shows delete only, code 2 adds revoke-delete, and code 3 shows all three entries
        // with both separators. Any other code leaves the current visibility unchanged.
        switch (menuCode){
            case 1:{
                tvRevokeDelete.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
                tvDelete.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
                tvEdit.setVisibility(View.GONE);
                break;
            }
            case 2:{
                tvRevokeDelete.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
                tvEdit.setVisibility(View.GONE);
                break;
            }
            case 3:{
                tvRevokeDelete.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                tvEdit.setVisibility(View.VISIBLE);
            }
        }

    }

}
