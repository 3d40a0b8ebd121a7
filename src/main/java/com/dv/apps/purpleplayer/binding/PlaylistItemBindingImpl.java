/*
 * Binds one playlist row from a PlaylistViewModel: the title text, the icon's visibility, and
 * click listeners for the thumbnail and for the whole row. Setting the model, or receiving a
 * change notification from it, only marks bit 0x1 in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the bits. When 0x1 or the full-rebind bit 0x2 is set, it
 * re-reads every value and writes it into the views. Because one bit covers everything, any
 * property change rewrites all four views.
 */
package com.dv.apps.purpleplayer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dv.apps.purpleplayer.ui.library.playlist.PlaylistViewModel;
import com.dv.apps.purpleplayer.view.AnchoredImageView;

public class PlaylistItemBindingImpl extends PlaylistItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;
    // pending rebind flags, one bit per observed change
    private long mDirtyFlags = -1L;

    public PlaylistItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots by view index: 0 is the root layout, 1 the title, 2 the icon and 3 the
        // thumbnail. The constructor casts each slot to the view type it expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PlaylistItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (AnchoredImageView) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.icon.setTag(null);
        this.thumbnail.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full pass. When the constructor calls this, assigning it also
                // discards the -1 start value.
                mDirtyFlags = 0x2L;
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
        // Only variable id 26 maps to the view model; other ids return false.
        if (26 == variableId) {
            setViewModel((PlaylistViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PlaylistViewModel ViewModel) {
        // Slot 0 is pointed at the new model before the field changes, so notifications from the
        // old model stop marking this row dirty.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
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
                return onChangeViewModel((PlaylistViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PlaylistViewModel ViewModel, int fieldId) {
        // Field id 0 is treated as every property changing. Any other id returns false and
        // schedules nothing, because all the views hang on bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        com.dv.apps.purpleplayer.ui.library.playlist.PlaylistViewModel viewModel = this.viewModel;
        // These are the values used when the model is null. Visibility 0 is View.VISIBLE, so a row
        // with no model shows its icon, a blank title and no listeners.
        int viewModelIconVisibility = 0;
        java.lang.String viewModelTitle = null;
        android.view.View.OnClickListener viewModelThumbnailClickListener = null;
        android.view.View.OnClickListener viewModelClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelClickListener = viewModel.getClickListener();
                viewModelThumbnailClickListener = viewModel.getThumbnailClickListener();
                viewModelIconVisibility = viewModel.getIconVisibility();
                viewModelTitle = viewModel.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setOnClickListener(viewModelClickListener);
            this.icon.setVisibility(viewModelIconVisibility);
            this.thumbnail.setOnClickListener(viewModelThumbnailClickListener);
            TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
    }
}
