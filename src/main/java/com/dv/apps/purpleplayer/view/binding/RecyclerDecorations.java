/*
 * Binding adapters for RecyclerView: they replace all item decorations at once, attach a drag
 * adapter, and bind the first visible position both ways. The position setter and getter share a
 * same-position check. A scroll listener kept in a view tag fires the change callback when
 * scrolling stops.
 */
package com.dv.apps.purpleplayer.view.binding;

import androidx.databinding.InverseBindingListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calletec.DragSectionAdapter;
import com.dv.apps.purpleplayerelite.R;

/**
 * Binding adapters for lists: their item decorations, a drag-and-drop adapter, and the scroll
 * position as a two-way value.
 */
public class RecyclerDecorations {

    /**
     * Replaces the list's decorations with these; null leaves none.
     */
    public static void setDecorations(RecyclerView view, RecyclerView.ItemDecoration[] decorations) {
        // Index 0 is removed until none are left, so decorations added elsewhere go too.
        while (view.getItemDecorationCount() > 0) {
            view.removeItemDecorationAt(0);
        }
        if (decorations != null) {
            for (RecyclerView.ItemDecoration decoration : decorations) {
                view.addItemDecoration(decoration);
            }
        }
    }

    /**
     * Makes the adapter the list's adapter, with its drag handles working; null removes it.
     */
    public static void setDragSection(RecyclerView view, DragSectionAdapter adapter) {
        if (adapter == null) {
            view.setAdapter(null);
        } else {
            adapter.attach(view);
        }
    }

    /**
     * The first visible item of a linear or grid list, or RecyclerView.NO_POSITION.
     */
    public static int getPosition(RecyclerView view) {
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        // GridLayoutManager is a LinearLayoutManager, so grids are covered as well; other layout
        // managers report no position.
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * Scrolls so the item at this position is the first visible, unless it already is.
     */
    public static void setPosition(RecyclerView view, int position) {
        // The check against zero skips NO_POSITION (-1). If item 12 is already first visible,
        // nothing scrolls, which keeps a reported position from scrolling the list again.
        if (position >= 0 && position != getPosition(view)) {
            view.scrollToPosition(position);
        }
    }

    /**
     * Reports the position each time the list comes to rest, replacing the listener set before.
     */
    public static void setPositionChangedListener(RecyclerView view, final InverseBindingListener listener) {
        // The tag holds the listener from the previous call so that it can be removed.
        RecyclerView.OnScrollListener previous = (RecyclerView.OnScrollListener) view.getTag(R.id.position_listener);
        if (previous != null) {
            view.removeOnScrollListener(previous);
        }
        RecyclerView.OnScrollListener scrollListener = null;
        if (listener != null) {
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Reporting only at rest asks the binding once per fling, not once per
                    // scrolled frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        listener.onChange();
                    }
                }
            };
            view.addOnScrollListener(scrollListener);
        }
        // When there is no listener, null is stored, so a later call has nothing to remove.
        view.setTag(R.id.position_listener, scrollListener);
    }
}
