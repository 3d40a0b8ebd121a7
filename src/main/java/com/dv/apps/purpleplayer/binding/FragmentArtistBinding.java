/*
 * Gives callers a typed handle on the artist screen layout: the collapsing toolbar and toolbar
 * views, and the ArtistContentsViewModel that the layout expressions read. The inflate helpers go
 * through DataBindingUtil so the concrete subclass is built, and the model is handed in afterwards
 * through setViewModel.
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

import com.dv.apps.purpleplayer.ui.library.artist.contents.ArtistContentsViewModel;
import com.dv.apps.purpleplayerelite.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class FragmentArtistBinding extends ViewDataBinding {
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected ArtistContentsViewModel mViewModel;

  /**
   * Takes the views already found in the inflated tree and passes the observable slot count to the
   * base class, which allocates its change trackers from it.
   */
  protected FragmentArtistBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CollapsingToolbarLayout collapsingToolbar, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbar = collapsingToolbar;
    this.toolbar = toolbar;
  }

  /**
   * The subclass stores the model, observes it and schedules a rebind instead of updating views at
   * once.
   */
  public abstract void setViewModel(@Nullable ArtistContentsViewModel viewModel);

  @NonNull
  public static FragmentArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default DataBindingComponent, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // DataBindingUtil builds the binding registered for R.layout.fragment_artist, and the result
    // is cast down to this type.
    return (FragmentArtistBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_artist, root, attachToRoot, component);
  }
}
