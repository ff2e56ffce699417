/* Stand-in for jaaksi PickerView's top bar contract: a small working replacement written from the app's calls. */
package org.jaaksi.pickerview.topbar;

import android.view.View;

/**
 * A bar placed above the picker's wheels (see TimePicker.setTopBar). The picker adds
 * getTopBarView() to its root layout and wires the cancel and confirm views.
 */
public interface ITopBar {
    View getTopBarView();

    View getBtnCancel();

    View getBtnConfirm();
}
