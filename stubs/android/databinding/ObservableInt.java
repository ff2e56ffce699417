/* Stand-in for the data binding library's ObservableInt: a small working replacement written from the app's calls. */
package android.databinding;

/**
 * Holds an int and tells its callbacks (property id 0) when it changes.
 */
public class ObservableInt extends BaseObservable {

    private int mValue;

    public ObservableInt() {
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyPropertyChanged(0);
        }
    }
}
