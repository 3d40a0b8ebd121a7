/*
 * Keeps the mini player's views in step with a NowPlayingViewModel. setViewModel observes the
 * model as local field 0; each property change lands in onChangeViewModel, which sets one dirty
 * bit and schedules a rebind. executeBindings takes and clears the bits, reads only the properties
 * whose masks match, then writes them to the artwork, the two buttons, the progress bar and the
 * two text views.
 */
package com.dv.apps.purpleplayer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Dirty bits: 0x1 new or fully changed view model, 0x2 artworkBitmap, 0x4 artist, 0x8 title, 0x10
 * togglePlayIcon, 0x20 max, 0x40 progress, 0x80 full invalidate.
 */
public class FragmentMiniplayerBindingImpl extends FragmentMiniplayerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the artwork container needs an id mapping, to slot 7; slot 0 is the root and slots 1 to
     * 6 are the bound views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.dv.apps.purpleplayerelite.R.id.miniplayer_artwork_container, 7);
    }

    /**
     * The constructor's invalidateAll replaces this start value with 0x80.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMiniplayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the bindings array size, slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentMiniplayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.artwork.setTag(null);
        this.playButton.setTag(null);
        this.progressBar.setTag(null);
        this.nextButton.setTag(null);
        this.titleText.setTag(null);
        this.artistText.setTag(null);
        setRootTag(root);
        // Sets 0x80, which every mask in executeBindings contains, so the first pass fills every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26: viewModel variable id
        if (26 == variableId) {
            setViewModel((com.dv.apps.purpleplayer.ui.nowplaying.NowPlayingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dv.apps.purpleplayer.ui.nowplaying.NowPlayingViewModel ViewModel) {
        // Observes this model as local field 0 so its property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in every mask, so a new model, null included, re-reads every property; with
            // null the views get the defaults declared at the top of executeBindings, such as null
            // text and progress 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dv.apps.purpleplayer.ui.nowplaying.NowPlayingViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Id 0 sets the same bit as a new model, so everything is re-read. Example: a progress change,
     * id 67, sets 0x40; only mask 0xc1 holds it, so only setProgress runs. Ids not listed return
     * false.
     */
    private boolean onChangeViewModel(com.dv.apps.purpleplayer.ui.nowplaying.NowPlayingViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // artworkBitmap
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // artist
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // title
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // togglePlayIcon
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // max
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // progress
        else if (fieldId == 67) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps bits set during this pass for the next one.
            mDirtyFlags = 0;
        }
        com.dv.apps.purpleplayer.ui.nowplaying.NowPlayingViewModel viewModel = mViewModel;
        java.lang.String viewModelArtist = null;
        java.lang.String viewModelTitle = null;
        float artworkCornerRadius = 0f;
        int viewModelProgress = 0;
        android.graphics.Bitmap viewModelArtworkBitmap = null;
        android.view.View.OnClickListener viewModelGetNextClickListener = null;
        android.graphics.drawable.Drawable viewModelTogglePlayIcon = null;
        android.view.View.OnClickListener viewModelGetPlayClickListener = null;
        int viewModelMax = 0;

        if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.progress
                    viewModelProgress = viewModel.getProgress();
                }
        }
        // The click listeners have no bit of their own: 0x81 holds only the model and full
        // invalidate bits, so they are re-read only when the model is set or everything is
        // invalidated.
        if ((dirtyFlags & 0x81L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nextClickListener
                    viewModelGetNextClickListener = viewModel.getNextClickListener();
                    // read viewModel.playClickListener
                    viewModelGetPlayClickListener = viewModel.getPlayClickListener();
                }
        }
        if ((dirtyFlags & 0x83L) != 0) {
                if (viewModel != null) {
                    // read viewModel.artworkBitmap
                    viewModelArtworkBitmap = viewModel.getArtworkBitmap();
                }

                // The radius is a fixed resource but is looked up each time the artwork is
                // redrawn, and is read even when the model is null.
                artworkCornerRadius = this.artwork.getResources().getDimension(com.dv.apps.purpleplayerelite.R.dimen.miniplayer_artwork_corner_radius);
        }
        // 0x91 = 0x80 | 0x10 | 0x1: togglePlayIcon.
        if ((dirtyFlags & 0x91L) != 0) {
                if (viewModel != null) {
                    // read viewModel.togglePlayIcon
                    viewModelTogglePlayIcon = viewModel.getTogglePlayIcon();
                }
        }
        // Max is written before progress below; ProgressBar clamps progress to its max, so the new
        // maximum must be in place first.
        if ((dirtyFlags & 0xa1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.max
                    viewModelMax = viewModel.getMax();
                }
        }
        if ((dirtyFlags & 0x89L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x85L) != 0) {
                if (viewModel != null) {
                    // read viewModel.artist
                    viewModelArtist = viewModel.getArtist();
                }
        }
        if ((dirtyFlags & 0x83L) != 0) {
            // Bitmap and corner radius go together to ArtworkBindingAdapter.setArtwork, which
            // receives a null bitmap when no model is bound.
            com.dv.apps.purpleplayer.utils.ArtworkBindingAdapter.setArtwork(this.artwork, viewModelArtworkBitmap, artworkCornerRadius);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            this.playButton.setOnClickListener(viewModelGetPlayClickListener);
            this.nextButton.setOnClickListener(viewModelGetNextClickListener);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            // The play button's image comes from togglePlayIcon; its click action was set
            // separately above.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.playButton, viewModelTogglePlayIcon);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            this.progressBar.setMax(viewModelMax);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.progressBar.setProgress(viewModelProgress);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artistText, viewModelArtist);
        }
    }
}
