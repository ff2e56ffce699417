/*
 * Holds the class id, empty at start, and the headmaster flag, false at start, that the page
 * passes to its tabs.
 */
package com.brirevia.teacher.app.ui.approvev2;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.base.BaseViewModel;

public class AbnormalPageViewModel extends BaseViewModel {
    public final ObservableField<String> classId = new ObservableField<>("");
    public final ObservableField<Boolean> isHeadmaster = new ObservableField<>(false);
}
