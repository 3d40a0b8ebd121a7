/*
 * Tests how SectionAdapter flattens several sections into one list. Hidden sections are skipped,
 * and each row keeps its offset inside its own section. A section's id is both its view type and
 * the upper half of its rows' item ids. An empty-state row appears only when there are no rows and
 * a provider is set. Sections can be inserted and removed, and a section added again gets a new
 * id.
 */
package com.calletec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SectionAdapterTest {

    /** A list section whose rows show "item@offset" and whose inner ids are the offsets + 10. */
    static class Words extends SectionAdapter.ListSection<String> {
        /**
         * Setting this to false takes the section out of the list without removing it.
         */
        boolean visible = true;

        Words(String... items) {
            super(Arrays.asList(items));
        }

        @Override
        public SectionViewHolder<String> createViewHolder(SectionAdapter adapter, ViewGroup parent) {
            return new SectionViewHolder<String>(new TextView(parent.getContext())) {
                @Override
                public void bind(String item, int position) {
                    ((TextView) itemView).setText(item + "@" + position);
                }
            };
        }

        @Override
        public int getItemId(int position) {
            // The + 10 keeps inner ids apart from offsets, so the test can tell the two halves of
            // an item id apart.
            return position + 10;
        }

        @Override
        public boolean isVisible(SectionAdapter adapter) {
            return visible;
        }
    }

    private final ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());

    /** Creates and binds every row the way RecyclerView would, returning the rows' texts. */
    static String rows(SectionAdapter adapter, ViewGroup parent) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            out.append(((TextView) holder.itemView).getText()).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void flattensVisibleSectionsInOrderWithSectionIdsInItemIds() {
        SectionAdapter adapter = new SectionAdapter();
        Words first = new Words("a", "b");
        Words hidden = new Words("x");
        hidden.visible = false;
        Words last = new Words("c");
        adapter.addSection(first).addSection(hidden).addSection(last);

        // The hidden section gives no rows, and "c" shows offset 0 because offsets restart in each
        // section.
        assertEquals("a@0 b@1 c@0", rows(adapter, parent));
        assertEquals(first.getId(), adapter.getItemViewType(1));
        assertEquals(last.getId(), adapter.getItemViewType(2));
        // Row 1 is "b" at offset 1, so its inner id is 11 and its item id is the section id
        // shifted left 32 bits, OR 11.
        assertEquals((long) first.getId() << 32 | 11, adapter.getItemId(1));
        assertEquals((long) last.getId() << 32 | 10, adapter.getItemId(2));
    }

    @Test
    public void emptyStateRowOnlyWithProviderAndNoItems() {
        SectionAdapter adapter = new SectionAdapter();
        adapter.addSection(new Words());
        // An empty section gives no rows, and without a provider there is no empty-state row
        // either.
        assertEquals(0, adapter.getItemCount());

        adapter.setEmptyStateProvider(new EmptyStateProvider() {
            @Override
            public View createView(RecyclerView.Adapter<SectionViewHolder> a, ViewGroup parent) {
                return new TextView(parent.getContext());
            }

            @Override
            public void bindView(View view) {
                ((TextView) view).setText("empty");
            }
        });
        assertEquals("empty", rows(adapter, parent));
        // The empty-state row uses -2 both as its view type and as its item id.
        assertEquals(-2, adapter.getItemViewType(0));
        assertEquals(-2L, adapter.getItemId(0));

        // Once a section has items, the empty-state row goes away.
        adapter.addSection(new Words("a"));
        assertEquals("a@0", rows(adapter, parent));
    }

    @Test
    public void insertAndRemoveSections() {
        SectionAdapter adapter = new SectionAdapter();
        Words b = new Words("b");
        // Inserting at 0 places "a" before the existing "b".
        adapter.addSection(b).insertSection(new Words("a"), 0);
        assertEquals("a@0 b@0", rows(adapter, parent));
        assertEquals(1, adapter.indexOfSection(b));

        int oldId = b.getId();
        adapter.removeSection(1);
        assertEquals("a@0", rows(adapter, parent));
        // After removal, the section is no longer found and indexOfSection returns -1.
        assertEquals(-1, adapter.indexOfSection(b));

        // A section inserted again gets a fresh id and so a fresh view type.
        adapter.insertSection(b, 0);
        // The new id stops rows of the earlier use from being taken for rows of this one.
        assertNotEquals(oldId, b.getId());
        assertEquals("b@0 a@0", rows(adapter, parent));
    }
}
