// Stand-in for androidx.databinding.ObservableField (data-binding runtime, not served here).
package androidx.databinding;

/**
 * A reference that notifies its observers (property id 0) when set to another value.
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

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
