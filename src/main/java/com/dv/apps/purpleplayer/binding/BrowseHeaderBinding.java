/*
 * Abstract base for the browse header binding: it holds the current BrowseHeaderViewModel and
 * leaves setViewModel to the subclass, which stores it here.
 */
package com.dv.apps.purpleplayer.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dv.apps.purpleplayer.ui.browse.BrowseHeaderViewModel;

public abstract class BrowseHeaderBinding extends ViewDataBinding {
  @Bindable
  protected BrowseHeaderViewModel viewModel;

  protected BrowseHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable BrowseHeaderViewModel viewModel);
}
