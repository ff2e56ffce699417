/* Stand-in for Android-PickerView's CustomListener: a small working replacement written from the app's calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called once with the custom layout the picker inflated, so the caller can wire its buttons. */
public interface CustomListener {
    void customLayout(View v);
}
