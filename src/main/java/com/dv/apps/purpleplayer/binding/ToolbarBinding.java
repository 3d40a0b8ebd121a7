/*
 * Wraps an included toolbar layout so that the including binding can hold it as a typed child.
 * mapBindings finds the root Toolbar by its layout tag, and the constructor stores it and marks
 * the binding dirty. With no variables and no expressions, the dirty flag only records that a pass
 * is owed, and executeBindings just clears it.
 */
package com.dv.apps.purpleplayer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the toolbar layout that other layouts include. It has no variables; the binding of
 * the including layout holds it and runs its passes.
 */
public class ToolbarBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the only bound view is the root, which is found by tag rather than by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final Toolbar mboundView0;
    /**
     * Holds -1 until invalidateAll narrows it to 0x1 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root Toolbar, tagged layout/toolbar_0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed objects.
        super(bindingComponent, root, 0);
        this.mboundView0 = (Toolbar) bindings[0];
        // The layout tag is cleared once mapBindings has found the view. setRootTag then stores
        // this binding on the root.
        this.mboundView0.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables; every id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change notification can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions to apply; the pass only clears the dirty flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
