/*
 * Declares the views of the recently-added screen (app bar, list and toolbar) as final fields,
 * plus a bindable RecentlyAddedViewModel slot. RecentlyAddedBinding assigns that slot in its
 * setViewModel and binds it to the list.
 */
package com.dv.apps.purpleplayer.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dv.apps.purpleplayer.ui.library.recentlyadded.RecentlyAddedViewModel;
import com.google.android.material.appbar.AppBarLayout;

public abstract class RecentlyAddedBaseBinding extends ViewDataBinding {

    @Bindable
    protected RecentlyAddedViewModel mViewModel;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The constructor takes the views in the order app bar, recycler, toolbar, and that order must
     * match what the subclass passes in.
     */
    protected RecentlyAddedBaseBinding(
            DataBindingComponent bindingComponent, View root, int localFieldCount, AppBarLayout appBar, RecyclerView recycler, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable RecentlyAddedViewModel recentlyAddedViewModel);

}
