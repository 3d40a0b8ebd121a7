/*
 * Binds a GenreContentsViewModel to a layout whose root is a single RecyclerView, setting its
 * adapter and item decorations. setViewModel stores the model in the inherited viewModel field and
 * observes it; adapter or decorations changes each set a dirty bit, and executeBindings reapplies
 * only the matching part.
 */
package com.dv.apps.purpleplayer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class GenreContentsBindingImpl extends FragmentGenreBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id mappings: the bindings array, of size 1 below, holds only the root.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 model replaced, 0x2 adapter, 0x4 decorations, 0x8 full invalidate; the
     * constructor's invalidateAll replaces this start value.
     */
    private long mDirtyFlags = -1;
    
    @NonNull
    private final RecyclerView mboundView0;

    public GenreContentsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private GenreContentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (RecyclerView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks, so a full invalidate reapplies adapter and decorations.
                mDirtyFlags = 0x8L;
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
        // 26: viewModel variable id
        if (26 == variableId) {
            setViewModel((com.dv.apps.purpleplayer.ui.library.genre.contents.GenreContentsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dv.apps.purpleplayer.ui.library.genre.contents.GenreContentsViewModel ViewModel) {
        // Observed as local field 0, matching the single field count passed to the base
        // constructor.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in both masks, so a new model, or null, reapplies both; null gives a null
            // adapter and null decorations.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dv.apps.purpleplayer.ui.library.genre.contents.GenreContentsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Example: a decorations change, id 64, sets 0x4; only mask 0xd holds it, so setDecorations
     * runs and the adapter is left alone. Id 0 sets the same bit as a new model.
     */
    private boolean onChangeViewModel(com.dv.apps.purpleplayer.ui.library.genre.contents.GenreContentsViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // adapter
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // decorations
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            // Read and cleared under the lock so bits set meanwhile wait for the next pass.
            mDirtyFlags = 0;
        }
        com.dv.apps.purpleplayer.ui.library.genre.contents.GenreContentsViewModel viewModel = this.viewModel;
        androidx.recyclerview.widget.RecyclerView.Adapter adapterViewModel = null;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration[] decorationsViewModel = null;

        // 0xb = 0x8 | 0x2 | 0x1: full invalidate, adapter change or new model; 0xd swaps 0x2 for
        // the decorations bit 0x4.
        if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.adapter
                    adapterViewModel = viewModel.getAdapter();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.decorations
                    decorationsViewModel = viewModel.getDecorations();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.mboundView0.setAdapter(adapterViewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The whole array goes to RecyclerDecorations.setDecorations, and it is null when no
            // model is bound.
            com.dv.apps.purpleplayer.view.binding.RecyclerDecorations.setDecorations(this.mboundView0, decorationsViewModel);
        }
    }
}
