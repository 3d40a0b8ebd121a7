/*
 * Keeps the four player frames, an overlay and a divider inside a NestedCoordinatorLayout in step
 * with a PlayerViewModel through the AndroidX data binding cycle. Changes to the view model, or to
 * its three observables (frame-four fraction, inset, frame-two alpha), arrive in onFieldChange,
 * which only sets bits in mDirtyFlags. requestRebind then schedules executeBindings. That method
 * snapshots and clears the bits, calls just the getters whose mask matches, and pushes the values
 * into the views through ArtworkBindingAdapter and plain View setters. Every mask includes 0x8
 * (view model replaced) and 0x4000 (full rebind), so either one refreshes every view.
 */
package com.dv.apps.purpleplayer.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.dv.apps.purpleplayer.ui.PlayerViewModel;
import com.dv.apps.purpleplayer.utils.ArtworkBindingAdapter;
import com.dv.apps.purpleplayer.view.NestedCoordinatorLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

// Binds a PlayerViewModel to the coordinator layout that holds the four player frames.
public class BottomSheetBinding extends PlayerFramesBinding {

    /**
     * Both tables are null: the layout has no included layouts and no view that is found by id
     * alone, so mapBindings locates all seven views through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final NestedCoordinatorLayout coordinator;
    @NonNull
    private final View overlay;
    @NonNull
    private final View divider;

    // One bit per bound property; 0x4000 requests a full rebind.
    private long mDirtyFlags = -1L;

    public BottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns an array of seven slots, one per
        // bound view; slot 0 holds the coordinator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable fields, matching cases 0 to 3 in onFieldChange.
        // The four FrameLayouts come from slots 2, 6, 4 and 5 for frames one to four, so slot
        // numbers do not follow frame numbers.
        super(bindingComponent, root, 4
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[5]
            );
        frameOne.setTag(null);
        this.coordinator = (NestedCoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.overlay = (View) bindings[1];
        this.overlay.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        frameTwo.setTag(null);
        frameThree.setTag(null);
        frameFour.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the initial -1 with the full-rebind bit and schedules the first
        // executeBindings, so every view gets a value even before setViewModel is called; with no
        // view model those are the zero defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough: every mask tested in executeBindings
                // contains 0x4000, so this one bit refreshes all views.
                mDirtyFlags = 0x4000L;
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
            // Only variable id 26 is handled; any other id leaves the binding untouched and
            // returns false, so the caller can tell the variable was not consumed.
            if (26 == variableId) {
                setViewModel((PlayerViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PlayerViewModel ViewModel) {
        // Registering the new view model as local field 0x3 moves the property listener off the
        // previous one, so its later changes reach onFieldChange case 3; passing null just
        // unregisters.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every mask, so a new view model, or null, re-reads all getters on the
            // next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only records what changed; the views are updated later in executeBindings. A true return
        // makes the library request a rebind, and false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onFrameFourFractionChanged((ObservableFloat) object, fieldId);
            case 1 :
                return onInsetChanged((ObservableInt) object, fieldId);
            case 2 :
                return onFrameTwoAlphaChanged((ObservableFloat) object, fieldId);
            case 3 :
                return onViewModelChanged((PlayerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onFrameFourFractionChanged(ObservableFloat object, int fieldId) {
        // fieldId 0 is the library's all-properties id, which ObservableFloat uses when its value
        // is set, so any value change marks bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onInsetChanged(ObservableInt object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onFrameTwoAlphaChanged(ObservableFloat object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChanged(PlayerViewModel object, int fieldId) {
        // Maps each notified property id to the bit of the views that use it; fieldId 0 sets 0x8,
        // which reaches every mask. Example: fieldId 43 sets 0x40, and in executeBindings only
        // mask 0x4048 matches, so only getDividerFraction is called and only the divider's
        // fraction is reapplied. Ids not listed return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 33) {
            // Ids 33, 31 and 51 reuse the bits of the inset, frame-four fraction and frame-two
            // alpha observables. A change under one of these ids re-fetches that observable and
            // re-registers local field 1, 0 or 2 on whatever instance the view model now returns.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayerViewModel viewModel = this.viewModel;
        // These defaults are what the views receive when viewModel is null: zero alpha, inset and
        // fractions, visibility 0 (View.VISIBLE), false, and a null listener, callback and
        // background.
        float viewModelFrameTwoAlpha = 0f;
        int viewModelInset = 0;
        float viewModelDividerFraction = 0f;
        int viewModelFrameFourVisibility = 0;
        int viewModelFrameTwoVisibility = 0;
        boolean viewModelFrameFourFlag = false;
        float viewModelFrameFourFraction = 0f;
        BottomSheetBehavior.BottomSheetCallback viewModelBottomSheetCallback = null;
        View.OnClickListener viewModelFrameTwoClickListener = null;
        int viewModelFrameOneSize = 0;
        int viewModelFrameOneVisibility = 0;
        Drawable viewModelFrameThreeBackground = null;
        float viewModelDividerAlpha = 0f;

        // 0x7fff covers bits 0 through 14, every bit this class sets; the read phase is skipped
        // only when none is set.
        if ((dirtyFlags & 0x7fffL) != 0) {
                // Each mask is the property's own bit plus 0x8 and 0x4000; here 0x5008 is
                // frame-two visibility bit 0x1000 combined with those two.
                if ((dirtyFlags & 0x5008L) != 0 && viewModel != null) {
                    viewModelFrameTwoVisibility = viewModel.getFrameTwoVisibility();
                }
                if ((dirtyFlags & 0x4408L) != 0 && viewModel != null) {
                    viewModelFrameFourFlag = viewModel.getFrameFourFlag();
                }
                if ((dirtyFlags & 0x4009L) != 0) {
                    ObservableFloat frameFourFraction = null;
                    if (viewModel != null) {
                        frameFourFraction = viewModel.getFrameFourFraction();
                    }
                    // Redone on each matching pass so local field 0 follows whichever
                    // ObservableFloat the view model currently returns; null unregisters it and
                    // leaves the fraction at 0.
                    updateRegistration(0, frameFourFraction);
                    if (frameFourFraction != null) {
                        viewModelFrameFourFraction = frameFourFraction.get();
                    }
                }
                if ((dirtyFlags & 0x4208L) != 0 && viewModel != null) {
                    viewModelBottomSheetCallback = viewModel.getBottomSheetCallback();
                }
                if ((dirtyFlags & 0x6008L) != 0 && viewModel != null) {
                    viewModelFrameTwoClickListener = viewModel.getFrameTwoClickListener();
                }
                if ((dirtyFlags & 0x4018L) != 0 && viewModel != null) {
                    viewModelFrameOneSize = viewModel.getFrameOneSize();
                }
                if ((dirtyFlags & 0x4028L) != 0 && viewModel != null) {
                    viewModelFrameOneVisibility = viewModel.getFrameOneVisibility();
                }
                if ((dirtyFlags & 0x4108L) != 0 && viewModel != null) {
                    viewModelFrameThreeBackground = viewModel.getFrameThreeBackground();
                }
                if ((dirtyFlags & 0x4088L) != 0 && viewModel != null) {
                    viewModelDividerAlpha = viewModel.getDividerAlpha();
                }
                if ((dirtyFlags & 0x400aL) != 0) {
                    ObservableInt inset = null;
                    if (viewModel != null) {
                        inset = viewModel.getInset();
                    }
                    updateRegistration(1, inset);
                    if (inset != null) {
                        viewModelInset = inset.get();
                    }
                }
                if ((dirtyFlags & 0x4048L) != 0 && viewModel != null) {
                    viewModelDividerFraction = viewModel.getDividerFraction();
                }
                if ((dirtyFlags & 0x400cL) != 0) {
                    ObservableFloat frameTwoAlpha = null;
                    if (viewModel != null) {
                        frameTwoAlpha = viewModel.getFrameTwoAlpha();
                    }
                    updateRegistration(2, frameTwoAlpha);
                    if (frameTwoAlpha != null) {
                        viewModelFrameTwoAlpha = frameTwoAlpha.get();
                    }
                }
                if ((dirtyFlags & 0x4808L) != 0 && viewModel != null) {
                    viewModelFrameFourVisibility = viewModel.getFrameFourVisibility();
                }
        }
        // Each setter runs under the same mask that read its value, so views whose bits are clear
        // keep their state. Frame one and the overlay share size and visibility.
        if ((dirtyFlags & 0x4018L) != 0) {
            ArtworkBindingAdapter.setSize(this.frameOne, viewModelFrameOneSize);
            ArtworkBindingAdapter.setOverlaySize(this.overlay, viewModelFrameOneSize);
        }
        if ((dirtyFlags & 0x400aL) != 0) {
            // One inset value goes to frame one and the divider through setInset, and to frame
            // three through setFrameInset.
            ArtworkBindingAdapter.setInset(this.frameOne, viewModelInset);
            ArtworkBindingAdapter.setInset(this.divider, viewModelInset);
            ArtworkBindingAdapter.setFrameInset(this.frameThree, viewModelInset);
        }
        if ((dirtyFlags & 0x4028L) != 0) {
            this.frameOne.setVisibility(viewModelFrameOneVisibility);
            this.overlay.setVisibility(viewModelFrameOneVisibility);
        }
        if ((dirtyFlags & 0x4048L) != 0) {
            ArtworkBindingAdapter.setFraction(this.divider, viewModelDividerFraction);
        }
        // View.setAlpha exists only from API 11, so on older builds the alpha values are read but
        // not applied.
        if ((dirtyFlags & 0x4088L) != 0 && getBuildSdkInt() >= 11) {
            this.divider.setAlpha(viewModelDividerAlpha);
        }
        if ((dirtyFlags & 0x400cL) != 0 && getBuildSdkInt() >= 11) {
            this.frameTwo.setAlpha(viewModelFrameTwoAlpha);
        }
        if ((dirtyFlags & 0x5008L) != 0) {
            this.frameTwo.setVisibility(viewModelFrameTwoVisibility);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            this.frameTwo.setOnClickListener(viewModelFrameTwoClickListener);
        }
        if ((dirtyFlags & 0x4108L) != 0) {
            ViewBindingAdapter.setBackground(this.frameThree, viewModelFrameThreeBackground);
        }
        if ((dirtyFlags & 0x4208L) != 0) {
            ArtworkBindingAdapter.setBottomSheetCallback(this.frameThree, viewModelBottomSheetCallback);
        }
        if ((dirtyFlags & 0x4009L) != 0) {
            // Frame four's fraction updates on bit 0x1, which both the observable's own change and
            // view model fieldId 31 set.
            ArtworkBindingAdapter.setFraction(this.frameFour, viewModelFrameFourFraction);
        }
        if ((dirtyFlags & 0x4408L) != 0) {
            ArtworkBindingAdapter.setFlag(this.frameFour, viewModelFrameFourFlag);
        }
        if ((dirtyFlags & 0x4808L) != 0) {
            this.frameFour.setVisibility(viewModelFrameFourVisibility);
        }
    }
}
