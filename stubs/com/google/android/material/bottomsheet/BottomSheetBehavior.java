// Stand-in for Material Components' com.google.android.material.bottomsheet.BottomSheetBehavior
// (not served here): it keeps the sheet's peek height, state and callback, and lays the sheet out
// open or showing its peek height, but does not drag or animate it.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;

    private int mPeekHeight;
    private int mState = STATE_COLLAPSED;
    private BottomSheetCallback mCallback;
    private V mSheet;

    public BottomSheetBehavior() {
    }

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        // The layout's behavior attributes, such as app:behavior_peekHeight, are ignored here,
        // while the library reads them.
        super(context, attrs);
    }

    /**
     * The behavior of a child of a CoordinatorLayout that has one (app:layout_behavior).
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams
                && ((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof BottomSheetBehavior) {
            return (BottomSheetBehavior<V>) ((CoordinatorLayout.LayoutParams) params).getBehavior();
        }
        // Both failures give this message here, whereas the library says a view outside a
        // CoordinatorLayout is not a child of CoordinatorLayout.
        throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
    }

    /**
     * Lays the sheet out in the parent, then moves it down so that only its peek height shows
     * while collapsed.
     */
    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        mSheet = child;
        parent.onLayoutChild(child, layoutDirection);
        if (mState == STATE_COLLAPSED) {
            ViewCompat.offsetTopAndBottom(child, parent.getHeight() - mPeekHeight - child.getTop());
        }
        return true;
    }

    /**
     * The height of the sheet while collapsed.
     */
    public void setPeekHeight(int peekHeight) {
        mPeekHeight = peekHeight;
        if (mSheet != null) {
            mSheet.requestLayout();
        }
    }

    public void setBottomSheetCallback(BottomSheetCallback callback) {
        mCallback = callback;
    }

    /**
     * Opens (STATE_EXPANDED) or closes (STATE_COLLAPSED) the sheet at once, telling the callback
     * of the new state and of the slide to it (1 open, 0 closed).
     */
    public void setState(int state) {
        mState = state;
        if (mSheet != null) {
            mSheet.requestLayout();
        }
        // The callback is called here even before layout, with a null sheet, and for an unchanged
        // state; the library then skips the callback.
        if (mCallback != null) {
            mCallback.onStateChanged(mSheet, state);
            mCallback.onSlide(mSheet, state == STATE_EXPANDED ? 1f : 0f);
        }
    }

    /**
     * Told when the sheet changes state and while it slides.
     */
    public abstract static class BottomSheetCallback {

        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }
}
