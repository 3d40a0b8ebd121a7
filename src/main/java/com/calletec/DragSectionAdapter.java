/*
 * Extends the section adapter so that the rows of one section can be reordered by dragging a
 * handle view. attach installs an ItemTouchHelper whose callback reports each step of a drag to
 * onItemMoved. That method turns adapter positions into section positions and lets the section
 * reorder its data. The end of the drag goes to onDragFinished, which asks the section to persist
 * the move from the start position to the final one. From the press on the handle until the drag
 * ends, the start position is kept as a DragTag in the row view's tag, and that tag also lets
 * DragShadowDecoration find the dragged row.
 */
package com.calletec;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DragSectionAdapter extends SectionAdapter {

    /**
     * Marks a row view as being dragged and records the adapter position the row had when the drag
     * began.
     */
    protected final static class DragTag {
        private final int position;

        private DragTag(int position) {
            this.position = position;
        }
    }

    public static abstract class DragSection<Type> extends Section<Type> {

        @IdRes
        public abstract int getHandleId();

        /**
         * Called for every single-step swap during a drag, with positions counted from the
         * section's first row.
         */
        protected abstract void moveItem(int src, int dst);

        /**
         * Called once when the drag ends, with the section-relative start and end positions of the
         * whole drag.
         */
        protected abstract void persistMove(int src, int dst);
    }

    private static class ItemTouchCallback extends ItemTouchHelper.Callback {
        private DragSectionAdapter adapter;

        ItemTouchCallback(DragSectionAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * Drags start only from the handle's touch listener and swiping is turned off, so the
         * helper only reorders rows vertically.
         */
        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // The view type equals the section id, so this keeps a row from being dropped into
            // another section.
            if (source.getItemViewType() != target.getItemViewType()) return false;
            adapter.onItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            adapter.onDragFinished(viewHolder);
        }
    }

    private final Handler handler = new Handler();
    private ItemTouchHelper touchHelper;
    private DragSection dragSection;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSectionViewHolder(parent, viewType);
    }

    public void attach(final RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
        // touchHelper must exist before any drag-section row is touched, because the handle
        // listener calls startDrag on it.
        touchHelper = new ItemTouchHelper(new ItemTouchCallback(this));
        touchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public SectionViewHolder createSectionViewHolder(ViewGroup parent, int viewType) {
        final SectionViewHolder holder = super.createSectionViewHolder(parent, viewType);
        // Only rows of the drag section get a handle listener, and that section's id is its view
        // type.
        if (dragSection != null && viewType == dragSection.getId()) {
            holder.itemView.findViewById(dragSection.getHandleId()).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        touchHelper.startDrag(holder);
                        holder.itemView.setTag(new DragTag(holder.getAdapterPosition()));
                    }
                    // Returning false leaves the touch unconsumed, so the handle's own touch
                    // handling still runs.
                    return false;
                }
            });
        }
        return holder;
    }

    public DragSectionAdapter addDragSection(DragSection section) {
        return addDragSection(section, getSectionCount());
    }

    public DragSectionAdapter addDragSection(DragSection section, int index) {
        // Throwing here leaves the existing drag section and its rows unchanged.
        if (dragSection != null) {
            throw new IllegalStateException("A DragSection has already been attached. You must remove it before setting a new drag section.");
        }
        super.insertSection(section, index);
        dragSection = section;
        return this;
    }

    @Override
    public void removeSection(int position) {
        // Removing the drag section frees its place, so a new one may be added.
        if (getSection(position) == dragSection) dragSection = null;
        super.removeSection(position);
    }

    private void onItemMoved(int source, int destination) {
        // Example: with three rows before the drag section, a move from 4 to 5 calls moveItem(1,
        // 2).
        int offset = getSectionOffset(dragSection.getId());
        dragSection.moveItem(source - offset, destination - offset);
        notifyItemMoved(source, destination);
    }

    private void onDragFinished(RecyclerView.ViewHolder holder) {
        int offset = getSectionOffset(dragSection.getId());
        // The start comes from the tag set on press and the end from where the row now sits, and
        // both are made section-relative.
        dragSection.persistMove(((DragTag) holder.itemView.getTag()).position - offset, holder.getAdapterPosition() - offset);
        holder.itemView.setTag(null);
        // refresh once the current callback has returned
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }
}
