/*
 * Shows a dialog with a message, a cancel button and a confirm button. Despite its name it is the
 * Dialog itself, configured through chainable setters. Cancel only closes it. Confirm closes it
 * and then passes the confirm button view to the optional listener.
 */
package com.brirevia.teacher.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brirevia.teacher.app.R;

public class MessageDialogBuilder extends Dialog {

    private TextView tvMessage;
    private TextView btnCancle;
    private TextView tvSure ;

    public MessageDialogBuilder(Context context) {
        super(context);

        // requestFeature has to come before setContentView, or the platform throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#20000000")));
        setContentView(R.layout.dialog_message);

        tvMessage = (TextView) findViewById(R.id.tv_message);
        btnCancle = (TextView) findViewById(R.id.tv_cancle);
        tvSure = (TextView) findViewById(R.id.tv_sure);

        btnCancle.setOnClickListener(v -> dismiss());
        // The dialog closes before the listener runs, and the listener receives the confirm button
        // as its view.
        tvSure.setOnClickListener(v ->{
            dismiss();
            if (sureListener!=null){
                sureListener.onClick(tvSure);

            }
        });
    }

    /**
     * Returns this so setMessage and setSureListener can be chained before show().
     */
    public MessageDialogBuilder setMessage(String message){
        tvMessage.setText(message);
        return this;
    }

    private View.OnClickListener sureListener;

    public MessageDialogBuilder setSureListener(View.OnClickListener sureListener){
        this.sureListener = sureListener;

        return this;
    }

}
