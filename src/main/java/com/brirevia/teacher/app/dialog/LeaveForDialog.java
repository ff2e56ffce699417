/*
 * Shows a bottom dialog with agree, refuse and cancel buttons. Agree and refuse are reported
 * through Callback; cancel only closes. Every button closes the dialog after any callback has run.
 */
package com.brirevia.teacher.app.dialog;

import android.view.View;

import com.brirevia.teacher.app.R;
import com.nevermore.oceans.dialog.BaseNiceDialog;
import com.nevermore.oceans.dialog.NiceDialog;
import com.nevermore.oceans.dialog.ViewHolder;

public class LeaveForDialog extends NiceDialog {
    public LeaveForDialog() {
        // The layout and bottom placement are fixed in the constructor, so convertView only needs
        // to wire the buttons.
        setLayoutId(R.layout.dialog_leave_layout);
        setShowBottom(true).setWidth(-1);
    }

    public interface Callback {
        void onAgree();

        void onRefuse();
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        // One listener serves all three buttons and tells them apart by view id; a missing
        // callback just skips the report.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_agree:
                        if (callback != null)
                            callback.onAgree();
                        break;
                    case R.id.tv_refuse:
                        if (callback != null)
                            callback.onRefuse();
                        break;
                    case R.id.tv_cancel:
                        break;
                }
                // dismissAllowingStateLoss closes the dialog even if the host's state has already
                // been saved, where a plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        };

        holder.setOnClickListener(R.id.tv_agree, listener)
                .setOnClickListener(R.id.tv_refuse, listener)
                .setOnClickListener(R.id.tv_cancel, listener);
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
