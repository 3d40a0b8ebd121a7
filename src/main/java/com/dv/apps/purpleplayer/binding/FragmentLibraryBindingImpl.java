/*
 * Keeps the library screen's views in step with a LibraryViewModel. setViewModel observes the
 * model as local field 0; each property change then reaches onChangeViewModel, which sets one bit
 * in mDirtyFlags and asks for a rebind. executeBindings later takes and clears the bits, reads
 * only the properties whose masks match, and pushes them into the FAB menu, pager and swipe
 * layout. The pager also writes back: pageChangeListener copies the page the user turns to into
 * the model.
 */
package com.dv.apps.purpleplayer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dv.apps.purpleplayer.view.FABMenu;

public class FragmentLibraryBindingImpl extends FragmentLibraryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an id but no expression, mapped to their slot in the bindings array, slots 4 to
     * 6; slot 0 is the root and slots 1 to 3 are the bound views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.dv.apps.purpleplayerelite.R.id.library_app_bar_layout, 4);
        sViewsWithIds.put(com.dv.apps.purpleplayerelite.R.id.toolbar, 5);
        sViewsWithIds.put(com.dv.apps.purpleplayerelite.R.id.library_tabs, 6);
    }

    /**
     * Bits: 0x1 model replaced, 0x2 refreshing, 0x4 colorSchemeColors, 0x8 page, 0x10 adapter,
     * 0x20 children, 0x40 shown, 0x80 full invalidate. The constructor's invalidateAll replaces
     * this start value.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentLibraryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the size of the bindings array, slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentLibraryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.dv.apps.purpleplayer.view.FABMenu) bindings[3]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.fabMenu.setTag(null);
        this.viewPager.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view and attaches the page
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x80 is in every mask in executeBindings, so this bit
                // alone forces every read and write.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including changes that came in after the last pass
            // cleared them.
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
            setViewModel((com.dv.apps.purpleplayer.ui.library.LibraryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dv.apps.purpleplayer.ui.library.LibraryViewModel ViewModel) {
        // Moves the observer to this model as local field 0, so its property changes reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in every mask but the listener's, so a new model, even null, refreshes every
            // view; with null each view gets the defaults declared at the top of executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Announces the variable change to observers of this binding itself.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dv.apps.purpleplayer.ui.library.LibraryViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Id 0 sets the same bit as a new model, so everything is re-read. Example: a refreshing
     * change, id 70, sets 0x2, which only mask 0x83 contains, so only the swipe layout is redone.
     * Ids not listed return false and change nothing.
     */
    private boolean onChangeViewModel(com.dv.apps.purpleplayer.ui.library.LibraryViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // refreshing
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // colorSchemeColors
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // page
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // adapter
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // children
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // shown
        else if (fieldId == 2) {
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
            // Taking and clearing the bits in one locked step keeps any change that lands during
            // this pass for the next one.
            mDirtyFlags = 0;
        }
        com.dv.apps.purpleplayer.ui.library.LibraryViewModel viewModel = mViewModel;
        int[] colorSchemeColorsViewModel = null;
        FragmentPagerAdapter pagerAdapterViewModel = null;
        boolean refreshingViewModel = false;
        FABMenu.Item[] childrenViewModel = null;
        // Defaults pushed when viewModel is null, such as page 0, refreshing false and a null
        // adapter.
        int page = 0;
        boolean shownViewModel = false;

        // 0xa1 = 0x80 | 0x20 | 0x1: full invalidate, children change or new model.
        if ((dirtyFlags & 0xa1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.children
                    childrenViewModel = viewModel.getChildren();
                }
        }
        if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.shown
                    shownViewModel = viewModel.isShown();
                }
        }
        if ((dirtyFlags & 0x85L) != 0) {
                if (viewModel != null) {
                    // read viewModel.colorSchemeColors
                    colorSchemeColorsViewModel = viewModel.getColorSchemeColors();
                }
        }
        if ((dirtyFlags & 0x91L) != 0) {
                if (viewModel != null) {
                    // read viewModel.adapter
                    pagerAdapterViewModel = viewModel.getAdapter();
                }
        }
        if ((dirtyFlags & 0x83L) != 0) {
                if (viewModel != null) {
                    // read viewModel.refreshing
                    refreshingViewModel = viewModel.isRefreshing();
                }
        }
        if ((dirtyFlags & 0x89L) != 0) {
                if (viewModel != null) {
                    // read viewModel.page
                    page = viewModel.getPage();
                }
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            this.fabMenu.setChildren(childrenViewModel);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.fabMenu.setShown(shownViewModel);
        }
        // The adapter goes first: a pager without one ignores the page it is turned to.
        if ((dirtyFlags & 0x91L) != 0) {
            this.viewPager.setAdapter(pagerAdapterViewModel);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            com.dv.apps.purpleplayer.view.adapters.ViewPagerBindingAdapter.setCurrentPage(this.viewPager, page);
        }
        // 0x80 is set only by invalidateAll, so the listener is attached on full invalidation, not
        // each time the model is replaced.
        if ((dirtyFlags & 0x80L) != 0) {
            com.dv.apps.purpleplayer.view.adapters.ViewPagerBindingAdapter.setOnPageChangeListener(this.viewPager, (androidx.viewpager.widget.ViewPager.OnPageChangeListener) (null), (androidx.databinding.InverseBindingListener) (pageChangeListener));
        }
        if ((dirtyFlags & 0x83L) != 0) {
            // Both follow refreshing: the layout is enabled only while refreshing is true.
            this.swipeRefreshLayout.setEnabled(refreshingViewModel);
            this.swipeRefreshLayout.setRefreshing(refreshingViewModel);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            this.swipeRefreshLayout.setColorSchemeColors(colorSchemeColorsViewModel);
        }
    }

    /**
     * Reads the pager's current page and hands it to setPage whenever the pager reports a change;
     * with no model bound the page is dropped.
     */
    private androidx.databinding.InverseBindingListener pageChangeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.page
            //         is viewModel.setPage((int) callbackArg_0)
            int callbackArg_0 = com.dv.apps.purpleplayer.view.adapters.ViewPagerBindingAdapter.getCurrentPage(viewPager);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            com.dv.apps.purpleplayer.ui.library.LibraryViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setPage(callbackArg_0);
            }
        }
    };
}
