/*
 * Binds a recently-added view model to the screen's RecyclerView, setting its adapter and item
 * decorations. The app bar and toolbar are found by id and handed to the base class. setViewModel
 * and observed property changes set bits in mDirtyFlags and request a rebind; executeBindings
 * consumes the bits to decide what to re-read. Bit 1 marks a new view model, bit 2 property 13 and
 * bit 4 a full invalidation.
 */
package com.dv.apps.purpleplayer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dv.apps.purpleplayer.ui.library.recentlyadded.RecentlyAddedViewModel;
import com.dv.apps.purpleplayer.view.binding.RecyclerDecorations;
import com.dv.apps.purpleplayerelite.R;
import com.google.android.material.appbar.AppBarLayout;

public class RecentlyAddedBinding extends RecentlyAddedBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout container;
    private long mDirtyFlags = -1L;

    public RecentlyAddedBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 holds the container, 1 the recycler, and 2 and 3 the app bar and toolbar
        // placed through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RecentlyAddedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor wants the app bar, recycler and toolbar in that order, so slots 2,
        // 1 and 3 are passed out of index order.
        super(bindingComponent, root, 1, (AppBarLayout) bindings[2], (RecyclerView) bindings[1], (Toolbar) bindings[3]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.recycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        // Bit 4 lies inside both masks used in executeBindings (7 and 5), so the first pass sets
        // both the adapter and the decorations.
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
            setViewModel((RecentlyAddedViewModel) variable);
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RecentlyAddedViewModel viewModel) {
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
        return onViewModelChange((RecentlyAddedViewModel) object, fieldId);
    }

    /**
     * Id 0 shares bit 1 with a new view model, and property 13 sets bit 2. Any other id returns
     * false with the flags unchanged, so no rebind follows.
     */
    private boolean onViewModelChange(RecentlyAddedViewModel recentlyAddedViewModel, int fieldId) {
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
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RecentlyAddedViewModel viewModel = this.mViewModel;
        RecyclerView.Adapter adapter = null;
        RecyclerView.ItemDecoration[] decorations = null;
        // The adapter is re-read under the whole mask 7, so a change to property 13 (flags 2)
        // refreshes it. Decorations use mask 5 (1|4), and 2 & 5 is zero, so the same change leaves
        // them alone.
        if ((7L & dirtyFlags) != 0) {
            if (viewModel != null) {
                adapter = viewModel.getAdapter();
            } else {
                adapter = null;
            }
            if ((dirtyFlags & 5L) != 0) {
                if (viewModel != null) {
                    decorations = viewModel.getDecorations();
                } else {
                    decorations = null;
                }
            }
        }
        if ((7L & dirtyFlags) != 0) {
            // With a null view model the adapter stays null, which detaches whatever adapter the
            // list had.
            this.recycler.setAdapter(adapter);
        }
        if ((dirtyFlags & 5L) != 0) {
            RecyclerDecorations.setDecorations(this.recycler, decorations);
        }
    }

    static {
        // Puts the app bar at slot 2 and the toolbar at slot 3, the indices the constructor casts
        // them from.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.library_app_bar_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }
}
