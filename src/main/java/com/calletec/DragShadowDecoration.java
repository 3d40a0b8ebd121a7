/*
 * Draws a nine-patch shadow behind each row whose view carries a DragTag, which is the row being
 * dragged, and then redraws that row on top of it. The shadow's bounds are the row's bounds
 * widened by the nine-patch padding and shifted by the row's current translation, so the shadow
 * follows the row as the drag helper moves it.
 */
package com.calletec;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An ItemDecoration that renders a shadow while item is being dragged.
 */
public class DragShadowDecoration extends RecyclerView.ItemDecoration {

    private NinePatchDrawable shadow;
    private Rect padding;

    public DragShadowDecoration(NinePatchDrawable shadow) {
        this.shadow = shadow;
        padding = new Rect();
        // The padding is read once and sets how far the shadow reaches past each edge of the row.
        this.shadow.getPadding(padding);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int recyclerViewChildCount = parent.getChildCount();

        if (recyclerViewChildCount == 0) {
            return;
        }

        for (int i = 0; i < recyclerViewChildCount; i++) {
            final View child = parent.getChildAt(i);
            // items are tagged while being dragged
            if(!(child.getTag() instanceof DragSectionAdapter.DragTag)) continue;

            // draw shadow
            int translationX = (int) (ViewCompat.getTranslationX(child) + 0.5f);
            int translationY = (int) (ViewCompat.getTranslationY(child) + 0.5f);
            // Example: left 100, padding 8 and translation 12.4 give (int) 12.9 = 12, so the
            // shadow's left edge is 104.
            int left = child.getLeft() - padding.left + translationX;
            int right = child.getRight() + padding.right + translationX;
            int top = child.getTop() - padding.top + translationY;
            int bottom = child.getBottom() + padding.bottom + translationY;
            shadow.setBounds(left, top, right, bottom);
            shadow.draw(canvas);

            // make sure dragged item appears over shadow
            canvas.translate(child.getLeft() + child.getTranslationX(), child.getTop() + child.getTranslationY());
            child.draw(canvas);
            // Undoes the translation so later children and decorations draw in the parent's
            // coordinates.
            canvas.translate(-child.getLeft() - child.getTranslationX(), -child.getTop() - child.getTranslationY());
        }
    }
}
