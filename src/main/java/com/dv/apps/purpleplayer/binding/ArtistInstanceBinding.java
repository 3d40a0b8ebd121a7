/*
 * Abstract base for the artist row binding. It holds the image and name views and the current
 * ArtistViewModel, and inflates the instance_artist layout into whichever concrete binding the
 * framework maps to it. Subclasses implement setArtist and store the value in mArtist, which
 * getArtist returns.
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

import com.dv.apps.purpleplayer.ui.library.artist.ArtistViewModel;
import com.dv.apps.purpleplayer.view.AnchoredImageView;
import com.dv.apps.purpleplayerelite.R;

public abstract class ArtistInstanceBinding extends ViewDataBinding {
  @NonNull
  public final AnchoredImageView artistImage;

  @NonNull
  public final TextView artistName;

  /**
   * Written by the subclass's setArtist; getArtist returns it unchanged, or null before any artist
   * is set.
   */
  @Bindable
  protected ArtistViewModel mArtist;

  protected ArtistInstanceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AnchoredImageView artistImage, TextView artistName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artistImage = artistImage;
    this.artistName = artistName;
  }

  public abstract void setArtist(@Nullable ArtistViewModel artist);

  @Nullable
  public ArtistViewModel getArtist() {
    return mArtist;
  }

  @NonNull
  public static ArtistInstanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the overload below, using the process-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArtistInstanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil builds the binding class registered for instance_artist. The cast throws
    // ClassCastException if that binding is not an ArtistInstanceBinding.
    return (ArtistInstanceBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.instance_artist, root, attachToRoot, bindingComponent);
  }
}
