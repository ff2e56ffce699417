/* Stand-in for noman WeekCalendar's WheelView: a small working replacement written from the app's calls. */
package noman.weekcalendar.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of strings (an android NumberPicker). The listener hears each row the wheel moves to.
 */
public class WheelView extends NumberPicker {

    /** Told which row the wheel moved to. */
    public interface OnItemSelectedListener {
        void onItemSelected(int position, String item);
    }

    private final List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private int reported;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            int position = getSelectedPosition();
            if (position != reported && position >= 0) {
                reported = position;
                if (listener != null) {
                    listener.onItemSelected(position, items.get(position));
                }
            }
        });
    }

    /** Replaces the rows and selects the given one, without calling the listener. */
    public void setItems(List<String> list, int index) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.size() - 1));
        setDisplayedValues(items.isEmpty() ? new String[]{""} : items.toArray(new String[0]));
        setValue(Math.max(0, Math.min(index, items.size() - 1)));
        reported = getSelectedPosition();
    }

    /** The selected row, or -1 when there are no rows. */
    public int getSelectedPosition() {
        return items.isEmpty() ? -1 : getValue();
    }

    /** The selected row's text, or null when there are no rows. */
    public String getSelectedItem() {
        return items.isEmpty() ? null : items.get(getValue());
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
