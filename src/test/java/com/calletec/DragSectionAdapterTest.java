/*
 * Tests DragSectionAdapter by sending real touch events to a measured, laid-out RecyclerView. The
 * list has two plain rows followed by a three-row drag section. The tests check three things: a
 * drag that starts on a handle moves one step at a time and persists once; a touch off the handle
 * does nothing; and the adapter allows only one drag section at a time.
 */
package com.calletec;

import static com.dv.apps.purpleplayer.TestLibrary.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DragSectionAdapterTest {

    /**
     * Row height in px; the list is 5 × ROW = 500 px tall, so all five rows are laid out at once.
     */
    static final int ROW = 100;

    /** Rows of ROW px; the handle is the row's left 50 px. Records every move and persist. */
    static class Songs extends DragSectionAdapter.DragSection<String> {
        /**
         * Swapped in moveItem, so after a drag the test can read the new order.
         */
        final List<String> items = new ArrayList<>(Arrays.asList("A", "B", "C"));
        final List<String> calls = new ArrayList<>();

        @Override
        public int getHandleId() {
            // Must match the id given to the handle view in createViewHolder, or no touch would
            // count as on a handle.
            return android.R.id.icon;
        }

        @Override
        protected void moveItem(int src, int dst) {
            calls.add("move " + src + ">" + dst);
            // src and dst are offsets inside this section, not adapter positions: dragging "A" one
            // row down is "move 0>1".
            Collections.swap(items, src, dst);
        }

        @Override
        protected void persistMove(int src, int dst) {
            // Recorded separately so the test can check that persisting happens once, after the
            // drop.
            calls.add("persist " + src + ">" + dst);
        }

        @Override
        public SectionViewHolder<String> createViewHolder(SectionAdapter adapter, ViewGroup parent) {
            FrameLayout row = new FrameLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ROW));
            View handle = new View(parent.getContext());
            handle.setId(android.R.id.icon);
            // The handle covers x 0–50 of each row, so the touches at x 10 hit it and the one at x
            // 200 misses it.
            row.addView(handle, new FrameLayout.LayoutParams(50, ROW));
            return new SectionViewHolder<String>(row) {
                @Override
                public void bind(String item, int position) {
                }
            };
        }

        @Override
        public String getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount(SectionAdapter adapter) {
            return items.size();
        }
    }

    /** A RecyclerView of 500 px with two plain rows and then the drag section's three rows. */
    static RecyclerView list(DragSectionAdapter adapter, Songs songs) {
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setItemAnimator(null);
        // Positions 0 and 1 are the plain rows "x" and "y"; the drag rows "A", "B" and "C" take
        // positions 2, 3 and 4.
        adapter.addSection(new SectionAdapterTest.Words("x", "y"));
        adapter.addDragSection(songs);
        // Afterwards the adapter is in place and the drag handles work.
        adapter.attach(rv);
        // Measuring and layout create the child views that the tests look up with getChildAt.
        layout(rv);
        return rv;
    }

    /**
     * Called again after every move so that the swapped rows take their new places before the next
     * touch.
     */
    static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5 * ROW, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 400, 5 * ROW);
    }

    static void touch(RecyclerView rv, int action, int y) {
        long now = SystemClock.uptimeMillis();
        // Every event goes at x 10, which is inside the handle.
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
        rv.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void dragOnHandleMovesStepwiseAndPersistsOnce() {
        DragSectionAdapter adapter = new DragSectionAdapter();
        Songs songs = new Songs();
        RecyclerView rv = list(adapter, songs);

        // Down on the handle of "A" (adapter position 2), then drag it two rows down.
        int start = rv.getChildAt(2).getTop() + ROW / 2;
        // After a down on the handle, the touched row carries a DragTag.
        touch(rv, MotionEvent.ACTION_DOWN, start);
        assertTrue(rv.getChildAt(2).getTag() instanceof DragSectionAdapter.DragTag);
        // Seven moves go from start to start + 300 in 50 px steps, so "A" passes two row
        // boundaries.
        for (int y = start; y <= start + 3 * ROW; y += ROW / 2) {
            touch(rv, MotionEvent.ACTION_MOVE, y);
            layout(rv);
        }
        touch(rv, MotionEvent.ACTION_UP, start + 3 * ROW);
        idle(1000);

        // Each row crossed gives one step (0>1, then 1>2), and the drop persists the whole move
        // once, from the first offset to the last: 0>2.
        assertEquals(Arrays.asList("move 0>1", "move 1>2", "persist 0>2"), songs.calls);
        assertEquals(Arrays.asList("B", "C", "A"), songs.items);
        // "A" now sits at position 4, and after the drop its row carries no tag.
        assertNull(rv.getChildAt(4).getTag());
    }

    @Test
    public void touchOutsideTheHandleStartsNoDrag() {
        DragSectionAdapter adapter = new DragSectionAdapter();
        Songs songs = new Songs();
        RecyclerView rv = list(adapter, songs);
        long now = SystemClock.uptimeMillis();
        // x 200 lies past the 50 px handle, so no drag begins and the row gets no tag.
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, rv.getChildAt(2).getTop() + 50, 0));
        assertNull(rv.getChildAt(2).getTag());
    }

    @Test(expected = IllegalStateException.class)
    public void onlyOneDragSection() {
        // addDragSection returns the adapter, which allows the chain; the second call throws
        // because one drag section is already there.
        new DragSectionAdapter().addDragSection(new Songs()).addDragSection(new Songs());
    }

    @Test
    public void aRemovedDragSectionMakesRoomForANewOne() {
        DragSectionAdapter adapter = new DragSectionAdapter();
        adapter.addDragSection(new Songs());
        // Removing the drag section frees its slot, so adding a new one no longer throws.
        adapter.removeSection(0);
        Songs songs = new Songs();
        adapter.addDragSection(songs);
        assertEquals(songs, adapter.getSection(0));
    }
}
