// Stand-in for androidx.databinding.adapters.ViewBindingAdapter (data-binding adapters, not
// served here).
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * Sets the click listener, then whether the view takes clicks at all (setting a listener makes
     * it clickable).
     */
    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        view.setOnClickListener(clickListener);
        view.setClickable(clickable);
    }
}
