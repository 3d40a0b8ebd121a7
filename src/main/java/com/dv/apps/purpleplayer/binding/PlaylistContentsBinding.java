/*
 * Binds a playlist contents view model to a RecyclerView inside a CoordinatorLayout, giving the
 * list a DragSectionAdapter and an array of item decorations. setViewModel and observed property
 * changes set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under the same lock and re-reads only the values whose bits are set. Bit 1 marks a
 * new view model, bit 2 property 13, bit 4 property 64 and bit 8 a full invalidation.
 */
package com.dv.apps.purpleplayer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dv.apps.purpleplayer.ui.library.playlist.contents.PlaylistContentsViewModel;
import com.dv.apps.purpleplayer.view.binding.RecyclerDecorations;
import com.calletec.DragSectionAdapter;

public class PlaylistContentsBinding extends PlaylistFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final CoordinatorLayout coordinator;
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to the full-refresh
     * bit 8, and hasPendingBindings reports true while any bit remains.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RecyclerView recycler;

    public PlaylistContentsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array: slot 0 holds the coordinator and slot 1 the
        // recycler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PlaylistContentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because only the view model, registered at index 0, is
        // observed.
        super(bindingComponent, root, 1);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.recycler = (RecyclerView) bindings[1];
        this.recycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (26 != variableId) {
            variableSet = false;
        } else {
            setViewModel((PlaylistContentsViewModel) variable);
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PlaylistContentsViewModel viewModel) {
        // Moves the observer registration at local field 0 to the new view model, so its later
        // property changes arrive in onFieldChange with local id 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onViewModelChange((PlaylistContentsViewModel) object, fieldId);
    }

    /**
     * Maps a property change to its dirty bit: id 0 sets bit 1 (the same bit a new view model
     * sets), 13 sets bit 2 and 64 sets bit 4. Any other id returns false, leaving the flags
     * untouched.
     */
    private boolean onViewModelChange(PlaylistContentsViewModel playlistContentsViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 13) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 64) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PlaylistContentsViewModel viewModel = this.mViewModel;
        DragSectionAdapter adapter = null;
        RecyclerView.ItemDecoration[] decorations = null;
        // Masks 11 (1|2|8) and 13 (1|4|8) let each value refresh on a new view model or a full
        // invalidation, but otherwise only on its own property. A change to property 13 gives
        // flags 2; 2 & 11 is nonzero while 2 & 13 is zero, so only the drag section is re-read and
        // reapplied.
        if ((15L & dirtyFlags) != 0) {
            if ((dirtyFlags & 11L) != 0) {
                if (viewModel != null) {
                    adapter = viewModel.getDragSection();
                } else {
                    adapter = null;
                }
            }
            if ((dirtyFlags & 13L) != 0) {
                if (viewModel != null) {
                    decorations = viewModel.getDecorations();
                } else {
                    decorations = null;
                }
            }
        }
        if ((11L & dirtyFlags) != 0) {
            RecyclerDecorations.setDragSection(this.recycler, adapter);
        }
        if ((dirtyFlags & 13L) != 0) {
            RecyclerDecorations.setDecorations(this.recycler, decorations);
        }
    }
}
