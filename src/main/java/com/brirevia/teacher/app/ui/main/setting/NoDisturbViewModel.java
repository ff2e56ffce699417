/*
 * Empty view model bound to the do-not-disturb layout; it holds no state.
 */
package com.brirevia.teacher.app.ui.main.setting;

import android.arch.lifecycle.ViewModel;

public class NoDisturbViewModel extends ViewModel {
}
