// Stand-in for Material Components' com.google.android.material.bottomsheet.BottomSheetBehavior
// (not served here): it keeps the sheet's peek height and callback but does not drag the sheet.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    private int mPeekHeight;
    private BottomSheetCallback mCallback;

    public BottomSheetBehavior() {
    }

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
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
        throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
    }

    /**
     * The height of the sheet while collapsed.
     */
    public void setPeekHeight(int peekHeight) {
        mPeekHeight = peekHeight;
    }

    public void setBottomSheetCallback(BottomSheetCallback callback) {
        mCallback = callback;
    }

    /**
     * Told when the sheet changes state and while it slides.
     */
    public abstract static class BottomSheetCallback {

        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }
}
