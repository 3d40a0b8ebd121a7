/*
 * Ties the control panel's root to the bindings of its three included layouts. mapBindings
 * inflates each include's binding into slots 1 to 3, the constructor registers them as contained
 * bindings, and invalidation and pending checks fan out to them. executeBindings clears its own
 * flag and then runs each child's pass, in the order details, scrubber, controls.
 */
package com.dv.apps.purpleplayer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dv.apps.purpleplayerelite.R;

/**
 * Binding for the now-playing control panel layout (view_now_playing_control_panel). It binds no
 * variables of its own; it holds the bindings of the three layouts it includes (the details, the
 * scrubber and the controls) and runs their passes with its own.
 */
public class ViewNowPlayingControlPanelBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    static {
        // Four slots: the root plus the three includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // All three includes sit directly under root slot 0. The three arrays line up by position:
        // the layout tag name, the binding slot and the layout resource.
        sIncludes.setIncludes(0,
            new String[] {"view_now_playing_details", "view_now_playing_scrubber", "view_now_playing_controls"},
            new int[] {1, 2, 3},
            new int[] {R.layout.view_now_playing_details, R.layout.view_now_playing_scrubber, R.layout.view_now_playing_controls});
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final NowPlayingInfoBinding details;
    @NonNull
    public final NowPlayingSeekBinding scrubber;
    @NonNull
    public final ViewNowPlayingControlsBinding controls;
    private long mDirtyFlags = -1L;

    public ViewNowPlayingControlPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, tagged layout/view_now_playing_control_panel_0, and the bindings of
        // its three included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewNowPlayingControlPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed objects.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.details = (NowPlayingInfoBinding) bindings[1];
        // setContainedBinding links the child to this binding, so that the child's rebind requests
        // go through this one.
        setContainedBinding(this.details);
        this.scrubber = (NowPlayingSeekBinding) bindings[2];
        setContainedBinding(this.scrubber);
        this.controls = (ViewNowPlayingControlsBinding) bindings[3];
        setContainedBinding(this.controls);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The children are invalidated after this flag is set and before the rebind request, so
        // the one pass that is requested finds all four dirty.
        details.invalidateAll();
        scrubber.invalidateAll();
        controls.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included bindings ask this one for their passes, so their changes count as its own.
        return details.hasPendingBindings() || scrubber.hasPendingBindings()
                || controls.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables; every id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The children report their changes through containment rather than through observed
        // fields, so nothing is observed here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs each child's pass from inside this one, in the same order as the layouts in
        // sIncludes.
        executeBindingsOn(details);
        executeBindingsOn(scrubber);
        executeBindingsOn(controls);
    }
}
