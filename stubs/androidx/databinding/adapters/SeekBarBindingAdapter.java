// Stand-in for androidx.databinding.adapters.SeekBarBindingAdapter (data-binding adapters, not
// served here).
package androidx.databinding.adapters;

import android.widget.SeekBar;

public class SeekBarBindingAdapter {

    /**
     * Moves the bar only when the value differs, so a value the user's own drag put in the model
     * is not written back.
     */
    public static void setProgress(SeekBar view, int progress) {
        if (progress != view.getProgress()) {
            view.setProgress(progress);
        }
    }
}
