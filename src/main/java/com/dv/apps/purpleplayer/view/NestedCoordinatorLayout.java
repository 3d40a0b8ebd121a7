/*
 * Makes a CoordinatorLayout that joins an outer nested-scrolling parent as well as coordinating
 * its own children. It is both a nested-scroll parent (to its children) and a nested-scroll child
 * (to the outer view). Each scroll passes start, pre-scroll, scroll and stop on to the outer
 * parent in the same order it arrives. The outer parent gets first claim on pre-scroll distance,
 * and this layout's behaviors get first claim on the scroll itself.
 */
package com.dv.apps.purpleplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * A CoordinatorLayout that can sit inside another scrolling parent: the nested scrolls of its
 * children go to that parent too (the parent first before a scroll, this layout first after it).
 */
public class NestedCoordinatorLayout extends CoordinatorLayout {

    public NestedCoordinatorLayout(Context context) {
        this(context, null);
    }

    public NestedCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this, the dispatch and start calls below reach no outer parent and
        // startNestedScroll returns false.
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        // The outer parent is asked first, and the scroll is accepted if either it or a child
        // behavior wants it, so a scroll no behavior takes still reaches the outer parent.
        boolean parentAccepted = startNestedScroll(axes);
        return super.onStartNestedScroll(child, target, axes, type) || parentAccepted;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        int[] parentConsumed = new int[2];
        dispatchNestedPreScroll(dx, dy, parentConsumed, null);
        // Behaviors see only what the outer parent left: with dy 30 and the parent taking 10, they
        // get 20, and consumed then adds the parent's 10 to their share.
        super.onNestedPreScroll(target, dx - parentConsumed[0], dy - parentConsumed[1], consumed, type);
        consumed[0] += parentConsumed[0];
        consumed[1] += parentConsumed[1];
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
            int dyUnconsumed, int type, int[] consumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null);
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        super.onStopNestedScroll(target, type);
        // Ends the outer scroll begun in onStartNestedScroll.
        stopNestedScroll();
    }
}
