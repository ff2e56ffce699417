/*
 * Shows one notice in a modal dialog. newInstance stores the bean in the arguments, and the
 * convert listener, run when the layout is bound, reads it back to fill the title and a WebView
 * with the HTML content. When the bean asks for a wait, an Rx countdown on the main thread keeps
 * the OK button greyed and disabled while showing the seconds left, then restyles and enables it.
 * The subscription is kept in a field so the dismiss listener and onDestroyView can dispose it.
 */
package com.brirevia.teacher.app.ui.main;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.bean.NoticesBean;
import com.sprite.app.common.ui.dialog.BaseDialog;
import com.sprite.app.common.ui.dialog.CustomDialog;
import com.sprite.app.common.ui.dialog.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 公告弹窗
 */
public class NoticesDialog extends CustomDialog {

    /**
     * Builds the dialog for one notice, kept in the arguments so that a re-created dialog shows it
     * too. The bean must be non-null, because convertView reads its title and content directly.
     */
    public static NoticesDialog newInstance(NoticesBean notices) {
        NoticesDialog dialog = new NoticesDialog();
        Bundle args = new Bundle();
        args.putSerializable("notices", notices);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Created with the instance, before the constructor registers it. The bean and views it stores
     * in the fields below are set only once the dialog's view is bound.
     */
    CustomDialog.ViewConvertListener mViewConvertListener = new ViewConvertListener() {
        @Override
        public void convertView(ViewHolder holder, final BaseDialog dialog) {
            bean = (NoticesBean) getArguments().getSerializable("notices");
            holder.setText(R.id.titleText, bean.title);
            WebView webView = holder.getView(R.id.webView);
            // A null base URL with the HTML MIME type renders the content string as a page decoded
            // as UTF-8.
            webView.loadDataWithBaseURL(null, bean.content, "text/html", "UTF-8", null);
            okBtn = holder.getView(R.id.okBtn);
            okBtn.setOnClickListener(v -> dismiss());
            // With a waiting time of zero or less, the button keeps its layout styling and is
            // clickable at once, and timeText is never looked up.
            if (bean.waiting_time > 0) {
                timeText = holder.getView(R.id.timeText);
                okBtn.setBackgroundResource(R.drawable.bg_btn_white_b1_999999_c13);
                okBtn.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                okBtn.setEnabled(false);
                // Emits 0 through waiting_time, the first value at once and then one per second,
                // on an IO thread, and hands each value to the main thread for the view updates.
                // For a waiting time of 3, the values 0, 1, 2 and 3 show 3s, 2s and 1s, then
                // enable the button at the third second.
                disposable = Observable.intervalRange(0, bean.waiting_time + 1, 0, 1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                long max = bean.waiting_time - aLong;
                                if (max > 0) {
                                    timeText.setText(String.format("%ds", max));
                                    timeText.setVisibility(View.VISIBLE);
                                    okBtn.setEnabled(false);
                                } else {
                                    timeText.setVisibility(View.GONE);
                                    okBtn.setEnabled(true);
                                    okBtn.setBackgroundResource(R.drawable.bg_btn_white_b1_f5821f_c13);
                                    okBtn.setTextColor(getContext().getResources().getColor(R.color.color_F5821F));
                                }
                            }
                        });
            }
        }
    };
    TextView timeText;
    Button okBtn;
    NoticesBean bean;
    Disposable disposable;

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_notices;
    }

    /**
     * Outside taps and back presses are ignored, so the OK button is the only way to close.
     * Disposing on dismiss, or when the view goes with its host, stops the countdown from touching
     * views after the dialog is gone.
     */
    public NoticesDialog() {
        setConvertListener(mViewConvertListener);
        setShowBottom(false)
                .setOutCancel(false)
                .setBackPressEnable(false)
                .setOnDismissListener(dialog -> {
                    if (disposable != null && !disposable.isDisposed()) disposable.dispose();
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isDisposed check matches the dismiss listener, so a subscription already disposed
        // there is not disposed again.
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }
}
