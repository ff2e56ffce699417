/*
 * Declares an empty ViewModel subclass with no fields or methods.
 */
package com.brirevia.teacher.app.ui.grade;

import android.arch.lifecycle.ViewModel;

public class GradeTableViewMode extends ViewModel {

}
