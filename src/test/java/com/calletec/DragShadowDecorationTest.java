/*
 * Checks that DragShadowDecoration draws its nine-patch shadow only while a row is being dragged.
 * The shadow is drawn around that row, widened by the drawable's padding, and it follows the row's
 * vertical translation. The drawable's draw only records its bounds, so the test reads exactly
 * where the shadow would go.
 */
package com.calletec;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DragShadowDecorationTest {

    @Test
    public void drawsTheShadowOnlyAroundTheDraggedRow() {
        final List<Rect> drawn = new ArrayList<>();
        NinePatchDrawable shadow = new NinePatchDrawable(RuntimeEnvironment.getApplication().getResources(),
                new NinePatch(Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888), null)) {
            @Override
            public boolean getPadding(Rect padding) {
                // Padding of left 1, top 2, right 3, bottom 4 is what widens the drawn rectangle
                // past the row.
                padding.set(1, 2, 3, 4);
                return true;
            }

            @Override
            public void draw(Canvas canvas) {
                // A copy is taken, because the bounds Rect may be reused by the drawable.
                drawn.add(new Rect(getBounds()));
            }
        };
        DragShadowDecoration decoration = new DragShadowDecoration(shadow);
        RecyclerView rv = DragSectionAdapterTest.list(new DragSectionAdapter(), new DragSectionAdapterTest.Songs());
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 500, Bitmap.Config.ARGB_8888));

        // With no drag in progress, nothing is drawn.
        decoration.onDrawOver(canvas, rv, null);
        assertEquals(0, drawn.size());

        // A touch on the handle of the row at position 3 starts its drag.
        View row = rv.getChildAt(3);
        long now = SystemClock.uptimeMillis();
        // Position 3 is the drag section's second row, and x 10 falls on its handle.
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, row.getTop() + 50, 0));
        // The shadow must follow the row's offset during the drag, not its laid-out place.
        row.setTranslationY(30);
        decoration.onDrawOver(canvas, rv, null);
        assertEquals(1, drawn.size());
        // The 400 px row is widened by the padding, giving left 0 − 1 = −1 and right 400 + 3 =
        // 403; top and bottom move out by 2 and 4, and both shift down by the 30 px translation.
        assertEquals(new Rect(-1, row.getTop() - 2 + 30, 403, row.getBottom() + 4 + 30), drawn.get(0));
    }
}
