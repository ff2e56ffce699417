/* Stand-in for the data binding library's ObservableField: a small working replacement written from the app's calls. */
package android.databinding;

/**
 * Holds one value and tells its callbacks (property id 0) when a different value is set.
 */
public class ObservableField<T> extends BaseObservable {

    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    /** Stores the value; callbacks run only when it is another object than the one held. */
    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyPropertyChanged(0);
        }
    }
}
