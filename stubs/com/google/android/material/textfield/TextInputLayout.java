// Stand-in for Material Components' com.google.android.material.textfield.TextInputLayout (not
// served here): a vertical LinearLayout around an edit field.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Shows the error on the edit field inside, or clears it when null.
     */
    public void setError(CharSequence error) {
        // The error uses the EditText's own popup, not the library's text line below the field.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) {
                ((EditText) getChildAt(i)).setError(error);
            }
        }
    }
}
