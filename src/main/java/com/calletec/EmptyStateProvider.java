/*
 * Supplies the row shown when the adapter has no items: the adapter asks it for a view holder
 * wrapping the view from createView, and each bind calls bindView on that view, ignoring the item.
 */
package com.calletec;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class EmptyStateProvider {

    public final EmptyStateViewHolder createViewHolder(RecyclerView.Adapter<SectionViewHolder> adapter, ViewGroup parent) {
        return new EmptyStateViewHolder(createView(adapter, parent), this);
    }

    public abstract View createView(RecyclerView.Adapter<SectionViewHolder> adapter, ViewGroup parent);

    public abstract void bindView(View view);

    public static final class EmptyStateViewHolder extends SectionViewHolder<Void> {

        private EmptyStateProvider provider;

        /**
         * The holder keeps its provider so that bind can hand the work to it.
         */
        private EmptyStateViewHolder(View inflatedView, EmptyStateProvider provider) {
            super(inflatedView);
            this.provider = provider;
        }

        @Override
        public void bind(Void aVoid, int position) {
            provider.bindView(itemView);
        }
    }
}
