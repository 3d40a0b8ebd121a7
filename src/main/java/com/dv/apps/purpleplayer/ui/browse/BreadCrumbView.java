/*
 * Keeps a horizontally scrolling row of text crumbs, one per folder, and tracks which folder is
 * selected. setBreadCrumbs rebuilds the row, the static setter and getter exchange the selection
 * with data binding, and a click changes the selection and fires the listener. Selection is shown
 * only through alpha, recomputed over all crumbs after each change.
 */
package com.dv.apps.purpleplayer.ui.browse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

import java.io.File;
import java.util.List;

/**
 * The path of the folder being browsed, one crumb per folder from the top down, in a row that
 * scrolls sideways. A click on a crumb selects that folder and reports it through the listener, so
 * the view model browses there; the selected crumb is the one drawn fully opaque.
 */
public class BreadCrumbView extends HorizontalScrollView {
    private static final String SEPARATOR = "  \u203A  ";
    /**
     * The alpha given to every crumb except the selected one.
     */
    private static final float UNSELECTED_ALPHA = 0.6f;

    private final LinearLayout mCrumbs;
    private File mCurrentFolder;
    private InverseBindingListener mListener;

    public BreadCrumbView(Context context) {
        this(context, null);
    }

    public BreadCrumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCrumbs = new LinearLayout(context);
        addView(mCrumbs);
    }

    /**
     * Shows these folders (File) as the crumbs; null shows none.
     */
    public void setBreadCrumbs(List breadCrumbs) {
        mCrumbs.removeAllViews();
        // The row is cleared first, so null leaves it empty, while the selected folder is kept.
        if (breadCrumbs == null) {
            return;
        }
        for (Object crumb : breadCrumbs) {
            final File folder = (File) crumb;
            TextView view = new TextView(getContext());
            // A folder with an empty name, such as a filesystem root, is labelled by its whole
            // path instead.
            String name = folder.getName().isEmpty() ? folder.getPath() : folder.getName();
            // Only the first crumb has no separator: for the folders / and /music, the labels are
            // / and the separator followed by music.
            view.setText(mCrumbs.getChildCount() == 0 ? name : SEPARATOR + name);
            // The tag is what showSelection compares with the current folder.
            view.setTag(folder);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    mCurrentFolder = folder;
                    showSelection();
                    if (mListener != null) {
                        mListener.onChange();
                    }
                }
            });
            mCrumbs.addView(view);
        }
        // Reapplies the kept selection to the new crumbs; if the selected folder is not among
        // them, every crumb is dimmed.
        showSelection();
    }

    public static File getCurrentFolder(BreadCrumbView view) {
        return view.mCurrentFolder;
    }

    public static void setCurrentFolder(BreadCrumbView view, File folder) {
        // Unlike a click, this does not call the listener, so a value pushed in from outside is
        // not reported back.
        view.mCurrentFolder = folder;
        view.showSelection();
    }

    public static void setBreadCrumbListener(BreadCrumbView view, InverseBindingListener listener) {
        view.mListener = listener;
    }

    private void showSelection() {
        for (int i = 0; i < mCrumbs.getChildCount(); i++) {
            View crumb = mCrumbs.getChildAt(i);
            // Every crumb has a tag, so getTag is never null here; a null current folder matches
            // no crumb.
            crumb.setAlpha(crumb.getTag().equals(mCurrentFolder) ? 1f : UNSELECTED_ALPHA);
        }
    }
}
