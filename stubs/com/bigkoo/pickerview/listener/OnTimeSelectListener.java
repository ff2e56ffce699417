/* Stand-in for Android-PickerView's OnTimeSelectListener: a small working replacement written from the app's calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Called on confirm with the chosen date. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
