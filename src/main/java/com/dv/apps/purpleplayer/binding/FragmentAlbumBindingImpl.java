/*
 * Keeps the album screen's views in step with an observable AlbumContentsViewModel, pushing its
 * color, artwork, adapter and item decorations into the toolbar, image and list. setViewModel and
 * onFieldChange only OR bits into mDirtyFlags and ask for a rebind. executeBindings later takes
 * and clears those bits and touches only the views whose mask matches. Bit 0x1 marks a new or
 * wholly changed model and 0x20 a full rebind, and both appear in every mask.
 */
package com.dv.apps.purpleplayer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dv.apps.purpleplayer.ui.library.album.contents.AlbumContentsViewModel;
import com.dv.apps.purpleplayer.utils.ArtworkBindingAdapter;
import com.dv.apps.purpleplayer.view.binding.ImageBindingAdapter;
import com.dv.apps.purpleplayer.view.binding.RecyclerDecorations;
import com.dv.apps.purpleplayerelite.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class FragmentAlbumBindingImpl extends FragmentAlbumBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the toolbar is found by id, into slot 4; slots 0 to 3 come from tagged views, and
        // no layouts are included.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final RecyclerView mboundView3;
    /**
     * Starts with every bit set, so the binding reads as pending until the constructor narrows it
     * to the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root tree once and fills a five-slot array, which the private
        // constructor then casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (CollapsingToolbarLayout) bindings[1]
            , (Toolbar) bindings[4]
            );
        // Clears the lookup tags once the views are captured; note that slot 2 is the ImageView
        // kept in mboundView1 and slot 3 the RecyclerView in mboundView3.
        this.collapsingToolbar.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView3 = (RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks a full rebind, so the first executeBindings pushes every value even when no model
        // is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        if (26 == variableId) {
            setViewModel((AlbumContentsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AlbumContentsViewModel ViewModel) {
        // Observes the model in slot 0, replacing any earlier one, so its property changes reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((AlbumContentsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each changed property id to one dirty bit: 62 to 0x2, 37 to 0x4, 13 to 0x8 and 64 to
     * 0x10. Id 0 reuses 0x1 and refreshes everything. Returning true makes the base class schedule
     * a rebind; any other id returns false and marks nothing.
     */
    private boolean onViewModelChange(AlbumContentsViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 62: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 37: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 13: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 64: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are taken and zeroed under the lock, a change marked while the
            // views update goes into a fresh set and is handled on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AlbumContentsViewModel viewModel = mViewModel;
        RecyclerView.Adapter ViewModelAdapter = null;
        int viewModelColor = 0;
        com.bumptech.glide.RequestBuilder<android.graphics.Bitmap> viewModelArtwork = null;
        RecyclerView.ItemDecoration[] viewModelItemDecorations = null;

        // The model is read only for dirty groups. With a null model the values keep their
        // defaults (0 or null), and those defaults are still pushed.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x23L) != 0) {
                if(viewModel != null) {
                    viewModelColor = viewModel.getColor();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if(viewModel != null) {
                    ViewModelAdapter = viewModel.getAdapter();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if(viewModel != null) {
                    viewModelArtwork = viewModel.getArtwork();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if(viewModel != null) {
                    viewModelItemDecorations = viewModel.getItemDecorations();
                }
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {
             ArtworkBindingAdapter.bindColor(this.collapsingToolbar, viewModelColor);
             ArtworkBindingAdapter.bindColor(this.mboundView1, viewModelColor);
        }
        // Example: property 37 sets 0x4. Since 0x4 & 0x25 is nonzero the artwork reloads, while
        // 0x4 & 0x23 and 0x4 & 0x29 are zero, so color and adapter are left alone.
        if ((dirtyFlags & 0x25L) != 0) {
             ImageBindingAdapter.loadImage(this.mboundView1, viewModelArtwork);
        }
        if ((dirtyFlags & 0x29L) != 0) {
             this.mboundView3.setAdapter(ViewModelAdapter);
        }
        if ((dirtyFlags & 0x31L) != 0) {
             RecyclerDecorations.setDecorations(this.mboundView3, viewModelItemDecorations);
        }
    }
}
