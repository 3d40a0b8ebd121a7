/*
 * Declares the views and the bindable now-playing item variable of the instance_song_queue layout.
 * The static inflate methods build the layout through DataBindingUtil and return it typed as this
 * class, and a subclass supplies setNowPlaying and fills the view fields.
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

import com.dv.apps.purpleplayer.ui.nowplaying.NowPlayingItemViewModel;
import com.dv.apps.purpleplayer.view.AnchoredImageView;
import com.dv.apps.purpleplayerelite.R;

// Data binding for the instance_song_queue layout.
public abstract class SongQueueBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final TextView title;
    @NonNull
    public final AnchoredImageView artwork;
    @NonNull
    public final TextView subtitle;
    /**
     * Written by the subclass's setNowPlaying and returned by getNowPlaying; null until an item is
     * set.
     */
    @Bindable
    protected NowPlayingItemViewModel nowPlaying;

    /**
     * localFieldCount is how many observables the subclass may register; the five views are stored
     * exactly as passed.
     */
    protected SongQueueBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView icon
        , ImageView badge
        , TextView title
        , AnchoredImageView artwork
        , TextView subtitle
        ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.badge = badge;
        this.title = title;
        this.artwork = artwork;
        this.subtitle = subtitle;
    }
    public abstract void setNowPlaying(@Nullable NowPlayingItemViewModel nowPlaying);

    @Nullable
    public NowPlayingItemViewModel getNowPlaying() {
        return nowPlaying;
    }

    @NonNull
    public static SongQueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which may be null when none has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SongQueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SongQueueBinding>inflate(inflater, R.layout.instance_song_queue, root, attachToRoot, bindingComponent);
    }
}
