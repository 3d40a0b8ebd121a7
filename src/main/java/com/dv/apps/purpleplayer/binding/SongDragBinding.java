/*
 * Declares the views and the bindable playlist-song variable of the instance_song_drag layout; a
 * subclass fills the view fields and implements setPlaylistSong, and the static inflate methods
 * build the layout through DataBindingUtil and return it typed as this class.
 */
package com.dv.apps.purpleplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dv.apps.purpleplayer.ui.library.playlist.contents.PlaylistSongViewModel;
import com.dv.apps.purpleplayer.view.AnchoredImageView;
import com.dv.apps.purpleplayerelite.R;

// Data binding for the instance_song_drag layout.
public abstract class SongDragBinding extends ViewDataBinding {
    @NonNull
    public final ImageView handle;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final TextView title;
    /**
     * Arrives as root2 because the constructor's root parameter already names the View handed to
     * ViewDataBinding.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AnchoredImageView artwork;
    @NonNull
    public final TextView subtitle;
    /**
     * Written by the subclass's setPlaylistSong and returned by getPlaylistSong; null until one is
     * set.
     */
    @Bindable
    protected PlaylistSongViewModel playlistSong;

    /**
     * localFieldCount is how many observables the subclass may register with updateRegistration.
     */
    protected SongDragBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView handle
        , ImageView badge
        , TextView title
        , ConstraintLayout root2
        , AnchoredImageView artwork
        , TextView subtitle
        ) {
        super(bindingComponent, root, localFieldCount);
        this.handle = handle;
        this.badge = badge;
        this.title = title;
        this.root = root2;
        this.artwork = artwork;
        this.subtitle = subtitle;
    }
    public abstract void setPlaylistSong(@Nullable PlaylistSongViewModel playlistSong);

    @Nullable
    public PlaylistSongViewModel getPlaylistSong() {
        return playlistSong;
    }

    @NonNull
    public static SongDragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which may be null when none has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SongDragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SongDragBinding>inflate(inflater, R.layout.instance_song_drag, root, attachToRoot, bindingComponent);
    }
}
