/*
 * Declares the genre row binding's public view fields and a factory that inflates the
 * instance_genre layout into whichever concrete binding the framework maps to it.
 */
package com.dv.apps.purpleplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dv.apps.purpleplayer.ui.library.genre.GenreViewModel;
import com.dv.apps.purpleplayer.view.AnchoredImageView;
import com.dv.apps.purpleplayerelite.R;

/**
 * Base for the genre row binding. It holds the image and name views and the current
 * GenreViewModel, and leaves setViewModel to the subclass.
 */
public abstract class GenreInstanceBinding extends ViewDataBinding {
  @NonNull
  public final AnchoredImageView genreImage;

  @NonNull
  public final TextView genreName;

  /**
   * Subclasses store the value from setViewModel in this field, and getGenre returns it.
   */
  @Bindable
  protected GenreViewModel viewModel;

  protected GenreInstanceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AnchoredImageView genreImage, TextView genreName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genreImage = genreImage;
    this.genreName = genreName;
  }

  public abstract void setViewModel(@Nullable GenreViewModel genre);

  /**
   * Returns the bound view model as it stands, or null before setViewModel has run.
   */
  @Nullable
  public GenreViewModel getGenre() {
    return viewModel;
  }

  @NonNull
  public static GenreInstanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GenreInstanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil builds the binding class registered for instance_genre. The cast throws
    // ClassCastException if that binding is not a GenreInstanceBinding.
    return (GenreInstanceBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.instance_genre, root, attachToRoot, bindingComponent);
  }
}
