/*
 * Lays out a vertical column, aligned to the end: a hidden item container, then the button, so
 * opened items appear above it. The button toggles the container through setExpanded, the only
 * writer of mExpanded and of the container's visibility, which keeps the two in step. setChildren
 * builds one text row per Item, and setShown hides the whole view.
 */
package com.dv.apps.purpleplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * A floating action button that opens a menu: a click on the button shows the items above it, a
 * click on an item closes the menu and runs the item's action.
 */
public class FABMenu extends LinearLayout {

    /**
     * One action of the menu: its icon, its label and what a click on it does.
     */
    public static class Item {
        @DrawableRes
        final int icon;
        @StringRes
        final int label;
        final View.OnClickListener action;

        public Item(@DrawableRes int icon, @StringRes int label, View.OnClickListener action) {
            this.icon = icon;
            this.label = label;
            this.action = action;
        }
    }

    /**
     * Holds the item rows; always the first child, above the button.
     */
    private final LinearLayout mItems;
    private boolean mExpanded;

    public FABMenu(Context context) {
        this(context, null);
    }

    public FABMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END);
        mItems = new LinearLayout(context);
        mItems.setOrientation(VERTICAL);
        mItems.setGravity(Gravity.END);
        mItems.setVisibility(GONE);
        addView(mItems);
        ImageButton button = new ImageButton(context);
        button.setImageResource(android.R.drawable.ic_input_add);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click flips the state, opening a closed menu and closing an open one.
                setExpanded(!mExpanded);
            }
        });
        addView(button);
    }

    /**
     * Replaces the items of the menu; null leaves it empty.
     */
    public void setChildren(Item[] children) {
        // Old rows are removed first, so repeated calls replace the items rather than add to them.
        mItems.removeAllViews();
        if (children == null) {
            return;
        }
        for (final Item item : children) {
            TextView view = new TextView(getContext());
            // label is a string resource id, so setText(int) looks up the text; the icon is drawn
            // to the right of it.
            view.setText(item.label);
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.icon, 0);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    // The menu closes even for an item whose action is null.
                    setExpanded(false);
                    if (item.action != null) {
                        item.action.onClick(clicked);
                    }
                }
            });
            mItems.addView(view);
        }
    }

    /**
     * Shows or hides the whole button; hiding it also closes its menu.
     */
    public void setShown(boolean shown) {
        if (!shown) {
            // Collapsing first means the menu starts closed when the button is shown again.
            setExpanded(false);
        }
        setVisibility(shown ? VISIBLE : GONE);
    }

    private void setExpanded(boolean expanded) {
        mExpanded = expanded;
        mItems.setVisibility(expanded ? VISIBLE : GONE);
    }
}
