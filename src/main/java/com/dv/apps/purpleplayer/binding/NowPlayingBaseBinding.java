/*
 * Declares the view fields and the observed view model shared by the three now-playing layout
 * bindings. Each of those bindings passes the views its layout has and null for the rest.
 * Subclasses implement setViewModel to store the model in viewModel and observe it.
 */
package com.dv.apps.purpleplayer.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dv.apps.purpleplayer.ui.nowplaying.NowPlayingArtworkViewModel;
import com.dv.apps.purpleplayer.view.FixedCollapsingToolbarLayout;
import com.dv.apps.purpleplayer.view.GestureView;
import com.dv.apps.purpleplayer.view.TimeView;

public abstract class NowPlayingBaseBinding extends ViewDataBinding {
    // views
    @Nullable
    public final FrameLayout artworkContainer;
    /**
     * Null in the artwork and gesture layouts; only the collapsing layout supplies it.
     */
    @Nullable
    public final FixedCollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final View artwork;
    /**
     * Only the collapsing and gesture layouts supply it; the artwork layout passes null.
     */
    @Nullable
    public final GestureView gestureView;
    @NonNull
    public final TimeView sleepTimer;
    @NonNull
    public final Toolbar toolbar;
    // variables
    @Bindable
    protected NowPlayingArtworkViewModel viewModel;

    /**
     * localFieldCount is the number of observed objects; each subclass passes 1, for the view
     * model.
     */
    protected NowPlayingBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout artworkContainer
        , FixedCollapsingToolbarLayout collapsingToolbar
        , View artwork
        , GestureView gestureView
        , TimeView sleepTimer
        , Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.artworkContainer = artworkContainer;
        this.collapsingToolbar = collapsingToolbar;
        this.artwork = artwork;
        this.gestureView = gestureView;
        this.sleepTimer = sleepTimer;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(@Nullable NowPlayingArtworkViewModel viewModel);

}
