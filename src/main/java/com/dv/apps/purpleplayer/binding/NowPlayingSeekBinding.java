/*
 * Changes come in through three observer slots. Slot 2 holds the model, and slots 0 and 1 hold the
 * elapsed and progress ObservableInt objects, which executeBindings registers again each time it
 * reads them. Every callback only ORs a bit into mDirtyFlags and returns true. executeBindings
 * then copies and clears the bits under the lock, calls only the getters whose mask overlaps, and
 * writes the matching views. Bits 0x4 (model swap) and 0x200 (full rebind) are part of every mask,
 * so either one refreshes everything.
 */
package com.dv.apps.purpleplayer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import com.dv.apps.purpleplayer.view.TimeView;

/**
 * Binds the seek bar and time views to NowPlayingDetailsViewModel. Two ObservableInt values
 * returned by the model are observed separately from the model itself.
 */
public class NowPlayingSeekBinding extends NowPlayingSeekBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Held only so its tag can be cleared; no binding writes this view.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    // dirty bits: 0x1 elapsed, 0x2 progress, 0x4 view model, 0x8 duration visibility, 0x10 duration,
    // 0x20 current time visibility, 0x40 current time alpha, 0x80 current time animation,
    // 0x100 seek enabled, 0x200 full rebind
    private long mDirtyFlags = -1L;

    public NowPlayingSeekBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots and no id map: slot 0 is the root layout, and slots 1 to 4 are the time views
        // and the seek bar, in the order unpacked below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NowPlayingSeekBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed field slots: 0 for elapsed, 1 for progress and 2 for the view model.
        super(bindingComponent, root, 3
                , (TimeView) bindings[2]
                , (SeekBar) bindings[4]
                , (TimeView) bindings[3]
                , (TimeView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeElapsed.setTag(null);
        this.seekBar.setTag(null);
        this.timeCurrent.setTag(null);
        this.timeTotal.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 lies in every mask of executeBindings, so all views are written on the next
            // pass.
            mDirtyFlags = 0x200L;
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
        // Only this id is accepted. Others return false and leave the binding untouched.
        if (26 == variableId) {
            setViewModel((com.dv.apps.purpleplayer.ui.nowplaying.NowPlayingDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dv.apps.purpleplayer.ui.nowplaying.NowPlayingDetailsViewModel ViewModel) {
        // Points slot 2 at the new model. Slots 0 and 1 keep the old ObservableInts until
        // executeBindings registers them again, and the 0x4 bit set below makes that happen
        // because 0x4 is part of both the 0x205 and 0x206 masks.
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
                return onElapsedChanged((ObservableInt) object, fieldId);
            case 1 :
                return onProgressChanged((ObservableInt) object, fieldId);
            case 2 :
                return onViewModelChanged((com.dv.apps.purpleplayer.ui.nowplaying.NowPlayingDetailsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onElapsedChanged(ObservableInt elapsed, int fieldId) {
        // Any field id other than 0 returns false and schedules no rebind; the same holds in
        // onProgressChanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onProgressChanged(ObservableInt progress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChanged(com.dv.apps.purpleplayer.ui.nowplaying.NowPlayingDetailsViewModel ViewModel, int fieldId) {
        // Each recognised field id sets one bit from the table above. Unknown ids return false, so
        // no rebind is requested for them.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dv.apps.purpleplayer.ui.nowplaying.NowPlayingDetailsViewModel viewModel = this.viewModel;
        int viewModelDurationVisibility = 0;
        boolean viewModelSeekEnabled = false;
        float viewModelCurrentTimeAlpha = 0f;
        int viewModelCurrentTimeVisibility = 0;
        int elapsed = 0;
        Animation viewModelCurrentTimeAnimation = null;
        int viewModelTimeColor = 0;
        SeekBar.OnSeekBarChangeListener viewModelSeekBarChangeListener = null;
        int progress = 0;
        int viewModelDuration = 0;

        if ((dirtyFlags & 0x3ffL) != 0) {
            if ((dirtyFlags & 0x224L) != 0) {
                    // With a null model every local keeps its default, so the visibilities become
                    // 0 (View.VISIBLE), the seek bar is disabled with a max of 0, and the listener
                    // and animation are set to null.
                    if (viewModel != null) {
                        viewModelCurrentTimeVisibility = viewModel.getCurrentTimeVisibility();
                    }
            }
            if ((dirtyFlags & 0x20cL) != 0) {
                    if (viewModel != null) {
                        viewModelDurationVisibility = viewModel.getDurationVisibility();
                    }
            }
            if ((dirtyFlags & 0x284L) != 0) {
                    if (viewModel != null) {
                        viewModelCurrentTimeAnimation = viewModel.getCurrentTimeAnimation();
                    }
            }
            // Time colour and the seek listener share mask 0x204, which has no property bit, so
            // they change only on a full rebind or a model swap.
            if ((dirtyFlags & 0x204L) != 0) {
                    if (viewModel != null) {
                        viewModelTimeColor = viewModel.getTimeColor();
                        viewModelSeekBarChangeListener = viewModel.getSeekBarChangeListener();
                    }
            }
            // Mask 0x205 includes the elapsed bit, so a new value inside the same ObservableInt is
            // reread without touching anything else on the model.
            if ((dirtyFlags & 0x205L) != 0) {
                ObservableInt viewModelElapsed = null;
                    if (viewModel != null) {
                        viewModelElapsed = viewModel.getElapsed();
                    }
                // Runs even when the getter or the model yields null, so an ObservableInt left
                // over from an earlier model stops being observed.
                updateRegistration(0, viewModelElapsed);
                    if (viewModelElapsed != null) {
                        elapsed = viewModelElapsed.get();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                    if (viewModel != null) {
                        viewModelSeekEnabled = viewModel.isSeekEnabled();
                    }
            }
            if ((dirtyFlags & 0x206L) != 0) {
                ObservableInt viewModelProgress = null;
                    if (viewModel != null) {
                        viewModelProgress = viewModel.getProgress();
                    }
                updateRegistration(1, viewModelProgress);
                    if (viewModelProgress != null) {
                        progress = viewModelProgress.get();
                    }
            }
            if ((dirtyFlags & 0x214L) != 0) {
                    if (viewModel != null) {
                        viewModelDuration = viewModel.getDuration();
                    }
            }
            if ((dirtyFlags & 0x244L) != 0) {
                    if (viewModel != null) {
                        viewModelCurrentTimeAlpha = viewModel.getCurrentTimeAlpha();
                    }
            }
        }
        if ((dirtyFlags & 0x20cL) != 0) {
            this.timeElapsed.setVisibility(viewModelDurationVisibility);
            this.timeTotal.setVisibility(viewModelDurationVisibility);
        }
        // Duration drives both the total time label and the seek bar maximum. This block runs
        // before the progress write below, so within one pass progress is clamped against the new
        // max rather than the old one.
        if ((dirtyFlags & 0x214L) != 0) {
            timeTotal.setTime(viewModelDuration);
            this.seekBar.setMax(viewModelDuration);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.seekBar.setEnabled(viewModelSeekEnabled);
        }
        if ((dirtyFlags & 0x206L) != 0) {
            // Example: a progress tick sets only 0x2. Of the write masks only 0x206 contains it,
            // so the seek bar position and the current time label are the only views touched.
            SeekBarBindingAdapter.setProgress(this.seekBar, progress);
            timeCurrent.setTime(progress);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            // The listener and the time colour are written together because they share one mask;
            // both target views in this layout.
            com.dv.apps.purpleplayer.ui.nowplaying.NowPlayingDetailsViewModel.setOnSeekBarChangeListener(this.seekBar, viewModelSeekBarChangeListener);
            com.dv.apps.purpleplayer.utils.ArtworkBindingAdapter.setTimeColor(this.timeCurrent, viewModelTimeColor);
        }
        if ((dirtyFlags & 0x224L) != 0) {
            this.timeCurrent.setVisibility(viewModelCurrentTimeVisibility);
        }
        if ((dirtyFlags & 0x244L) != 0) {
            com.dv.apps.purpleplayer.ui.nowplaying.NowPlayingDetailsViewModel.setTextAlpha(this.timeCurrent, viewModelCurrentTimeAlpha);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            com.dv.apps.purpleplayer.utils.ArtworkBindingAdapter.startAnimation(this.timeCurrent, viewModelCurrentTimeAnimation);
        }
        // Elapsed comes from its own ObservableInt, separate from the progress value that feeds
        // the current time label, so the two can differ.
        if ((dirtyFlags & 0x205L) != 0) {
            timeElapsed.setTime(elapsed);
        }
    }
}
