/*
 * Declares a view model with no members of its own; it inherits everything from BaseViewModel.
 */
package com.brirevia.teacher.app.ui.askleavev2;

import com.brirevia.teacher.app.base.BaseViewModel;

public class askLeaveHomeViewModel extends BaseViewModel {
}
