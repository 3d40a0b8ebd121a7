/*
 * Holds the single ImageView a layout exposes and passes the binding component, root and local
 * field count to ViewDataBinding; ShuffleAllBinding supplies its icon, which it finds by id.
 */
package com.dv.apps.purpleplayer.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SingleImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    protected SingleImageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }
}
