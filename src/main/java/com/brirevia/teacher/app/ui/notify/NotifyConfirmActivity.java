/*
 * Shows one notice that asks for a reply and collects the reply values. initView reads notifyId
 * from the intent and requests the details. When they arrive it shows msg_data, keeps msg_id, and
 * adds one single-line EditText per msg_param entry to llParameter. Tapping tv_queren packs the
 * field texts into a JSON object and submits it with the student id and msg_id. A successful
 * result shows a centred toast and locks the fields and the button, the same state in which a
 * notice that already has a sub_time is shown on load.
 */
package com.brirevia.teacher.app.ui.notify;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.NotifyDetailsBean;
import com.brirevia.teacher.app.databinding.ActivityNotifyConfirmBinding;
import com.brirevia.teacher.app.utils.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;

public class NotifyConfirmActivity extends BaseActivity<ActivityNotifyConfirmBinding> implements View.OnClickListener {




    private String notifyId;
    protected NotifyDetailsViewModel mNotifyDetailsViewModel;

    /**
     * One entry per msg_param item, in display order; that order decides the dataN keys sent on
     * submit and the order in which "()" slots are filled in RefreshText.
     */
    protected List<EditText> editTexts;
    private String cId;
    private String msgHtml = "";
    private String msgId;

    @Override
    public int getLayoutRes()
    {
        return R.layout.activity_notify_confirm;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding.setListner(this);
        notifyId = getIntent().getStringExtra("notifyId");
        mNotifyDetailsViewModel = ViewModelFactory.provide(this,NotifyDetailsViewModel.class);
        binding.setViewModel(mNotifyDetailsViewModel);
        editTexts = new ArrayList<>();

        mNotifyDetailsViewModel.notifyDetailsLiveData.observe(this,notifyDetailsBean -> {
            if (notifyDetailsBean != null)
            {
                if (notifyDetailsBean.getData() != null) {
                    if (notifyDetailsBean.getData().getReceipt_data() != null) {
                        binding.itemDetailsTvMsgData.setText(notifyDetailsBean.getData().getReceipt_data().getMsg_data());

                        // Kept as a String for setReceiptRelation; the "" concatenation turns a
                        // number such as 57 into "57".
                        msgId = "" + notifyDetailsBean.getData().getReceipt_data().getMsg_id();

                        // A non-null sub_time marks the notice as already answered: the button is
                        // disabled here, and each field created below is disabled as well.
                        if (notifyDetailsBean.getData().getReceipt_data().getSub_time() != null) {
                            binding.tvQueren.setClickable(false);
                            binding.tvQueren.setBackgroundResource(R.drawable.bg_home_work_tv_disable);
                        }

                        // Declared outside the loop so that afterwards the last field can be
                        // switched to IME_ACTION_DONE while the earlier ones keep IME_ACTION_NEXT,
                        // letting the keyboard step through the fields and finish on the last.
                        EditText editText = null;
                        ArrayList<NotifyDetailsBean.TmpInfo> tmpInfos = notifyDetailsBean.getData().getReceipt_data().getMsg_param();
                        if (tmpInfos != null && tmpInfos.size() > 0) {
                            for(int i = 0; i < tmpInfos.size(); i++) {
                                editText = new EditText(NotifyConfirmActivity.this);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                                // The margin is in pixels and the text size in sp, the units
                                // LayoutParams margins and setTextSize(float) use.
                                layoutParams.bottomMargin = 10;
                                editText.setLayoutParams(layoutParams);
                                editTexts.add(editText);
                                editText.setTextColor(Color.parseColor("#4D4D4D"));
                                editText.setTextSize(21);
                                editText.setHint("请输入"+ tmpInfos.get(i).title);
                                editText.setMaxLines(1);
                                binding.llParameter.addView(editText);
                                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                                editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                // Any edit in any field re-runs RefreshText over all fields, not
                                // only the changed one.
                                editText.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
                                    {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
                                    {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable)
                                    {
                                        RefreshText();
                                    }
                                });
                                if (notifyDetailsBean.getData().getReceipt_data().getSub_time() != null) {
                                    editText.setEnabled(false);
                                }

                            }
                            if (editText != null)
                                editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                            // Runs once after all fields exist, so the initially empty values are
                            // applied before any typing.
                            RefreshText();
                        }
                    }

                }

            }
        });
        mNotifyDetailsViewModel.notifyDetails(notifyId);

