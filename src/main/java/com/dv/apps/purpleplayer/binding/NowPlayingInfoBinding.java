/*
 * Keeps one long of dirty bits under the instance lock. setViewModel and the observer callback in
 * onFieldChange only OR bits in and ask for a rebind. executeBindings takes a snapshot of the
 * bits, clears them, and then reads and writes only the views whose mask overlaps the snapshot.
 * The model is watched in observer slot 0, so its property changes arrive through
 * onViewModelChanged.
 */
package com.dv.apps.purpleplayer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds NowPlayingDetailsViewModel to the title, artist and album text and the play button. A
 * property change only sets a dirty bit, and executeBindings writes the views later.
 */
public class NowPlayingInfoBinding extends NowPlayingInfoBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // dirty bits: 0x1 view model, 0x2 album, 0x4 artist, 0x8 title, 0x10 full rebind
    private long mDirtyFlags = -1L;

    public NowPlayingInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots and no id map: the root layout is at slot 0 and the four children sit in the
        // order the super call unpacks them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NowPlayingInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (ImageButton) bindings[4]
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[0]
        );
        this.titleText.setTag(null);
        this.artistText.setTag(null);
        this.playButton.setTag(null);
        this.albumText.setTag(null);
        this.infoText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask tested in executeBindings, so a full invalidation
            // rewrites all four views.
            mDirtyFlags = 0x10L;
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
        // Only this id is accepted. Any other id returns false, so the caller knows it was not
        // applied.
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
        // Moves observer slot 0 from any previous model to this one, so changes on the old model
        // stop marking this binding dirty. A null model just drops the observer.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is part of every mask, so swapping the model rereads all four values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.dv.apps.purpleplayer.ui.nowplaying.NowPlayingDetailsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(com.dv.apps.purpleplayer.ui.nowplaying.NowPlayingDetailsViewModel ViewModel, int fieldId) {
        // Field id 0 sets the same bit as a model swap, and each other recognised id sets one
        // property bit. Any other id returns false, so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 68) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The copy and the reset happen together under the lock. A change that arrives while
            // views are being written sets fresh bits and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelArtist = null;
        com.dv.apps.purpleplayer.ui.nowplaying.NowPlayingDetailsViewModel viewModel = this.viewModel;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelAlbum = null;
        android.view.View.OnClickListener viewModelPlayClickListener = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                    // With a null model the locals keep their null defaults, and those nulls are
                    // still written below, which clears the text and the click listener.
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0x11L) != 0) {
                    // Mask 0x11 holds no property bit, so the button picks up a new listener only
                    // on a full rebind or a model swap.
                    if (viewModel != null) {
                        // read viewModel.getPlayClickListener()
                        viewModelPlayClickListener = viewModel.getPlayClickListener();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.album
                        viewModelAlbum = viewModel.getAlbum();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.artist
                        viewModelArtist = viewModel.getArtist();
                    }
            }
        }
        // Example: a change with field id 68 leaves dirtyFlags at 0x4. Only 0x15 overlaps it, so
        // just the artist is read above and written here.
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artistText, viewModelArtist);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.playButton.setOnClickListener(viewModelPlayClickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.albumText, viewModelAlbum);
        }
    }
}
