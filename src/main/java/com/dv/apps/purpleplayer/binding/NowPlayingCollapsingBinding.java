/*
 * Binds a now-playing artwork view model to a coordinator layout with a collapsing toolbar, a
 * square artwork image and a gesture view. setViewModel and the model's property changes set bits
 * in mDirtyFlags. executeBindings then reads and clears those bits and updates, bit by bit, the
 * artwork drawable, the gesture view's background color and listener, its tap indicator and
 * whether gestures are enabled. mDirtyFlags is shared by these paths and read and written under
 * the binding's lock.
 */
package com.dv.apps.purpleplayer.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.dv.apps.purpleplayer.ui.nowplaying.NowPlayingArtworkViewModel;
import com.dv.apps.purpleplayer.view.FixedCollapsingToolbarLayout;
import com.dv.apps.purpleplayer.view.GestureView;
import com.dv.apps.purpleplayer.view.SquareImageView;
import com.dv.apps.purpleplayer.view.TimeView;
import com.dv.apps.purpleplayerelite.R;

public class NowPlayingCollapsingBinding extends NowPlayingBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 3 to 5 are found by resource id; slots 0 to 2 hold the root, the gesture view and
        // the artwork.
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.now_playing_sleep_timer, 4);
        sViewsWithIds.put(R.id.now_playing_toolbar, 5);
    }
    // views
    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    // Dirty flag, must be unique per LayoutBinding
    private long mDirtyFlags = -1;

    public NowPlayingCollapsingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NowPlayingCollapsingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This layout has no artwork container, so that base field is null.
        super(bindingComponent, root, 1
                , (FrameLayout) null
                , (FixedCollapsingToolbarLayout) bindings[3]
                , (View) bindings[2]
                , (GestureView) bindings[1]
                , (TimeView) bindings[4]
                , (Toolbar) bindings[5]
        );
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.artwork.setTag(null);
        this.gestureView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the full-refresh bit and is part of every mask in executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 40 is accepted, the same id that notifyPropertyChanged reports.
        if (40 == variableId) {
            setViewModel((NowPlayingArtworkViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NowPlayingArtworkViewModel viewModel) {
        // Observes the new model under local field 0, matching case 0 of onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return handleViewModelChange((NowPlayingArtworkViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Bits: 0x1 for a new model or field 0, 0x2 for field 56, 0x4 for field 47 and 0x8 for field
     * 21. Each handled field returns true to request a rebind.
     */
    private boolean handleViewModelChange(NowPlayingArtworkViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; bits set during the pass start another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NowPlayingArtworkViewModel viewModel = this.viewModel;
        GestureView.GestureListener gestureListenerGet = null;
        boolean viewVisibleGet = false;
        int backgroundColorGet = 0;
        Drawable tapIndicatorGet = null;
        Drawable scaledArtworkDrawableGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {



            // 0x11 is 0x10|0x1, so the listener and background color change only on a full refresh
            // or a new model; no single field bit drives them.
            if (((dirtyFlags & 0x11L) != 0)) {

                    if (viewModel != null) {
                        gestureListenerGet = viewModel.getGestureListener();
                        backgroundColorGet = viewModel.getBackgroundColor();
                    }
            }
            // 0x15 adds field 47 (0x4), so a change there rereads only the visibility. For
            // example, flags 0x4 pass 0x15 and 0x1f but fail 0x11, 0x13 and 0x19.
            if (((dirtyFlags & 0x15L) != 0)) {

                    if (viewModel != null) {
                        viewVisibleGet = viewModel.isViewVisible();
                    }
            }
            // 0x13 adds field 56 (0x2) for the tap indicator.
            if (((dirtyFlags & 0x13L) != 0)) {

                    if (viewModel != null) {
                        tapIndicatorGet = viewModel.getTapIndicator();
                    }
            }
            // 0x19 adds field 21 (0x8) for the scaled artwork.
            if (((dirtyFlags & 0x19L) != 0)) {

                    if (viewModel != null) {
                        scaledArtworkDrawableGet = viewModel.getScaledArtworkDrawable();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // With no model the drawable stays null, which clears the artwork image.
            ImageViewBindingAdapter.setImageDrawable((SquareImageView) this.artwork, scaledArtworkDrawableGet);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Color and listener share mask 0x11; with no model the color is 0 and the listener is
            // null.
            com.dv.apps.purpleplayer.utils.ArtworkBindingAdapter.setBackgroundColor(this.gestureView, backgroundColorGet);
            this.gestureView.setGestureListener(gestureListenerGet);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.gestureView.setTapIndicator(tapIndicatorGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Gestures are enabled only while the model reports the view visible. With no model
            // viewVisibleGet stays false, so gestures are disabled.
            this.gestureView.setGesturesEnabled(viewVisibleGet);
        }
    }
}
