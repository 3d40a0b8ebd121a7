/*
 * Binds a search view model to a single RecyclerView, supplying its adapter, layout manager and
 * item decorations. Each of the three values has its own dirty bit, set when its observed property
 * changes: property 13 sets bit 2, 63 sets bit 4 and 64 sets bit 8. Bit 1 marks a new view model
 * and bit 16 a full invalidation. executeBindings takes and clears the bits under the lock, so
 * only values whose bits are set are re-read and pushed to the list.
 */
package com.dv.apps.purpleplayer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dv.apps.purpleplayer.ui.search.SearchViewModel;
import com.dv.apps.purpleplayer.view.binding.RecyclerDecorations;

public class SearchFragmentBindingImpl extends SearchFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts fully set, so the binding reports pending work until the constructor's invalidateAll
     * narrows it to bit 16.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RecyclerView recycler;

    public SearchFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a single slot, which holds the recycler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.recycler = (RecyclerView) bindings[0];
        this.recycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 lies inside every refresh mask (19, 21 and 25), so the first pass sets the
            // adapter, layout manager and decorations together.
            this.mDirtyFlags = 16L;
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
            setViewModel((SearchViewModel) variable);
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchViewModel viewModel) {
        // Moves the observer registration at local field 0 to the new view model, so its property
        // changes arrive in onFieldChange.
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
        return onViewModelChange((SearchViewModel) object, fieldId);
    }

    private boolean onViewModelChange(SearchViewModel searchViewModel, int fieldId) {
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
        } else if (fieldId == 63) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 64) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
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
        SearchViewModel viewModel = this.mViewModel;
        // Each value stays null when its bit is clear, and it is applied only under the same mask,
        // so a null from a skipped branch is never pushed to the list.
        RecyclerView.Adapter adapter = null;
        RecyclerView.LayoutManager layout = null;
        RecyclerView.ItemDecoration[] decorations = null;
        // Each mask is 1|16 plus one property bit: 19 adds 2, 21 adds 4 and 25 adds 8. A change to
        // property 63 gives flags 4; 4 & 19 and 4 & 25 are zero while 4 & 21 is 4, so only the
        // layout manager is fetched and set.
        if ((31L & dirtyFlags) != 0) {
            if ((dirtyFlags & 19L) != 0) {
                if (viewModel != null) {
                    adapter = viewModel.getAdapter();
                } else {
                    adapter = null;
                }
            }
            if ((dirtyFlags & 21L) != 0) {
                if (viewModel != null) {
                    layout = viewModel.getLayoutManager();
                } else {
                    layout = null;
                }
            }
            if ((dirtyFlags & 25L) != 0) {
                if (viewModel != null) {
                    decorations = viewModel.getDecorations();
                } else {
                    decorations = null;
                }
            }
        }
        if ((19L & dirtyFlags) != 0) {
            this.recycler.setAdapter(adapter);
        }
        if ((dirtyFlags & 21L) != 0) {
            this.recycler.setLayoutManager(layout);
        }
        if ((dirtyFlags & 25L) != 0) {
            RecyclerDecorations.setDecorations(this.recycler, decorations);
        }
    }
}
