/*
 * Binds the auto playlist edit screen, whose whole tree is one RecyclerView, to an
 * AutoPlaylistEditViewModel in both directions. Model changes come in through setViewModel and
 * onFieldChange as dirty bits, and executeBindings passes the adapter, decorations and position to
 * the list through RecyclerDecorations. Position changes made on the list flow back through
 * positionChangedListener into the model's setPosition.
 */
package com.dv.apps.purpleplayer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dv.apps.purpleplayer.ui.library.playlist.contents.edit.AutoPlaylistEditViewModel;
import com.dv.apps.purpleplayer.view.binding.RecyclerDecorations;

/**
 * Dirty bits: 0x1 is a new view model, 0x2 the adapter, 0x4 decorations, 0x8 position, and 0x10 a
 * full rebind. Position is two-way, because the list reports changes back through
 * positionChangedListener.
 */
public class FragmentAutoPlaylistEditBindingImpl extends FragmentAutoPlaylistEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no ids and no includes, mapBindings fills only the root slot.
        sViewsWithIds = null;
    }
    @NonNull
    private final RecyclerView mboundView0;
    // Writes the position shown by the list back into the view model
    private InverseBindingListener positionChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads mViewModel at the moment the list reports a change, so the listener follows
            // whichever model is bound then; with none bound the position is dropped.
            int viewModelPosition = RecyclerDecorations.getPosition(mboundView0);
            AutoPlaylistEditViewModel viewModel = mViewModel;

            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setPosition(viewModelPosition);
            }
        }
    };
    /**
     * Starts with every bit set until the constructor narrows it to the full-rebind bit 0x10.
     */
    private long mDirtyFlags = -1L;

    public FragmentAutoPlaylistEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentAutoPlaylistEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (RecyclerView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The full rebind this schedules is also what attaches positionChangedListener to the
        // list.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (26 == variableId) {
            setViewModel((AutoPlaylistEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AutoPlaylistEditViewModel ViewModel) {
        // Observes the model in slot 0, replacing any earlier one, so its property changes reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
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
                return onViewModelChange((AutoPlaylistEditViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Property 13 maps to the adapter bit, 64 to decorations and 39 to position. Id 0 reuses the
     * new-model bit, so every group refreshes. Returning true schedules a rebind, and unknown ids
     * return false.
     */
    private boolean onViewModelChange(AutoPlaylistEditViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 13: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 64: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 39: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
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
            // Snapshot and clear happen under the lock, so a change marked during this pass waits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AutoPlaylistEditViewModel viewModel = mViewModel;
        RecyclerView.Adapter ViewModelAdapter = null;
        int ViewModelPosition = 0;
        RecyclerView.ItemDecoration[] drawableItemDecorations = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x13L) != 0) {
                if(viewModel != null) {
                    ViewModelAdapter = viewModel.getAdapter();
                }
            }
            // With a null model the position falls back to 0 and is still pushed to the list.
            if ((dirtyFlags & 0x19L) != 0) {
                if(viewModel != null) {
                    ViewModelPosition = viewModel.getPosition();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if(viewModel != null) {
                    drawableItemDecorations = viewModel.getItemDecorations();
                }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
             this.mboundView0.setAdapter(ViewModelAdapter);
        }
        if ((dirtyFlags & 0x15L) != 0) {
             RecyclerDecorations.setDecorations(this.mboundView0, drawableItemDecorations);
        }
        // Position is applied after the adapter and decorations within the same pass.
        if ((dirtyFlags & 0x19L) != 0) {
             RecyclerDecorations.setPosition(this.mboundView0, ViewModelPosition);
        }
        // Attached only on a full rebind (construction or invalidateAll), not when the model
        // changes; a model swap keeps the same listener.
        if ((dirtyFlags & 0x10L) != 0) {
             RecyclerDecorations.setPositionChangedListener(this.mboundView0, (androidx.databinding.InverseBindingListener)positionChangedListener);
        }
    }
}
