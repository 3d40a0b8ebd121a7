/*
 * Binds a browse item row to a BrowseItemViewModel: an image and a title inside a clickable
 * container. The view model, its notifications for field ids 0, 12 and 1, and invalidateAll each
 * set their own bit. executeBindings uses separate masks so that the image and the title are
 * re-read and rewritten independently. Clicks on the container are forwarded to the view model's
 * onClick through _internalCallbackOnClick.
 */
package com.dv.apps.purpleplayer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dv.apps.purpleplayer.generated.callback.ClickHandler;

public class BrowseItemBindingImpl extends BrowseItemBinding implements ClickHandler.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout container;
    /**
     * Created once in the constructor with source id 1 and reused. It is attached to the container
     * only on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener callback;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final TextView titleView;

    /**
     * Bits: 0x1 view model, 0x2 property id 12, 0x4 property id 1, 0x8 full rebind. The initial -1
     * is narrowed to 0x8 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public BrowseItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views are collected: [0] container, [1] image, [2] title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BrowseItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot (0) is used, for the view model.
        super(bindingComponent, root, 1);

        this.container = (LinearLayout)bindings[0];
        this.container.setTag(null);
        this.imageView = (ImageView)bindings[1];
        this.imageView.setTag(null);
        this.titleView = (TextView)bindings[2];
        this.titleView.setTag(null);

        setRootTag(root);
        // listeners
        this.callback = new com.dv.apps.purpleplayer.generated.callback.ClickHandler(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is in both the image mask 0xb and the title mask 0xd, and it alone attaches the
            // click listener.
            mDirtyFlags = 8;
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
            setViewModel((com.dv.apps.purpleplayer.ui.browse.BrowseItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dv.apps.purpleplayer.ui.browse.BrowseItemViewModel ViewModel) {
        // Moves the slot-0 listener to the new view model, or drops it on null. Bit 0x1 then
        // refreshes both the image and the title.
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
                return onViewModelChanged((com.dv.apps.purpleplayer.ui.browse.BrowseItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(com.dv.apps.purpleplayer.ui.browse.BrowseItemViewModel ViewModel, int fieldId) {
        // Field id 0 sets 0x1, id 12 sets 0x2 and id 1 sets 0x4. Any other id returns false and
        // causes no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1;
                }
                return true;
            }
            case 12: {
                synchronized(this) {
                        mDirtyFlags |= 0x2;
                }
                return true;
            }
            case 1: {
                synchronized(this) {
                        mDirtyFlags |= 0x4;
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
        android.graphics.drawable.Drawable viewModelImage = null;
        java.lang.String viewModelTitle = null;
        com.dv.apps.purpleplayer.ui.browse.BrowseItemViewModel viewModel = this.viewModel;

        // 0xf covers all four bits. With a null view model the image and title stay null and are
        // written as null below.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // Mask 0xb is 0x8|0x2|0x1. Example: a notification for id 12 gives 0x2, so
                    // only getImage is called and only the image view is rewritten.
                    if ((dirtyFlags & 0xbL) != 0) {
                        // read viewModel.image
                        viewModelImage = viewModel.getImage();
                    }
                    // Mask 0xd is 0x8|0x4|0x1, so a notification for id 1 refreshes only the
                    // title.
                    if ((dirtyFlags & 0xdL) != 0) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The callback never changes, so it is attached only when the full-rebind bit is set.
            this.container.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, viewModelImage);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dv.apps.purpleplayer.ui.browse.BrowseItemViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Checks the local copy so that a concurrent setViewModel(null) cannot cause a null call.
        // sourceId is ignored because only one callback exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onClick();
        }
    }
}
