/*
 * Binds a browse screen's view model to a coordinator layout holding a bread crumb view and a
 * recycler view; the app bar, recycler and toolbar fields come from FragmentBrowseBinding.
 * setViewModel and the model's property changes set bits in mDirtyFlags. executeBindings reads and
 * clears those bits and pushes only the affected values into the views. Data also flows back: the
 * bread crumb listener copies the folder chosen in the view into the model. mDirtyFlags is shared
 * by these paths and read and written under the binding's lock.
 */
package com.dv.apps.purpleplayer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dv.apps.purpleplayer.ui.browse.BreadCrumbView;
import com.dv.apps.purpleplayer.ui.browse.BrowseViewModel;
import com.dv.apps.purpleplayer.view.binding.RecyclerDecorations;
import com.dv.apps.purpleplayerelite.R;
import com.google.android.material.appbar.AppBarLayout;

import java.io.File;
import java.util.List;

public class LibraryBrowseBinding extends FragmentBrowseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id, not by tag, land in slots 3 (app bar) and 4 (toolbar) of the
     * bindings array that the private constructor unpacks.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.library_app_bar_layout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    // views
    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    @NonNull
    private final BreadCrumbView breadCrumbView;
    // listeners
    private InverseBindingListener breadCrumbListener = new InverseBindingListener() {
        // Runs when the bread crumb view reports a change: it reads the view's current folder and
        // writes it into the view model. It does nothing while no model is set. The viewModel
        // field is read at call time, so a model set later is picked up.
        @Override
        public void onChange() {
            File value = BreadCrumbView.getCurrentFolder(breadCrumbView);
            BrowseViewModel vm = viewModel;
            if (vm != null) {
                vm.setCurrentFolder(value);
            }
        }
    };
    // Dirty flag, must be unique per LayoutBinding
    private long mDirtyFlags = -1;

    /**
     * mapBindings fills a 5-slot array: 0 is the root, 1 the bread crumb view, 2 the recycler
     * view, and 3 and 4 come from sViewsWithIds.
     */
    public LibraryBrowseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LibraryBrowseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[3]
                , (RecyclerView) bindings[2]
                , (Toolbar) bindings[4]
        );
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.breadCrumbView = (BreadCrumbView) bindings[1];
        this.breadCrumbView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 (all bits set) with only the full-refresh bit and schedules the
        // first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 means full refresh: it is part of every mask in executeBindings, and it
            // alone installs the bread crumb listener.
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
        if (26 == variableId) {
            setViewModel((BrowseViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BrowseViewModel viewModel) {
        // Moves observation to this model under local field 0, so its later property changes reach
        // onFieldChange case 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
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
            return handleViewModelChange((BrowseViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets 0x1, the same bit as a new model; field 15 sets 0x2 and field 54 sets 0x4.
     * Returning true requests a rebind, and any other field id is ignored.
     */
    private boolean handleViewModelChange(BrowseViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 54) {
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
            // Snapshot and clear under the lock, so a change arriving during this pass sets new
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BrowseViewModel viewModel = this.viewModel;
        List breadCrumbsGet = null;
        File currentFolderGet = null;
        RecyclerView.ItemDecoration[] decorationsGet = null;
        RecyclerView.Adapter adapterGet = null;

        if ((dirtyFlags & 0xfL) != 0) {



            // 0xb is 0x8|0x2|0x1: the bread crumbs are reread on a full refresh, a new model or
            // field 15. A field 54 change (0x4) skips them.
            if (((dirtyFlags & 0xbL) != 0)) {

                    if (viewModel != null) {
                        breadCrumbsGet = viewModel.getBreadCrumbs();
                    }
            }
            if (((dirtyFlags & 0x9L) != 0)) {

                    if (viewModel != null) {
                        adapterGet = viewModel.getAdapter();
                        decorationsGet = viewModel.getDecorations();
                    }
            }
            // 0xd is 0x8|0x4|0x1, so the current folder follows field 54 but not field 15.
            if (((dirtyFlags & 0xdL) != 0)) {

                    if (viewModel != null) {
                        currentFolderGet = viewModel.getCurrentFolder();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.breadCrumbView.setBreadCrumbs(breadCrumbsGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BreadCrumbView.setCurrentFolder(this.breadCrumbView, currentFolderGet);
        }
        // Attached only on a full refresh; the listener reads viewModel itself, so a model change
        // needs no reattaching.
        if ((dirtyFlags & 0x8L) != 0) {

            BreadCrumbView.setBreadCrumbListener(this.breadCrumbView, breadCrumbListener);
        }
        // Adapter and decorations use mask 0x9 and follow no single field, so they change only
        // with the model itself or a full refresh. With no model both are set to null.
        if ((dirtyFlags & 0x9L) != 0) {

            this.recyclerView.setAdapter(adapterGet);
            RecyclerDecorations.setDecorations(this.recyclerView, decorationsGet);
        }
    }
}
