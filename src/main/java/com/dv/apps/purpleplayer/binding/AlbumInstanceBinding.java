/*
 * Holds the views of the album item layout from instance_album as final fields, plus an observable
 * AlbumViewModel slot that a concrete subclass fills through setViewModel. Callers build it with
 * the inflate overloads, which delegate to DataBindingUtil and cast the result, and then hand it a
 * view model. getViewModel reads back whatever was stored.
 */
package com.dv.apps.purpleplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dv.apps.purpleplayer.ui.library.album.AlbumViewModel;
import com.dv.apps.purpleplayer.view.AnchoredImageView;
import com.dv.apps.purpleplayerelite.R;

public abstract class AlbumInstanceBinding extends ViewDataBinding {

    @NonNull
    public final ImageView cover;
    @NonNull
    public final TextView title;
    @NonNull
    public final AnchoredImageView artwork;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final FrameLayout container;
    @Bindable
    protected AlbumViewModel viewModel;

    protected AlbumInstanceBinding(
            DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView cover, TextView title, AnchoredImageView artwork, TextView subtitle, FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.cover = cover;
        this.title = title;
        this.artwork = artwork;
        this.subtitle = subtitle;
        this.container = container;
    }

    public abstract void setViewModel(@Nullable AlbumViewModel albumViewModel);

    @Nullable
    public AlbumViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static AlbumInstanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, so binding adapters come from whichever
        // component was installed globally.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AlbumInstanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (AlbumInstanceBinding) DataBindingUtil.inflate(inflater, R.layout.instance_album, root, attachToRoot, component);
    }

}
