/*
 * Abstract binding for the library screen: it keeps six views found at construction, the bound
 * LibraryViewModel in mViewModel, and two inflate helpers that build the concrete binding for the
 * fragment_library layout. Callers inflate through these helpers and then call setViewModel; the
 * subclass stores the model and schedules a rebind.
 */
package com.dv.apps.purpleplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.dv.apps.purpleplayer.ui.library.LibraryViewModel;
import com.dv.apps.purpleplayer.view.FABMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentLibraryBinding extends ViewDataBinding {
    @NonNull
    public final FABMenu fabMenu;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;

    @Bindable
    protected LibraryViewModel mViewModel;

    protected FragmentLibraryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            FABMenu fabMenu, AppBarLayout appBarLayout, ViewPager viewPager,
            SwipeRefreshLayout swipeRefreshLayout, TabLayout tabLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fabMenu = fabMenu;
        this.appBarLayout = appBarLayout;
        this.viewPager = viewPager;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable LibraryViewModel viewModel);

    /**
     * Uses DataBindingUtil's default component, so this is the four-argument form with that
     * component.
     */
    @NonNull
    public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil.inflate returns a ViewDataBinding; the cast holds only because
     * fragment_library is bound to a subclass of this type. With attachToRoot true the new view is
     * added to root, otherwise the caller adds it.
     */
    @NonNull
    public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentLibraryBinding)DataBindingUtil.inflate(inflater, com.dv.apps.purpleplayerelite.R.layout.fragment_library, root, attachToRoot, bindingComponent);
    }
}
