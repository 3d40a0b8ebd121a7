/*
 * Base type for a browse-screen binding: it holds three views fixed at construction and declares
 * setViewModel, which a subclass implements to store the BrowseViewModel and push its values into
 * those views.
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

import com.dv.apps.purpleplayer.ui.browse.BrowseViewModel;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Base binding for the browse fragment. It exposes the app bar, list and toolbar, and keeps the
 * bound BrowseViewModel in viewModel for the subclass.
 */
public abstract class FragmentBrowseBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;

    @Bindable
    protected BrowseViewModel viewModel;

    /**
     * Only stores the views; _localFieldCount goes on to ViewDataBinding as the number of
     * observable objects the subclass will watch.
     */
    protected FragmentBrowseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, RecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * Null is allowed, and viewModel is protected so only the subclass writes it.
     */
    public abstract void setViewModel(@Nullable BrowseViewModel viewModel);
}
