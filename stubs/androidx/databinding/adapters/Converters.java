// Stand-in for androidx.databinding.adapters.Converters (data-binding adapters, not served here).
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {

    /**
     * Turns a colour into a drawable, for a binding that sets a colour where a drawable is taken.
     */
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
