/*
 * Declares the views and the bindable song variable of the instance_song layout, with inflate
 * methods that build it through DataBindingUtil and return it typed as this class; subclasses
 * implement setSong.
 */
package com.dv.apps.purpleplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dv.apps.purpleplayer.ui.library.song.SongViewModel;
import com.dv.apps.purpleplayer.view.AnchoredImageView;
import com.dv.apps.purpleplayerelite.R;

// Data binding for the instance_song layout.
public abstract class SongItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final AnchoredImageView artwork;
    @NonNull
    public final TextView subtitle;
    /**
     * Written by the subclass's setSong and returned by getSong; null until a song is set.
     */
    @Bindable
    protected SongViewModel song;

    /**
     * The root layout is not a parameter here, so this class exposes no field for it;
     * localFieldCount is how many observables the subclass may register.
     */
    protected SongItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView icon
        , TextView title
        , AnchoredImageView artwork
        , TextView subtitle
        ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
        this.artwork = artwork;
        this.subtitle = subtitle;
    }
    public abstract void setSong(@Nullable SongViewModel song);

    @Nullable
    public SongViewModel getSong() {
        return song;
    }

    @NonNull
    public static SongItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SongItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SongItemBinding>inflate(inflater, R.layout.instance_song, root, attachToRoot, bindingComponent);
    }
}
