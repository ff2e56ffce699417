/* Stand-in for Android-PickerView's OnOptionsSelectListener: a small working replacement written from the app's calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called on confirm with the chosen indices (only the first wheel is used, the others are 0). */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
