/*
 * Exposes the controls layout's four buttons as typed fields, found by id when the binding is
 * made. Their listeners and state come from whoever owns the binding, not from a binding pass. The
 * dirty flag exists so that the pending check and the pass of a containing binding, such as the
 * control panel, see this binding's state.
 */
package com.dv.apps.purpleplayer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dv.apps.purpleplayerelite.R;

/**
 * Binding for the now-playing controls layout (view_now_playing_controls). It binds no variables;
 * it finds the shuffle, previous, next and repeat buttons by id, and their owner sets them up.
 */
public class ViewNowPlayingControlsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The ids map to slots 1 to 4, matching the casts in the constructor. Slot 0 stays the
        // tagged root.
        sViewsWithIds.put(R.id.now_playing_shuffle, 1);
        sViewsWithIds.put(R.id.now_playing_previous, 2);
        sViewsWithIds.put(R.id.now_playing_next, 3);
        sViewsWithIds.put(R.id.now_playing_repeat, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageButton shuffleButton;
    @NonNull
    public final ImageButton previousButton;
    @NonNull
    public final ImageButton nextButton;
    @NonNull
    public final ImageButton repeatButton;
    /**
     * Holds -1 until the constructor's invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1L;

    public ViewNowPlayingControlsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, tagged layout/view_now_playing_controls_0, and the four buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewNowPlayingControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed objects.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared once it is found. setRootTag below stores this binding
        // on the root.
        this.mboundView0.setTag(null);
        this.shuffleButton = (ImageButton) bindings[1];
        this.previousButton = (ImageButton) bindings[2];
        this.nextButton = (ImageButton) bindings[3];
        this.repeatButton = (ImageButton) bindings[4];
        setRootTag(root);
        // The first pass, run by a container or by executePendingBindings, only clears the flag
        // set here.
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
            // True from construction until the first pass, and again after each invalidateAll.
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
        // Nothing is observed, so no field change can mark this binding dirty.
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
