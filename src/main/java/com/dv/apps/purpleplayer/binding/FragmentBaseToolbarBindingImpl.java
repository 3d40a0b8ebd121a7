/*
 * Holds the base toolbar layout: a LinearLayout root with an AppBarLayout that includes the
 * toolbar layout, and a content container. No values of its own are bound. Rebind, pending checks,
 * lifecycle owner and binding passes are forwarded to the included ToolbarBinding, so the two stay
 * in step.
 */
package com.dv.apps.purpleplayer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dv.apps.purpleplayerelite.R;
import com.google.android.material.appbar.AppBarLayout;

public class FragmentBaseToolbarBindingImpl extends FragmentBaseToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: view 1 (the AppBarLayout) holds an include tagged "toolbar", whose binding
        // from R.layout.toolbar fills slot 2, and the view with id fragment_contents fills slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {com.dv.apps.purpleplayerelite.R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_contents, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final AppBarLayout mboundView1;
    private long mDirtyFlags = -1L;

    public FragmentBaseToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentBaseToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes the container and slot 2 the included toolbar binding; slots 0 and 1 are
        // the root and app bar.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[3]
            , (com.dv.apps.purpleplayer.binding.ToolbarBinding) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding too, so one call refreshes the whole tree.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the included toolbar has bits set.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing; the class has no variable fields.
        boolean variableSet = true;
                return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any LiveData it observes follows this
        // screen's lifecycle.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarChange((com.dv.apps.purpleplayer.binding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onToolbarChange(com.dv.apps.purpleplayer.binding.ToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Clears this binding's flags, then runs the included toolbar's pending bindings in the
        // same pass.
        executeBindingsOn(toolbarBinding);
    }
}
