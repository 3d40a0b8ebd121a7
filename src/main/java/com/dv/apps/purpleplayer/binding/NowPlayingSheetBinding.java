/*
 * Binds PlayerViewModel to a coordinator layout that holds a bottom sheet and four frames. The
 * model's insets, peek height, visibilities, alpha, elevation and callbacks become margins,
 * heights and listeners on those views. The model sits in observer slot 2, and two observables it
 * returns, the peek height ObservableInt and the overlay alpha ObservableFloat, sit in slots 0 and
 * 1. Callbacks only OR bits into mDirtyFlags. executeBindings copies and clears the bits under the
 * lock, reads the getters whose masks overlap and writes the affected views, with 0x4 (model swap)
 * and 0x1000 (full rebind) part of every mask.
 */
package com.dv.apps.purpleplayer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.dv.apps.purpleplayer.view.NestedCoordinatorLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class NowPlayingSheetBinding extends PlayerFramesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Held only so the root's tag can be cleared; no binding writes it.
     */
    @NonNull
    private final NestedCoordinatorLayout coordinator;
    /**
     * Its height follows the top inset and its visibility follows the header visibility.
     */
    @NonNull
    private final View sheetBackground;
    /**
     * Receives the peek height as its bottom margin, plus elevation and alpha from the model.
     */
    @NonNull
    private final View sheetContainer;
    /**
     * Its height tracks the bottom inset.
     */
    @NonNull
    private final View sheetBackdrop;
    // dirty bits: 0x1 peek height, 0x2 overlay alpha, 0x4 view model, 0x8 top inset, 0x10 header visibility,
    // 0x20 container elevation, 0x40 container alpha, 0x80 sheet callback, 0x100 bottom inset,
    // 0x200 footer visibility, 0x400 overlay visibility, 0x800 overlay click listener, 0x1000 full rebind
    private long mDirtyFlags = -1L;

    public NowPlayingSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots and no id map; slot 0 is the coordinator root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private NowPlayingSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed field slots: 0 for peek height, 1 for overlay alpha and 2 for the model.
        // The four frames go to PlayerFramesBinding, which owns those fields.
        super(bindingComponent, root, 3
                , (FrameLayout) bindings[2]
                , (FrameLayout) bindings[7]
                , (FrameLayout) bindings[4]
                , (FrameLayout) bindings[5]
        );
        this.frameOne.setTag(null);
        this.coordinator = (NestedCoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.sheetBackground = (View) bindings[1];
        this.sheetBackground.setTag(null);
        this.sheetContainer = (View) bindings[3];
        this.sheetContainer.setTag(null);
        this.sheetBackdrop = (View) bindings[6];
        this.sheetBackdrop.setTag(null);
        this.frameTwo.setTag(null);
        this.frameThree.setTag(null);
        this.frameFour.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 appears in every mask, so each view is written on the next pass.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (26 == variableId) {
            setViewModel((com.dv.apps.purpleplayer.ui.PlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dv.apps.purpleplayer.ui.PlayerViewModel ViewModel) {
        // Moving slot 2 to the new model sets 0x4. Because 0x4 is part of the 0x1005 and 0x1006
        // masks, the next pass also registers slots 0 and 1 on the new model's observables.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPeekHeightChanged((ObservableInt) object, fieldId);
            case 1 :
                return onAlphaChanged((ObservableFloat) object, fieldId);
            case 2 :
                return onViewModelChanged((com.dv.apps.purpleplayer.ui.PlayerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onPeekHeightChanged(ObservableInt peekHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onAlphaChanged(ObservableFloat alpha, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChanged(com.dv.apps.purpleplayer.ui.PlayerViewModel ViewModel, int fieldId) {
        // Two model field ids reuse observable bits: 33 sets 0x1 like a peek height change, and 51
        // sets 0x2 like an alpha change. A notification from the model or from the observable
        // itself therefore triggers the same reread.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // Unrecognised ids return false, so no rebind is scheduled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dv.apps.purpleplayer.ui.PlayerViewModel viewModel = this.viewModel;
        float overlayAlpha = 0f;
        int peekHeight = 0;
        float viewModelContainerElevation = 0f;
        int viewModelOverlayVisibility = 0;
        int viewModelFooterVisibility = 0;
        BottomSheetBehavior.BottomSheetCallback viewModelBottomSheetCallback = null;
        android.view.View.OnClickListener viewModelOverlayClickListener = null;
        int viewModelTopInset = 0;
        int viewModelHeaderVisibility = 0;
        int viewModelBottomInset = 0;
        float viewModelContainerAlpha = 0f;

        // 0x1fff covers all thirteen bits, so this block runs whenever any bit is dirty.
        if ((dirtyFlags & 0x1fffL) != 0) {
            if ((dirtyFlags & 0x1404L) != 0) {
                    // With a null model the locals keep 0, 0f or null. The views below then get
                    // zero sizes and margins, alpha 0, visibility 0 (View.VISIBLE) and null
                    // listeners.
                    if (viewModel != null) {
                        viewModelOverlayVisibility = viewModel.getOverlayVisibility();
                    }
            }
            if ((dirtyFlags & 0x1104L) != 0) {
                    if (viewModel != null) {
                        viewModelBottomInset = viewModel.getBottomInset();
                    }
            }
            if ((dirtyFlags & 0x1084L) != 0) {
                    if (viewModel != null) {
                        viewModelBottomSheetCallback = viewModel.getBottomSheetCallback();
                    }
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                    if (viewModel != null) {
                        viewModelOverlayClickListener = viewModel.getOverlayClickListener();
                    }
            }
            if ((dirtyFlags & 0x100cL) != 0) {
                    if (viewModel != null) {
                        viewModelTopInset = viewModel.getTopInset();
                    }
            }
            if ((dirtyFlags & 0x1014L) != 0) {
                    if (viewModel != null) {
                        viewModelHeaderVisibility = viewModel.getHeaderVisibility();
                    }
            }
            if ((dirtyFlags & 0x1044L) != 0) {
                    if (viewModel != null) {
                        viewModelContainerAlpha = viewModel.getContainerAlpha();
                    }
            }
            // Mask 0x1005 lets a peek height change reread the ObservableInt on its own.
            // updateRegistration also runs when the observable is null, which drops any observable
            // from a previous model.
            if ((dirtyFlags & 0x1005L) != 0) {
                androidx.databinding.ObservableInt viewModelPeekHeight = null;
                    if (viewModel != null) {
                        viewModelPeekHeight = viewModel.getPeekHeight();
                    }
                updateRegistration(0, viewModelPeekHeight);
                    if (viewModelPeekHeight != null) {
                        peekHeight = viewModelPeekHeight.get();
                    }
            }
            if ((dirtyFlags & 0x1024L) != 0) {
                    if (viewModel != null) {
                        viewModelContainerElevation = viewModel.getContainerElevation();
                    }
            }
            // Mask 0x1006 works the same way for the overlay alpha in slot 1.
            if ((dirtyFlags & 0x1006L) != 0) {
                androidx.databinding.ObservableFloat viewModelOverlayAlpha = null;
                    if (viewModel != null) {
                        viewModelOverlayAlpha = viewModel.getOverlayAlpha();
                    }
                updateRegistration(1, viewModelOverlayAlpha);
                    if (viewModelOverlayAlpha != null) {
                        overlayAlpha = viewModelOverlayAlpha.get();
                    }
            }
            if ((dirtyFlags & 0x1204L) != 0) {
                    if (viewModel != null) {
                        viewModelFooterVisibility = viewModel.getFooterVisibility();
                    }
            }
        }
        // The top inset is applied twice: as the top margin of frameOne and as the height of the
        // sheet background.
        if ((dirtyFlags & 0x100cL) != 0) {
            com.dv.apps.purpleplayer.utils.ArtworkBindingAdapter.setTopMargin(this.frameOne, viewModelTopInset);
            com.dv.apps.purpleplayer.utils.ArtworkBindingAdapter.setLayoutHeight(this.sheetBackground, viewModelTopInset);
        }
        // Example: a peek height change sets only 0x1. 0x1 & 0x1005 is nonzero and no other write
        // mask contains 0x1, so only these three calls run, all with the same value.
        if ((dirtyFlags & 0x1005L) != 0) {
            com.dv.apps.purpleplayer.utils.ArtworkBindingAdapter.setBottomMargin(this.frameOne, peekHeight);
            com.dv.apps.purpleplayer.utils.ArtworkBindingAdapter.setBottomMargin(this.sheetContainer, peekHeight);
            com.dv.apps.purpleplayer.utils.ArtworkBindingAdapter.setPeekHeight(this.frameThree, peekHeight);
        }
        if ((dirtyFlags & 0x1014L) != 0) {
            this.frameOne.setVisibility(viewModelHeaderVisibility);
            this.sheetBackground.setVisibility(viewModelHeaderVisibility);
        }
        if ((dirtyFlags & 0x1024L) != 0) {
            com.dv.apps.purpleplayer.utils.ArtworkBindingAdapter.setElevation(this.sheetContainer, viewModelContainerElevation);
        }
        if ((dirtyFlags & 0x1044L) != 0) {
            // The guard exists because View.setAlpha is only available from API level 11.
            if(getBuildSdkInt() >= 11) {
                this.sheetContainer.setAlpha(viewModelContainerAlpha);
            }
        }
        if ((dirtyFlags & 0x1104L) != 0) {
            com.dv.apps.purpleplayer.utils.ArtworkBindingAdapter.setLayoutHeight(this.sheetBackdrop, viewModelBottomInset);
            com.dv.apps.purpleplayer.utils.ArtworkBindingAdapter.setLayoutHeight(this.frameFour, viewModelBottomInset);
        }
        // The overlay frame's alpha, visibility and click listener each have their own bit, so an
        // alpha change on its own reaches only this setAlpha call.
        if ((dirtyFlags & 0x1006L) != 0) {
            if(getBuildSdkInt() >= 11) {
                this.frameTwo.setAlpha(overlayAlpha);
            }
        }
        if ((dirtyFlags & 0x1404L) != 0) {
            this.frameTwo.setVisibility(viewModelOverlayVisibility);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            this.frameTwo.setOnClickListener(viewModelOverlayClickListener);
        }
        // frameThree receives both the peek height above and this sheet callback.
        if ((dirtyFlags & 0x1084L) != 0) {
            com.dv.apps.purpleplayer.utils.ArtworkBindingAdapter.setBottomSheetCallback(this.frameThree, viewModelBottomSheetCallback);
        }
        // Footer visibility goes to frameFour, whose height follows the bottom inset set above.
        if ((dirtyFlags & 0x1204L) != 0) {
            this.frameFour.setVisibility(viewModelFooterVisibility);
        }
    }
}
