/*
 * Gives callers a typed handle on the auto playlist edit layout, which exposes no named views,
 * plus the AutoPlaylistEditViewModel that the layout reads. The inflate helpers go through
 * DataBindingUtil, and the model is supplied later through setViewModel.
 */
package com.dv.apps.purpleplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dv.apps.purpleplayer.ui.library.playlist.contents.edit.AutoPlaylistEditViewModel;
import com.dv.apps.purpleplayerelite.R;

public abstract class FragmentAutoPlaylistEditBinding extends ViewDataBinding {
  @Bindable
  protected AutoPlaylistEditViewModel mViewModel;

  /**
   * No views are handed in here; the subclass keeps the root list itself.
   */
  protected FragmentAutoPlaylistEditBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable AutoPlaylistEditViewModel viewModel);

  @NonNull
  public static FragmentAutoPlaylistEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAutoPlaylistEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // DataBindingUtil builds the binding for R.layout.fragment_auto_playlist_edit, and the result
    // is cast down to this type.
    return (FragmentAutoPlaylistEditBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_auto_playlist_edit, root, attachToRoot, component);
  }
}
