/*
 * Supplies the row that a section adapter shows when its list is empty. createView builds a
 * centred, padded, full-width text view in the secondary text colour, and bindView puts the
 * message into it.
 */
package com.dv.apps.purpleplayer.ui.library;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calletec.EmptyStateProvider;
import com.calletec.SectionViewHolder;
import com.dv.apps.purpleplayerelite.R;

/**
 * The row a library list shows while it has nothing to list: a message saying so.
 */
public class LibraryEmptyState extends EmptyStateProvider {

    /**
     * A string resource id, fixed when the list is made.
     */
    @StringRes
    private final int message;

    public LibraryEmptyState(@StringRes int message) {
        this.message = message;
    }

    @Override
    public View createView(RecyclerView.Adapter<SectionViewHolder> adapter, ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        int padding = parent.getResources().getDimensionPixelSize(R.dimen.content_padding);
        // Twice the padding on top: with 16 px of content padding, the text has 32 px above it and
        // 16 px on each other side.
        view.setPadding(padding, padding * 2, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.text_secondary));
        // RecyclerView's own layout params, since the view is a row of the list; the row spans the
        // list's width.
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Expects the TextView that createView made; the cast fails on any other view.
     */
    @Override
    public void bindView(View view) {
        ((TextView) view).setText(message);
    }
}
