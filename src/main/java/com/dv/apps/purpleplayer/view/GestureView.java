/*
 * Feeds every touch to a GestureDetector while gestures are enabled. A confirmed single tap shows
 * the indicator and calls onTap; a mostly horizontal fling calls onLeftSwipe or onRightSwipe.
 * Showing the indicator sets a flag, redraws, and posts mHideIndicator, which clears the flag and
 * redraws after INDICATOR_MILLIS. onDraw centres the indicator only while the flag is set.
 */
package com.dv.apps.purpleplayer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A layer over the now-playing artwork that turns a tap and a horizontal swipe into player
 * actions for its listener, and shows the tap indicator briefly in its middle after a tap.
 */
public class GestureView extends View {
    /**
     * How long, in milliseconds, the indicator stays after the last tap.
     */
    private static final long INDICATOR_MILLIS = 500;

    /**
     * What the gestures on the artwork do.
     */
    public interface GestureListener {
        void onTap();

        void onLeftSwipe();

        void onRightSwipe();
    }

    private final GestureDetector mDetector;
    private final Runnable mHideIndicator = new Runnable() {
        @Override
        public void run() {
            mIndicatorShown = false;
            invalidate();
        }
    };
    private GestureListener mListener;
    private Drawable mTapIndicator;
    private boolean mIndicatorShown;
    private boolean mGesturesEnabled = true;

    public GestureView(Context context) {
        this(context, null);
    }

    public GestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what makes the view receive the rest of the gesture;
                // returning false would lose taps and flings.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // This callback fires only after the double-tap timeout passes with no second tap,
                // so taps are reported with that delay.
                showIndicator();
                if (mListener != null) {
                    mListener.onTap();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // e1 can be null when the detector missed the down event. A fling counts only when
                // its horizontal speed beats the vertical one: for example, velocityX -1200 and
                // velocityY 300 is a swipe.
                if (mListener == null || e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                if (e2.getX() < e1.getX()) {
                    mListener.onLeftSwipe();
                } else {
                    mListener.onRightSwipe();
                }
                return true;
            }
        });
    }

    public void setGestureListener(GestureListener listener) {
        mListener = listener;
    }

    public void setTapIndicator(Drawable tapIndicator) {
        mTapIndicator = tapIndicator;
        invalidate();
    }

    /**
     * While disabled, touches pass through to the views below.
     */
    public void setGesturesEnabled(boolean enabled) {
        mGesturesEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled, returning false leaves the event unhandled, so it goes on to the views
        // below.
        return mGesturesEnabled && mDetector.onTouchEvent(event);
    }

    private void showIndicator() {
        mIndicatorShown = true;
        // Dropping the pending hide restarts the timer, so after quick taps the indicator stays
        // until 500 ms after the last one.
        removeCallbacks(mHideIndicator);
        postDelayed(mHideIndicator, INDICATOR_MILLIS);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndicatorShown && mTapIndicator != null) {
            int width = mTapIndicator.getIntrinsicWidth();
            int height = mTapIndicator.getIntrinsicHeight();
            // Integer centring: a 300 px view and a 48 px indicator give left 126.
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            mTapIndicator.setBounds(left, top, left + width, top + height);
            mTapIndicator.draw(canvas);
        }
    }
}
