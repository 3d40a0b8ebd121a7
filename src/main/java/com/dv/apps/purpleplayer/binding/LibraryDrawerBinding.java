/*
 * Binds the drawer layout, which has no bound variables. The constructor maps the inflated tree
 * into three slots, passes them to the base holder and marks the binding dirty. There are no
 * observed fields or variables, so a rebind only clears the single dirty bit, and
 * hasPendingBindings turns false after the first executeBindings.
 */
package com.dv.apps.purpleplayer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dv.apps.purpleplayerelite.R;
import com.google.android.material.navigation.NavigationView;

public class LibraryDrawerBinding extends LibraryDrawerBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root itself, so only the content frame and the navigation view need id
        // lookups, at slots 1 and 2.
        sViewsWithIds.put(R.id.library_content_container, 1);
        sViewsWithIds.put(R.id.library_drawer_navigation_view, 2);
    }
    /**
     * Starts with every bit set, so the binding reads as pending until invalidateAll narrows the
     * flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public LibraryDrawerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LibraryDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed field slots, and the DrawerLayout comes from slot 0, the root.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (DrawerLayout) bindings[0]
                , (NavigationView) bindings[2]
        );
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Nothing is stored, and every id is reported as set.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
