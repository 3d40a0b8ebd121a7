/*
 * Static binding adapters that layouts call with bound values. They set artwork, colours,
 * animations, text watchers, sizes and margins, and bottom sheet behaviour on the views they get.
 * The named frame adapters (setSize, setOverlaySize, setInset, setFrameInset) only forward to the
 * generic margin, height and peek-height helpers, so changing a helper changes them too. No method
 * keeps state of its own, except the text watcher stored in the view's tag.
 */
package com.dv.apps.purpleplayer.utils;

import android.graphics.Bitmap;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.dv.apps.purpleplayerelite.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Binding adapters for the player screens: the artwork, colours and text, and the sizes and
 * offsets of the frames that the player view model lays out (the status bar strip, the miniplayer
 * inset and the bottom sheet).
 */
public class ArtworkBindingAdapter {

    /**
     * Shows the artwork with rounded corners, or nothing when there is none.
     */
    public static void setArtwork(ImageView view, Bitmap artwork, float cornerRadius) {
        if (artwork == null) {
            // Clearing the image keeps a reused view from still showing the previous artwork.
            view.setImageDrawable(null);
            return;
        }
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), artwork);
        // The radius is given in pixels.
        drawable.setCornerRadius(cornerRadius);
        view.setImageDrawable(drawable);
    }

    /**
     * Paints the view in the artwork's colour.
     */
    public static void bindColor(View view, int color) {
        view.setBackgroundColor(color);
    }

    public static void setBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }

    public static void setTimeColor(TextView view, int color) {
        view.setTextColor(color);
    }

    /**
     * Starts the animation on the view, or stops the running one when there is none.
     */
    public static void startAnimation(View view, Animation animation) {
        if (animation == null) {
            view.clearAnimation();
        } else {
            view.startAnimation(animation);
        }
    }

    /**
     * Puts the watcher on the field in place of the one set before.
     */
    public static void setTextWatcher(TextView view, TextWatcher watcher) {
        // The last watcher is kept in the view's tag under R.id.text_watcher. Without removing it,
        // each rebind would add another listener, and old watchers would keep firing.
        TextWatcher previous = (TextWatcher) view.getTag(R.id.text_watcher);
        if (previous != null) {
            view.removeTextChangedListener(previous);
        }
        if (watcher != null) {
            view.addTextChangedListener(watcher);
        }
        // Null is stored too, so after a null bind there is nothing left to remove.
        view.setTag(R.id.text_watcher, watcher);
    }

    public static void setLayoutHeight(View view, int height) {
        // getLayoutParams is null until the view has params from inflation or a parent.
        // setLayoutParams then requests a new layout with the changed height.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setTopMargin(View view, int margin) {
        // The cast needs the parent's params to be MarginLayoutParams; otherwise it throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = margin;
        view.setLayoutParams(params);
    }

    public static void setBottomMargin(View view, int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.bottomMargin = margin;
        view.setLayoutParams(params);
    }

    /**
     * Keeps the frame clear of a strip of this size at the top (the status bar): the portrait
     * counterpart of setTopMargin.
     */
    public static void setSize(View view, int size) {
        setTopMargin(view, size);
    }

    /**
     * Sizes the strip that lies over the status bar.
     */
    public static void setOverlaySize(View view, int size) {
        setLayoutHeight(view, size);
    }

    /**
     * Keeps the view clear of the miniplayer's inset at the bottom.
     */
    public static void setInset(View view, int inset) {
        setBottomMargin(view, inset);
    }

    /**
     * Lets the bottom sheet show this much of itself while collapsed: the miniplayer's inset.
     */
    public static void setFrameInset(View view, int inset) {
        setPeekHeight(view, inset);
    }

    /**
     * The height of the bottom sheet (a child of a CoordinatorLayout with a BottomSheetBehavior)
     * while it is collapsed.
     */
    public static void setPeekHeight(View view, int peekHeight) {
        // BottomSheetBehavior.from throws IllegalArgumentException unless the view's params carry
        // a BottomSheetBehavior inside a CoordinatorLayout.
        BottomSheetBehavior.from(view).setPeekHeight(peekHeight);
    }

    public static void setBottomSheetCallback(View view, BottomSheetBehavior.BottomSheetCallback callback) {
        // Replaces any callback set before on this behaviour.
        BottomSheetBehavior.from(view).setBottomSheetCallback(callback);
    }

    public static void setElevation(View view, float elevation) {
        view.setElevation(elevation);
    }

    /**
     * Moves the view down by this fraction of its height, as the sheet it follows slides.
     */
    public static void setFraction(View view, float fraction) {
        // For example, fraction 0.5 on a view 200 px high moves it down 100 px. Before layout
        // getHeight is 0, so nothing moves.
        view.setTranslationY(fraction * view.getHeight());
    }

    /**
     * Marks the frame as in its expanded state (its activated state), for its drawables.
     */
    public static void setFlag(View view, boolean flag) {
        // The activated state selects the matching items in state-list drawables.
        view.setActivated(flag);
    }
}
