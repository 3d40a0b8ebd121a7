/*
 * Turns the now-playing sheet's state into values for two layouts' bindings: the bottom-sheet
 * callback reports the state and slide, setHasSong reports whether anything is queued, and the
 * derived alphas, fractions and visibilities are recomputed and announced through property
 * notifications. The behavior must be supplied through setBottomSheet before expand or collapse,
 * and the callback from getBottomSheetCallback must be registered on it, since that callback alone
 * updates expanded and slide.
 */
package com.dv.apps.purpleplayer.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import com.dv.apps.purpleplayerelite.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Lays out the frames around the library (activity_library_base_wrapper): the library (frame
 * one), the miniplayer (frame two in portrait; in landscape an overlay that dims the library),
 * the now-playing sheet (frame three), which expands from the miniplayer and collapses to it, and
 * the sheet's toolbar (frame four; in landscape a footer). Nothing of the player shows while
 * nothing is queued. The portrait and the landscape layout read it through getters of their own.
 */
public class PlayerViewModel extends BaseObservable {

    private final Context context;
    /** The miniplayer's height, which the sheet peeks by and the library keeps clear of. */
    private final ObservableInt inset = new ObservableInt();
    /**
     * The observables start at the values for a closed sheet: slide 0 gives miniplayer alpha 1,
     * toolbar fraction -1 and overlay alpha 0.
     */
    private final ObservableFloat miniplayerAlpha = new ObservableFloat(1);
    private final ObservableFloat toolbarFraction = new ObservableFloat(-1);
    private final ObservableFloat overlayAlpha = new ObservableFloat(0);
    private BottomSheetBehavior<?> sheet;
    private boolean hasSong;
    private boolean expanded;
    /** How far the sheet is open, from 0 (collapsed) to 1 (expanded). */
    private float slide;

    private final BottomSheetBehavior.BottomSheetCallback callback =
            new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    // Any state other than expanded, including dragging or settling, counts as not
                    // expanded.
                    expanded = newState == BottomSheetBehavior.STATE_EXPANDED;
                    // Frame one's and frame two's visibility, and frame four's state.
                    notifyPropertyChanged(3);
                    notifyPropertyChanged(52);
                    notifyPropertyChanged(14);
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                    setSlide(slideOffset);
                }
            };

    public PlayerViewModel(Context context) {
        this.context = context;
    }

    /**
     * The behavior of the sheet in frame three, which the miniplayer and the overlay open and
     * close.
     */
    public void setBottomSheet(BottomSheetBehavior<?> sheet) {
        this.sheet = sheet;
    }

    /**
     * Whether a song is queued: only then do the miniplayer and the sheet show.
     */
    public void setHasSong(boolean hasSong) {
        this.hasSong = hasSong;
        // Emptying the queue collapses an open sheet; expanded itself changes only when the
        // callback later reports the new state.
        if (!hasSong && expanded) {
            collapse();
        }
        // Without a song the inset drops to 0, so the peek height and the library's clearance both
        // vanish.
        inset.set(hasSong
                ? context.getResources().getDimensionPixelSize(R.dimen.miniplayer_height) : 0);
        // The divider's and container's alpha, the miniplayer's and the footer's visibility.
        notifyPropertyChanged(23);
        notifyPropertyChanged(52);
        notifyPropertyChanged(4);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        // Requires setBottomSheet to have run; the resulting state comes back through the
        // callback.
        sheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void collapse() {
        sheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void setSlide(float slide) {
        this.slide = slide;
        // All three follow from slide: at 0.25, the miniplayer alpha is 0.75, the toolbar fraction
        // is -0.75 and the overlay alpha is 0.25; at 1, they are 0, 0 and 1.
        miniplayerAlpha.set(1 - slide);
        toolbarFraction.set(slide - 1);
        overlayAlpha.set(slide);
        // The divider's offset and alpha (the container's elevation and alpha in landscape),
        // frame four's and the overlay's visibility.
        notifyPropertyChanged(43);
        notifyPropertyChanged(23);
        notifyPropertyChanged(4);
        notifyPropertyChanged(52);
    }

    public BottomSheetBehavior.BottomSheetCallback getBottomSheetCallback() {
        return callback;
    }

    // Portrait (BottomSheetBinding)

    /**
     * The strip over the status bar: none, as the window does not reach under it.
     */
    public int getFrameOneSize() {
        return 0;
    }

    /**
     * The library is hidden behind the open sheet.
     */
    public int getFrameOneVisibility() {
        return expanded ? View.INVISIBLE : View.VISIBLE;
    }

    public ObservableInt getInset() {
        return inset;
    }

    /**
     * The miniplayer's shadow goes down and fades as the sheet opens.
     */
    public float getDividerFraction() {
        return slide;
    }

    public float getDividerAlpha() {
        // Without a song the divider is hidden whatever the slide; with one, at slide 0.4 its
        // alpha is 0.6.
        return hasSong ? 1 - slide : 0;
    }

    public Drawable getFrameThreeBackground() {
        // A new drawable is built on every read.
        return new ColorDrawable(ContextCompat.getColor(context, R.color.background));
    }

    /**
     * The sheet's toolbar comes down from above as the sheet opens.
     */
    public ObservableFloat getFrameFourFraction() {
        return toolbarFraction;
    }

    public boolean getFrameFourFlag() {
        // True only in the settled expanded state, not while the sheet slides.
        return expanded;
    }

    public int getFrameFourVisibility() {
        // The toolbar shows as soon as the sheet starts opening, and hides again only at slide 0
        // or below.
        return slide > 0 ? View.VISIBLE : View.INVISIBLE;
    }

    /**
     * The miniplayer fades as the sheet opens over it.
     */
    public ObservableFloat getFrameTwoAlpha() {
        return miniplayerAlpha;
    }

    public int getFrameTwoVisibility() {
        // GONE rather than INVISIBLE, so the miniplayer takes no space when there is no song or
        // the sheet is open.
        return hasSong && !expanded ? View.VISIBLE : View.GONE;
    }

    public View.OnClickListener getFrameTwoClickListener() {
        return view -> expand();
    }

    // Landscape (NowPlayingSheetBinding)

    public int getTopInset() {
        return 0;
    }

    public int getBottomInset() {
        return 0;
    }

    public int getHeaderVisibility() {
        // The landscape header follows the same rule as the portrait library frame.
        return getFrameOneVisibility();
    }

    public ObservableInt getPeekHeight() {
        // This is the same observable as getInset, so both layouts change together when the queue
        // fills or empties.
        return inset;
    }

    /**
     * The sheet rises above the library as it opens.
     */
    public float getContainerElevation() {
        // Elevation grows linearly with slide, from none when collapsed to the full
        // sheet_elevation dimension when expanded, so half open gives half of it.
        return slide * context.getResources().getDimension(R.dimen.sheet_elevation);
    }

    public float getContainerAlpha() {
        // The container is either fully shown or fully hidden, never faded with the slide.
        return hasSong ? 1 : 0;
    }

    public int getFooterVisibility() {
        return hasSong ? View.VISIBLE : View.GONE;
    }

    /**
     * The library dims as the sheet opens; a tap on it closes the sheet.
     */
    public ObservableFloat getOverlayAlpha() {
        return overlayAlpha;
    }

    public int getOverlayVisibility() {
        // GONE at slide 0, so a closed sheet leaves no overlay to catch taps over the library.
        return slide > 0 ? View.VISIBLE : View.GONE;
    }

    public View.OnClickListener getOverlayClickListener() {
        return view -> collapse();
    }
}
