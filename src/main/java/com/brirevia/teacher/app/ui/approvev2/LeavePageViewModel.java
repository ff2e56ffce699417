/*
 * Holds the class id and headmaster flag that LeavePageFragment stores before loading a tab; they
 * default to empty and false.
 */
package com.brirevia.teacher.app.ui.approvev2;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.base.BaseViewModel;

public class LeavePageViewModel extends BaseViewModel {
    public final ObservableField<String> classId = new ObservableField<>("");
    public final ObservableField<Boolean> isHeadmaster = new ObservableField<>(false);
}
