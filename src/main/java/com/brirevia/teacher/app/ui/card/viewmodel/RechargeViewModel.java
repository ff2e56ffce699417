/*
 * Holds the recharge amount as an observable string that starts empty, so payment is refused until
 * an amount is set.
 */
package com.brirevia.teacher.app.ui.card.viewmodel;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.base.BaseViewModel;

public class RechargeViewModel extends BaseViewModel {

    public ObservableField<String> rechangrMoney = new ObservableField<>("");
}
