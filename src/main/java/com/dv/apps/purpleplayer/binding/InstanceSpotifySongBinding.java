/*
 * Gives code typed access to the two text views of a search result row without binding any values.
 * mapBindings finds the root by its tag and the texts by id, and the constructor stores them in
 * fields. The dirty flag only records whether a pass is owed, because executeBindings has nothing
 * to write.
 */
package com.dv.apps.purpleplayer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dv.apps.purpleplayerelite.R;

/**
 * Binding for a Spotify search result row. It binds no variables; it maps the song's name and
 * detail views by their ids.
 */
public class InstanceSpotifySongBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the two texts have ids but no expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spotify_song_name, 1);
        sViewsWithIds.put(R.id.spotify_song_detail, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView spotifySongName;
    @NonNull
    public final TextView spotifySongDetail;
    /**
     * Holds -1 until the constructor's invalidateAll sets the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public InstanceSpotifySongBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, then the two ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private InstanceSpotifySongBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed objects.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared once mapping is done. setRootTag below links the root
        // to this binding.
        this.mboundView0.setTag(null);
        this.spotifySongName = (TextView) bindings[1];
        this.spotifySongDetail = (TextView) bindings[2];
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
            // Only the flag set by invalidateAll can make a pass pending.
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
        // Nothing is observed, so no field change ever marks this binding dirty.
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