        // Only a non-null, successful status changes the screen; otherwise the loading dialog is
        // dismissed and the fields and button stay as they were.
        mNotifyDetailsViewModel.returnReceiptRelationData.observe(this, baseStatusBean -> {
            dismissLoading();
            if (baseStatusBean != null) {
                if (baseStatusBean.isSuccess()) {
                    View layout = getLayoutInflater().inflate(R.layout.custom_toast,null);
                    TextView tv = layout.findViewById(R.id.toast_content);
                    tv.setText("提交成功");
                    Toast toast = new Toast(getApplicationContext());
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(layout);
                    toast.show();
                    // Locks every field so the submitted values can't be edited on this screen
                    // after success.
                    for (int i = 0; i < editTexts.size(); i++)
                    {
                        editTexts.get(i).setEnabled(false);
                    }
                    binding.tvQueren.setClickable(false);
                    binding.tvQueren.setBackgroundResource(R.drawable.bg_home_work_tv_disable);
                }
            }

        });


    }

    /**
     * Fills each "()" in msgHtml, in order, with the matching field's text inside an underlined
     * span. An empty field gets an empty span. Example: for "a()b()" with inputs "x" and "", the
     * first "()" becomes "&nbspx&nbsp;" and the second becomes "&nbsp&nbsp;". The search always
     * starts at index 0, and only a match after index 0 is filled.
     */
    public void RefreshText()
    {
        // Works on a copy, so msgHtml itself is never changed here.
        String temHtml = msgHtml;
        try {
            for (int i=0; i < editTexts.size(); i++) {
                String TextToPut = editTexts.get(i).getText().toString();
                // Each replacement removes one "()", so searching again from 0 finds the next
                // unfilled slot.
                int position = temHtml.indexOf("()", 0); //找(空)出现的位置
                if(position > 0)
                {
                    StringBuilder stringBuilder = new StringBuilder(temHtml);
                    if(TextToPut.length() > 0)
                    {
                        temHtml = stringBuilder.replace(position, position + 2,
                                String.format("<span style='text-decoration: underline;color: #F5821F;'>&nbsp%s&nbsp;</span>", TextToPut)).toString();
                    }
                    else
                    {
                        temHtml = stringBuilder.replace(position, position + 2,
                                String.format("<span style='text-decoration: underline;color: #F5821F;'>&nbsp%s&nbsp;</span>", "")).toString();
                    }
                }
            }
        }catch (Exception ex)
        {

        }


    }

    /**
     * Only tv_queren is handled; any other view wired to this listener falls through to default
     * and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_queren:

                String jsonString = "";
                // Builds the object body by hand: keys are data1..dataN in field order, and
                // entries are separated by " ," with no comma after the last one. Example: fields
                // a and b"c give {"data1": "a" ,"data2": "b\"c" }; with no fields the result is
                // {}.
                for(int i = 0; i < editTexts.size(); i++) {
                    // escape backslashes and quotes so the input can't break the JSON
                    String value = editTexts.get(i).getText().toString().replace("\\", "\\\\").replace("\"", "\\\"");
                    if (i < editTexts.size() - 1 )
                        jsonString = jsonString + "\"data" + (i + 1) + "\": \"" + value + "\" ,";
                    else
                        jsonString = jsonString + "\"data" + (i + 1) + "\": \"" + value + "\" ";
                }
                jsonString = "{" + jsonString + "}";
                // getStudentId is concatenated with "" so it is passed as a String; msgId is the
                // value kept when the details arrived.
                mNotifyDetailsViewModel.setReceiptRelation(AccountHelper.getStudentId()+"", msgId, jsonString);
                break;

            default:
                break;
        }
    }
}
