/* Stand-in for the data binding library's ObservableBoolean: a small working replacement written from the app's calls. */
package android.databinding;

/**
 * Holds a boolean (false at first) and tells its callbacks (property id 0) when it changes.
 */
public class ObservableBoolean extends BaseObservable {

    private boolean mValue;

    public ObservableBoolean() {
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyPropertyChanged(0);
        }
    }
}
