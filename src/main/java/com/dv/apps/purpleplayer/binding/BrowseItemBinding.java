/*
 * Abstract base for the browse item binding: it holds the current BrowseItemViewModel, and the
 * subclass implements setViewModel and stores the value here.
 */
package com.dv.apps.purpleplayer.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dv.apps.purpleplayer.ui.browse.BrowseItemViewModel;

public abstract class BrowseItemBinding extends ViewDataBinding {
  @Bindable
  protected BrowseItemViewModel viewModel;

  protected BrowseItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable BrowseItemViewModel viewModel);
}
