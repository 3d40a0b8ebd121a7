// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (data-binding adapters, not
// served here).
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /**
     * Sets the text only when it differs, so an edit field keeps its cursor and its text watchers
     * are not told of a change that is no change. Null counts as empty.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(oldText)) {
            return;
        }
        if (text != null && oldText != null && TextUtils.equals(text, oldText)) {
            return;
        }
        view.setText(text);
    }
}
