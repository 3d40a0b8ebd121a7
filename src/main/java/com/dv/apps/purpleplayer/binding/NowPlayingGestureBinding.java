/*
 * Binds a now-playing artwork view model to a relative layout holding an artwork image and a
 * gesture view, with no container or collapsing toolbar. The model's changes set bits in
 * mDirtyFlags through setViewModel and onFieldChange. executeBindings reads and clears those bits
 * and updates the artwork, tap indicator, gesture enabling and gesture listener for whichever bits
 * are set. Unlike the collapsing layout, it sets no background color on the gesture view.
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

public class NowPlayingGestureBinding extends NowPlayingBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The toolbar and sleep timer are found by resource id in slots 3 and 4; slots 0 to 2 hold
        // the root, the gesture view and the artwork.
        sViewsWithIds.put(R.id.now_playing_toolbar, 3);
        sViewsWithIds.put(R.id.now_playing_sleep_timer, 4);
    }
    // views
    @NonNull
    private final RelativeLayout relativeLayout;
    // Dirty flag, must be unique per LayoutBinding
    private long mDirtyFlags = -1;

    public NowPlayingGestureBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NowPlayingGestureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both the artwork container and the collapsing toolbar are absent here and are passed as
        // null.
        super(bindingComponent, root, 1
                , (FrameLayout) null
                , (FixedCollapsingToolbarLayout) null
                , (View) bindings[2]
                , (GestureView) bindings[1]
                , (TimeView) bindings[4]
                , (Toolbar) bindings[3]
        );
        this.relativeLayout = (RelativeLayout) bindings[0];
        this.relativeLayout.setTag(null);
        this.artwork.setTag(null);
        this.gestureView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Full-refresh bit 0x10; it replaces the initial -1, which would also read as pending.
            mDirtyFlags = 0x10L;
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
        // Ids other than 40 are rejected with false.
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
        // Registering under local field 0 before storing the model ties its property changes to
        // onFieldChange case 0.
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
     * Field 0 sets 0x1, field 56 sets 0x2, field 47 sets 0x4 and field 21 sets 0x8. Any other
     * field returns false, and no rebind follows.
     */
    private boolean handleViewModelChange(NowPlayingArtworkViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step keeps a change made during the
            // pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewVisibleGet = false;
        GestureView.GestureListener gestureListenerGet = null;
        Drawable tapIndicatorGet = null;
        Drawable scaledArtworkDrawableGet = null;
        com.dv.apps.purpleplayer.ui.nowplaying.NowPlayingArtworkViewModel viewModel = this.viewModel;

        // 0x1f is the union of all five bits, so the inner checks run only when something is
        // dirty.
        if ((dirtyFlags & 0x1fL) != 0) {



                // Each mask is the full-refresh and new-model bits (0x11) plus at most one field
                // bit: 0x15 adds field 47, 0x13 field 56 and 0x19 field 21. A field 21 change
                // (0x8) therefore rereads only the artwork.
                if (((dirtyFlags & 0x15L) != 0)) {

                        if (viewModel != null) {
                            viewVisibleGet = viewModel.isViewVisible();
                        }
                }
                // The listener uses 0x11 alone and follows no field.
                if (((dirtyFlags & 0x11L) != 0)) {

                        if (viewModel != null) {
                            gestureListenerGet = viewModel.getGestureListener();
                        }
                }
                if (((dirtyFlags & 0x13L) != 0)) {

                        if (viewModel != null) {
                            tapIndicatorGet = viewModel.getTapIndicator();
                        }
                }
                if (((dirtyFlags & 0x19L) != 0)) {

                        if (viewModel != null) {
                            scaledArtworkDrawableGet = viewModel.getScaledArtworkDrawable();
                        }
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The artwork is cast to ImageView here, and a null model leaves the image cleared.
            ImageViewBindingAdapter.setImageDrawable((ImageView) this.artwork, scaledArtworkDrawableGet);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.gestureView.setTapIndicator(tapIndicatorGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // With no model this passes false and disables gestures.
            this.gestureView.setGesturesEnabled(viewVisibleGet);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.gestureView.setGestureListener(gestureListenerGet);
        }
    }
}
