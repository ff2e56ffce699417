/*
 * Shows a popup offering edit and delete. It is 35% of the screen width and placed below an anchor
 * view. Like ConfirmPopWindow, it dims the host activity to alpha 0.8 when constructed and
 * restores full opacity when dismissed. Each option closes the popup, then calls the matching
 * DelAndEditDialogListener method.
 */
package com.brirevia.teacher.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.brirevia.teacher.app.R;

public class DelAndEditPopWindow extends PopupWindow implements View.OnClickListener {
    private Context context;

    /**
     * The context must be an Activity, because the window setup casts it to dim the activity.
     */
    public DelAndEditPopWindow(Context context) {
        super(context);
        this.context = context;
        initalize();
    }

    private void initWindow() {
        // E.g. on a 1080-pixel-wide screen the popup is 378 pixels wide.
        setWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.35));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        // Dimming starts at construction, not when the popup is shown; the dismiss listener resets
        // alpha to 1.
        backgroundAlpha((Activity) context, 0.8f);  //0.0-1.0
        setOnDismissListener(() -> backgroundAlpha((Activity) context, 1f));
    }

    private View tvEdit;
    private View tvDelete;

    private void initalize() {
        View view = LayoutInflater.from(context).inflate(R.layout.class_table_del_edit_popwindow, null);
        tvEdit = view.findViewById(R.id.tv_edit);
        tvDelete = view.findViewById(R.id.tv_delete);
        tvEdit.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        setContentView(view);
        initWindow();
    }


    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first restores the activity's alpha whichever option was tapped, even when no
        // listener is set.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_edit:
                if (delAndEditDialogListener != null) {
                    delAndEditDialogListener.edit();
                }
                break;
            case R.id.tv_delete:
                if (delAndEditDialogListener != null) {
                    delAndEditDialogListener.delete();
                }
                break;
        }
    }

    private DelAndEditDialogListener delAndEditDialogListener;

    public void setDelAndEditDialogListener(DelAndEditDialogListener delAndEditDialogListener) {
        this.delAndEditDialogListener = delAndEditDialogListener;
    }

    public void showAtBottom(View anchor) {
        // The x offset is minus the width difference: a 500-pixel anchor and a 378-pixel popup
        // give -122, so the popup opens 122 pixels left of the anchor and 10 pixels below it.
        showAsDropDown(anchor, -Math.abs((anchor.getWidth() - getWidth()) / 1), 10);
    }


    public interface DelAndEditDialogListener {
        public void edit();

        public void delete();
    }
}
