/*
 * Subclass whose only members are two constructors that pass straight to CollapsingToolbarLayout.
 */
package com.dv.apps.purpleplayer.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * The now-playing screen's collapsing toolbar. It is its own class so the layouts and the
 * bindings name one type for it; it adds nothing to CollapsingToolbarLayout.
 */
public class FixedCollapsingToolbarLayout extends CollapsingToolbarLayout {

    public FixedCollapsingToolbarLayout(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this attribute-set constructor when the type is named in XML.
     */
    public FixedCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
