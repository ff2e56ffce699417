package com.brirevia.teacher.app.ui.chat;

import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableField;

/**
 * The remark (alias) form: aliasName is two-way bound to the alias edit field.
 */
public class AliasViewModel extends ViewModel {

    public final ObservableField<String> aliasName = new ObservableField<>();
}
