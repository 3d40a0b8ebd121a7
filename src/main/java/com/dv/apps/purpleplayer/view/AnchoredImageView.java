/*
 * Subclasses AppCompatImageView without adding any behaviour; only its type sets it apart. The
 * attribute-set constructor is the one layout inflation calls, so removing it breaks inflation
 * from XML.
 */
package com.dv.apps.purpleplayer.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image in a list row that opens the row's menu when clicked: the view model's click listener
 * gets this view and anchors its popup to it, so the menu opens beside the image.
 */
public class AnchoredImageView extends AppCompatImageView {

    public AnchoredImageView(Context context) {
        super(context);
    }

    public AnchoredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
