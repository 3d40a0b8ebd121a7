/*
 * Gives callers a typed handle on the base toolbar layout: a FrameLayout container for screen
 * contents and the included ToolbarBinding. No variables are declared; inflate goes through
 * DataBindingUtil so the concrete subclass is built.
 */
package com.dv.apps.purpleplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dv.apps.purpleplayerelite.R;

public abstract class FragmentBaseToolbarBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  protected FragmentBaseToolbarBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ToolbarBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toolbarBinding = toolbarBinding;
    // Makes this binding the container of toolbarBinding, so the toolbar's rebind requests are
    // routed through this binding.
    setContainedBinding(this.toolbarBinding);
  }

  @NonNull
  public static FragmentBaseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBaseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // DataBindingUtil builds the binding for R.layout.fragment_base_toolbar, and the result is
    // cast down to this type.
    return (FragmentBaseToolbarBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_base_toolbar, root, attachToRoot, component);
  }
}
