/*
 * Joins an ordered list of sections into one RecyclerView list. Each section gets a unique id when
 * inserted, and that id serves both as its view type and as the key for finding it when a view
 * holder is created. A flat adapter position is mapped to a section index and an offset by walking
 * the sections and summing their counts, so a hidden section, which counts zero, takes no rows.
 * When all sections are empty and an empty-state provider is set, the list shows one extra row
 * with view type -2.
 */
package com.calletec;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SectionAdapter extends RecyclerView.Adapter {

    /**
     * A section holding a list of items
     */
    public static abstract class ListSection<Type> extends Section<Type> {
        /**
         * The list is kept by reference, so changes made to it show on the next count or lookup,
         * though the adapter still has to be notified.
         */
        private List<Type> items;

        public ListSection(@NonNull List<Type> items) {
            this.items = items;
        }

        public List<Type> getItems() {
            return items;
        }

        public void setItems(@NonNull List<Type> items) {
            this.items = items;
        }

        @Override
        public final Type getItem(int position) {
            return items.get(position);
        }

        @Override
        public final int getCount(SectionAdapter adapter) {
            // A hidden section reports zero rows, so locateItem and getSectionOffset pass over it.
            return isVisible(adapter) ? items.size() : 0;
        }
    }

    /**
     * A section holding a single item
     *
     * @param <Type> the type of the item held by this section
     */
    public static abstract class SingleItemSection<Type> extends Section<Type> {
        private Type item;

        public SingleItemSection(Type item) {
            this.item = item;
        }

        public void setItem(Type item) {
            this.item = item;
        }

        @Override
        public final int getCount(SectionAdapter adapter) {
            return isVisible(adapter) ? 1 : 0;
        }

        @Override
        public final Type getItem(int position) {
            // The position is ignored because the section has at most one row.
            return item;
        }
    }

    public static abstract class Section<Type> {
        private int id;

        /**
         * Called only by the enclosing adapter on insert, which can reach a nested class's private
         * members.
         */
        private void setId(int id) {
            this.id = id;
        }

        public final int getId() {
            return id;
        }

        public abstract SectionViewHolder<Type> createViewHolder(SectionAdapter sectionAdapter, ViewGroup parent);

        public abstract Type getItem(int position);

        public int getItemId(int position) {
            // -1 means the item has no stable id, and getItemId turns it into NO_ID.
            return -1;
        }

        public abstract int getCount(SectionAdapter adapter);

        public boolean isVisible(SectionAdapter adapter) {
            return true;
        }
    }

    private List<Section> sections = new ArrayList<>();
    private SparseArray<Section> sectionsByType = new SparseArray<>();
    private SectionPosition lookupPosition = new SectionPosition();
    private EmptyStateProvider emptyStateProvider;
    /**
     * Ids start at 1 and only grow, so they never clash with the empty-state type -2 or with each
     * other after removals.
     */
    private int idCounter = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((SectionViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSectionViewHolder(parent, viewType);
    }

    public int getSectionCount() {
        return sections.size();
    }

    private int nextId() {
        return ++idCounter;
    }

    public SectionAdapter addSection(@NonNull Section section) {
        return insertSection(section, getSectionCount());
    }

    public SectionAdapter insertSection(@NonNull Section section, int position) {
        // The id is set before the section is registered by type, because the id is the map key.
        section.setId(nextId());
        sections.add(position, section);
        sectionsByType.put(section.getId(), section);
        // A new section shifts the positions of everything after it, so the whole list is
        // refreshed.
        notifyDataSetChanged();
        return this;
    }

    public void removeSection(int position) {
        Section section = sections.remove(position);
        sectionsByType.remove(section.getId());
        notifyDataSetChanged();
    }

    public void setEmptyStateProvider(@Nullable EmptyStateProvider emptyStateProvider) {
        this.emptyStateProvider = emptyStateProvider;
    }

    protected final void locateItem(int position, SectionPosition outResult) {
        int sectionBase = 0;

        for (int i = 0; i < sections.size(); i++) {
            Section section = sections.get(i);
            int sectionLength = section.getCount(this);
            // Example: with counts 2, 0 and 3 and position 3, section 0 ends before 2, section 1
            // adds nothing, and section 2 covers 2 to 4, giving section 2, offset 1.
            if (position < sectionBase + sectionLength) {
                outResult.setSection(i);
                outResult.setOffset(position - sectionBase);
                return;
            }
            sectionBase += sectionLength;
        }
        // end position
        outResult.reset();
    }

    protected int getSectionOffset(int sectionId) {
        int position = 0;
        for (Section section : sections) {
            // If no section has the id, the loop runs to the end and the total row count is
            // returned.
            if (section.getId() == sectionId) break;
            position += section.getCount(this);
        }
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // -2 is the view type of the empty state
        if (countItems() == 0) return -2;
        locateItem(position, lookupPosition);
        int sectionIndex = lookupPosition.getSection();
        Section section = sections.get(sectionIndex);

        return section.getId();
    }

    @Override
    public long getItemId(int position) {
        if (countItems() == 0 && emptyStateProvider != null)
            return -2L;

        locateItem(position, lookupPosition);
        int sectionIndex = lookupPosition.getSection();
        int itemOffset = lookupPosition.getOffset();
        Section section = sections.get(sectionIndex);
        int innerId = section.getItemId(itemOffset);
        int typeId = sections.get(sectionIndex).getId();

        if (innerId == -1) return RecyclerView.NO_ID;
        // Example: section id 2 and item id 7 give (2 << 32) | 7 = 8589934599, so equal item ids
        // in different sections stay distinct.
        return (long) typeId << 32 | innerId;
    }

    public SectionViewHolder createSectionViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -2) {
            // Reached only for the empty-state row, which exists only while a provider is set.
            return emptyStateProvider.createViewHolder(this, parent);
        }
        Section section = sectionsByType.get(viewType);
        return section.createViewHolder(this, parent);
    }

    public void bindViewHolder(SectionViewHolder holder, int position) {
        // The empty-state row has no section, so it is bound with a null item.
        if (holder instanceof EmptyStateProvider.EmptyStateViewHolder) {
            ((EmptyStateProvider.EmptyStateViewHolder) holder).bind(null, position);
            return;
        }
        locateItem(position, lookupPosition);
        int sectionIndex = lookupPosition.getSection();
        int itemOffset = lookupPosition.getOffset();
        Section section = sections.get(sectionIndex);

        // The holder receives the offset inside its section, not the adapter position.
        holder.bind(section.getItem(itemOffset), itemOffset);
    }

    protected int countItems() {
        int count = 0;
        for (Section section : sections) {
            count += section.getCount(this);
        }
        return count;
    }

    @Override
    public final int getItemCount() {
        int itemCount = countItems();
        if (itemCount == 0 && emptyStateProvider != null) {
            // One extra row is added for the empty state, while an empty adapter without a
            // provider shows nothing.
            itemCount++;
        }
        return itemCount;
    }

    public int indexOfSection(Section<?> section) {
        for (int i = 0; i < sections.size(); i++) {
            // Sections are matched with equals, so a section that overrides equals may match a
            // different instance.
            if (sections.get(i).equals(section)) return i;
        }
        return -1;
    }

    public Section getSection(int index) {
        return sections.get(index);
    }
}
