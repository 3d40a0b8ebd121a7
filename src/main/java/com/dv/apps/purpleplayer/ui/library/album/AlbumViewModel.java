/*
 * Backs one album card. setAlbum stores the album, refreshes every binding and starts loading the
 * album's cover from the media store into a Glide target. That target publishes each stage of the
 * load through coverImage. The three colours are fixed when the view model is made and never
 * change here. Every getter dereferences album, so setAlbum must run before the binding reads any
 * of them.
 */
package com.dv.apps.purpleplayer.ui.library.album;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dv.apps.purpleplayer.model.Album;
import com.dv.apps.purpleplayer.ui.library.AddToPlaylistMenu;
import com.dv.apps.purpleplayer.ui.library.LibraryActivity;
import com.dv.apps.purpleplayer.ui.library.album.contents.AlbumFragment;
import com.dv.apps.purpleplayerelite.R;

/**
 * One card of the album grid (instance_album): the album's cover, name and artist. A tap opens
 * the album; its button adds the album's songs to a playlist. The cover loads after the card
 * shows, the default artwork standing in until then and for albums without one.
 */
public class AlbumViewModel extends BaseObservable {

    /**
     * Base of the media store's album art URIs; the album id is appended, so album 42 loads from
     * .../albumart/42.
     */
    private static final Uri ALBUM_ART = Uri.parse("content://media/external/audio/albumart");

    private final Context context;
    private final AddToPlaylistMenu menu;
    private final ObservableField<Drawable> coverImage = new ObservableField<>();
    private final ObservableInt cardColor;
    private final ObservableInt artistColor;
    private final ObservableInt backgroundColor;
    /**
     * One target is reused for every album this card shows. Each callback stores the drawable it
     * receives, so the placeholder, then the cover or the error artwork, appears in coverImage in
     * turn.
     */
    private final CustomTarget<Drawable> cover = new CustomTarget<Drawable>() {
        @Override
        public void onResourceReady(@NonNull Drawable resource,
                                    @Nullable Transition<? super Drawable> transition) {
            coverImage.set(resource);
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            coverImage.set(placeholder);
        }

        @Override
        public void onLoadStarted(@Nullable Drawable placeholder) {
            coverImage.set(placeholder);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            coverImage.set(errorDrawable);
        }
    };
    private Album album;

    public AlbumViewModel(Context context, AddToPlaylistMenu menu) {
        this.context = context;
        this.menu = menu;
        cardColor = new ObservableInt(ContextCompat.getColor(context, R.color.text_on_artwork));
        artistColor = new ObservableInt(ContextCompat.getColor(context, R.color.text_on_artwork));
        backgroundColor = new ObservableInt(ContextCompat.getColor(context, R.color.primary));
    }

    public void setAlbum(Album album) {
        this.album = album;
        // Refreshes all bound getters at once, before the cover request starts, so the name and
        // artist change without waiting for the image.
        notifyChange();
        // Loading into the same target lets Glide clear the request this card made for its
        // previous album, so a slow cover cannot land on the new one. The application context
        // keeps the load out of any activity's lifecycle. default_artwork shows while the cover
        // loads and again if the load fails.
        Glide.with(context.getApplicationContext())
                .load(ContentUris.withAppendedId(ALBUM_ART, album.getAlbumId()))
                .placeholder(R.drawable.default_artwork)
                .error(R.drawable.default_artwork)
                .into(cover);
    }

    public String getName() {
        return album.getAlbumName();
    }

    public String getArtist() {
        return album.getArtistName();
    }

    public ObservableField<Drawable> getCoverImage() {
        return coverImage;
    }

    /** The colour of the name. */
    public ObservableInt getCardcolor() {
        return cardColor;
    }

    /** The colour of the artist. */
    public ObservableInt getArtistcolor() {
        return artistColor;
    }

    public ObservableInt getBackgroundcolor() {
        return backgroundColor;
    }

    public View.OnClickListener getContainer() {
        // The lambda reads the album field when tapped, so after a rebind it opens the card's
        // current album.
        return view -> LibraryActivity.showContents(view.getContext(),
                AlbumFragment.newInstance(album));
    }

    /**
     * The card's button, which opens the menu of playlists to add the album's songs to.
     */
    public View.OnClickListener getArtwork() {
        return menu.forAlbum(album);
    }
}
