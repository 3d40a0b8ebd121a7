// Stand-in for androidx.databinding.ObservableFloat (data-binding runtime, not served here).
package androidx.databinding;

/**
 * A float that notifies its observers (property id 0) when set to a different value.
 */
public class ObservableFloat extends BaseObservable {
    private float mValue;

    public ObservableFloat() {
    }

    public ObservableFloat(float value) {
        mValue = value;
    }

    public float get() {
        return mValue;
    }

    public void set(float value) {
        // Float.compare, unlike the library's plain !=, sends no notice for NaN set over NaN and
        // does send one for -0 set over 0.
        if (Float.compare(value, mValue) != 0) {
            mValue = value;
            notifyChange();
        }
    }
}
