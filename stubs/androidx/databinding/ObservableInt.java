// Stand-in for androidx.databinding.ObservableInt (data-binding runtime, not served here).
package androidx.databinding;

/**
 * An int that notifies its observers (property id 0) when set to a different value.
 */
public class ObservableInt extends BaseObservable {
    private int mValue;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
