/* Stand-in for Android-PickerView's OnOptionsSelectChangeListener: a small working replacement written from the app's calls. */
package com.bigkoo.pickerview.listener;

/** Called when the wheel comes to rest on another option. */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
