/*
 * Binds a browse header row to a BrowseHeaderViewModel: a title text view inside a clickable
 * container. A new view model, its notifications for field id 0 or 30, or invalidateAll set dirty
 * bits and request a rebind. executeBindings re-reads the title on any bit but attaches the click
 * listener only on a full rebind. Clicks on the container reach _internalCallbackOnClick, which
 * calls the view model's onClick.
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

import com.dv.apps.purpleplayer.generated.callback.ClickHandler;

public class BrowseHeaderBindingImpl extends BrowseHeaderBinding implements ClickHandler.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout container;
    /**
     * One listener, created in the constructor and reused on every bind. It is built with this
     * binding and source id 1, and this binding implements _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener callback;
    @NonNull
    private final TextView titleView;

    /**
     * Bit 0x1 is the view model, 0x2 is property id 30 and 0x4 is a full rebind. The initial -1 is
     * narrowed to 0x4 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public BrowseHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BrowseHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot (0) is used, for the view model.
        super(bindingComponent, root, 1);

        this.container = (LinearLayout)bindings[0];
        this.container.setTag(null);
        this.titleView = (TextView)bindings[1];
        this.titleView.setTag(null);

        setRootTag(root);
        // listeners
        this.callback = new com.dv.apps.purpleplayer.generated.callback.ClickHandler(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 is the only one that also reattaches the click listener in executeBindings.
            mDirtyFlags = 4;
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
            setViewModel((com.dv.apps.purpleplayer.ui.browse.BrowseHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dv.apps.purpleplayer.ui.browse.BrowseHeaderViewModel ViewModel) {
        // Moves the slot-0 listener to the new view model, or drops it on null.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.dv.apps.purpleplayer.ui.browse.BrowseHeaderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(com.dv.apps.purpleplayer.ui.browse.BrowseHeaderViewModel ViewModel, int fieldId) {
        // Field id 0 sets 0x1 and id 30 sets 0x2. Both fall inside the title mask 0x7, so either
        // one re-reads the title; any other id returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1;
                }
                return true;
            }
            case 30: {
                synchronized(this) {
                        mDirtyFlags |= 0x2;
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
        java.lang.String viewModelTitle = null;
        com.dv.apps.purpleplayer.ui.browse.BrowseHeaderViewModel viewModel = this.viewModel;

        // Example: a notification for id 30 gives 0x2, which passes 0x7, so the title is re-read
        // while the listener is left alone.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The callback never changes, so it is attached only on a full rebind.
            this.container.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null view model writes a null title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dv.apps.purpleplayer.ui.browse.BrowseHeaderViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Works on the local copy, so setViewModel(null) on another thread cannot clear the field
        // between the check and the call. sourceId is not read because this binding has one
        // callback.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // A click with no view model bound does nothing.
            viewModel.onClick();
        }
    }
}
