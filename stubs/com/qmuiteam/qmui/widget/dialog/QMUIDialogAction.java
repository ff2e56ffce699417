/* Stand-in for QMUI's QMUIDialogAction: a small working replacement written from the app's calls. */
package com.qmuiteam.qmui.widget.dialog;

/** One button of a {@link QMUIDialog}: icon, text, property and click listener. */
public class QMUIDialogAction {
    /** Called with the dialog and the action's index when its button is clicked. */
    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }

    final int iconRes;
    final CharSequence text;
    final int prop;
    final ActionListener listener;

    QMUIDialogAction(int iconRes, CharSequence text, int prop, ActionListener listener) {
        this.iconRes = iconRes;
        this.text = text;
        this.prop = prop;
        this.listener = listener;
    }
}
