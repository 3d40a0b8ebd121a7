/*
 * Holds the three views of a navigation drawer screen: the content frame, the DrawerLayout and its
 * NavigationView. A subclass looks these views up in the inflated root and passes them in, and the
 * public final fields expose them to callers.
 */
package com.dv.apps.purpleplayer.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public abstract class LibraryDrawerBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final NavigationView navigationView;

    /**
     * localFieldCount goes straight to ViewDataBinding. The view arguments are stored in fields
     * annotated NonNull.
     */
    protected LibraryDrawerBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout contentContainer
        , DrawerLayout drawerLayout
        , NavigationView navigationView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentContainer = contentContainer;
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
    }

}
