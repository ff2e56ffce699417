package com.brirevia.teacher.app.ui.main.setting;

import android.arch.lifecycle.ViewModel;

/**
 * The about-us screen's model. The screen shows only static entries (agreement and privacy links)
 * and asks its model for nothing, so it holds no data.
 */
public class AboutViewModel extends ViewModel {
}
