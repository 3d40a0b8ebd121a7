/*
 * Binds a now-playing artwork view model to a relative layout whose one bound view is the artwork
 * image. The base class receives the container, sleep timer and toolbar, with no collapsing
 * toolbar or gesture view. setViewModel and the model's property changes set bits in mDirtyFlags,
 * and executeBindings reads and clears them and sets the scaled artwork drawable on the image.
 * Every dirty-flag change is made under the binding's lock.
 */
package com.dv.apps.purpleplayer.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.dv.apps.purpleplayer.ui.nowplaying.NowPlayingArtworkViewModel;
import com.dv.apps.purpleplayer.view.FixedCollapsingToolbarLayout;
import com.dv.apps.purpleplayer.view.GestureView;
import com.dv.apps.purpleplayer.view.TimeView;
import com.dv.apps.purpleplayerelite.R;

public class NowPlayingArtworkBinding extends NowPlayingBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 to 4 of the bindings array are found by resource id; slots 0 and 1 hold the root
        // and the artwork.
        sViewsWithIds.put(R.id.now_playing_toolbar, 2);
        sViewsWithIds.put(R.id.artwork_container, 3);
        sViewsWithIds.put(R.id.now_playing_sleep_timer, 4);
    }
    // views
    @NonNull
    private final RelativeLayout relativeLayout;
    // Dirty flag, must be unique per LayoutBinding
    private long mDirtyFlags = -1;

    public NowPlayingArtworkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NowPlayingArtworkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Null is passed for the collapsing toolbar and gesture view, so those base fields stay
        // null for this layout.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[3]
                , (FixedCollapsingToolbarLayout) null
                , (View) bindings[1]
                , (GestureView) null
                , (TimeView) bindings[4]
                , (Toolbar) bindings[2]
        );
        this.relativeLayout = (RelativeLayout) bindings[0];
        this.relativeLayout.setTag(null);
        this.artwork.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-refresh bit; it replaces the initial -1 when the constructor calls
            // this method.
            mDirtyFlags = 0x4L;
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
        // Only variable id 40 is accepted; any other id returns false.
        if (40 == variableId) {
            setViewModel((NowPlayingArtworkViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NowPlayingArtworkViewModel viewModel) {
        // Re-registers the observer on local field 0 for the new model before storing it.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return handleViewModelChange((NowPlayingArtworkViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets 0x1 like a new model, and field 21 sets 0x2. Other field ids return false
     * and cause no rebind.
     */
    private boolean handleViewModelChange(NowPlayingArtworkViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during the pass set bits for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable scaledArtworkDrawableGet = null;
        NowPlayingArtworkViewModel viewModel = this.viewModel;

        // Mask 0x7 covers every bit, so any change rereads the drawable. With no model it stays
        // null and the image is cleared.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    scaledArtworkDrawableGet = viewModel.getScaledArtworkDrawable();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ImageViewBindingAdapter.setImageDrawable((ImageView) this.artwork, scaledArtworkDrawableGet);
        }
    }
}
