/*
 * Gives callers a typed handle on the genre screen layout and the GenreContentsViewModel it reads.
 * No views are exposed; inflate goes through DataBindingUtil, and the model is handed in
 * afterwards through setViewModel.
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

import com.dv.apps.purpleplayer.ui.library.genre.contents.GenreContentsViewModel;
import com.dv.apps.purpleplayerelite.R;

public abstract class FragmentGenreBinding extends ViewDataBinding {
  /**
   * Named viewModel, not mViewModel as in the other screen bindings; the setter is left to the
   * subclass.
   */
  @Bindable
  protected GenreContentsViewModel viewModel;

  /**
   * No views are passed in, only the observable slot count for the base class.
   */
  protected FragmentGenreBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable GenreContentsViewModel viewModel);

  @NonNull
  public static FragmentGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // DataBindingUtil builds the binding for R.layout.fragment_genre, and the result is cast down
    // to this type.
    return (FragmentGenreBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_genre, root, attachToRoot, component);
  }
}
