/*
 * Gives a multi-section list one fast-scroll label per row. It maps a flat adapter position to a
 * section and an offset, then asks that section for the label at the offset. initial() gives such
 * sections a first-letter label.
 */
package com.dv.apps.purpleplayer.view.adapters;

import androidx.annotation.NonNull;

import com.calletec.SectionAdapter;
import com.calletec.SectionPosition;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

/**
 * A section adapter whose fast-scroll label at a row is the label its section gives that row
 * (sections that are SectionedAdapters, as NativeAdAdapter and the library's lists are), so the
 * fast scroller of a list of several sections names where it is.
 */
public class FastScrollSectionAdapter extends SectionAdapter
        implements FastScrollRecyclerView.SectionedAdapter {

    /**
     * One holder is reused by every lookup instead of being allocated per call, so each lookup
     * overwrites the last one's result.
     */
    private final SectionPosition position = new SectionPosition();

    @NonNull
    @Override
    public String getSectionName(int adapterPosition) {
        locateItem(adapterPosition, position);
        // A negative section means no section holds this position, so there is no label.
        if (position.getSection() < 0) {
            return "";
        }
        Object section = getSection(position.getSection());
        // Sections that give no labels show an empty label instead of failing.
        return section instanceof FastScrollRecyclerView.SectionedAdapter
                ? ((FastScrollRecyclerView.SectionedAdapter) section).getSectionName(position.getOffset())
                : "";
    }

    /**
     * The label of a row sorted by this name: its first character, in upper case.
     */
    public static String initial(String name) {
        // Null and empty names give an empty label; "abba" gives "A".
        return name == null || name.isEmpty() ? "" : name.substring(0, 1).toUpperCase();
    }
}
