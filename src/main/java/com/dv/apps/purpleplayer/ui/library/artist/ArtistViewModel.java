/*
 * Backs one artist row. setArtist stores the artist and refreshes every binding; the getters read
 * that field, so setArtist must run first. The open listener reads the field when tapped, while
 * the menu listener is fixed to the artist that was current when the binding last read it.
 */
package com.dv.apps.purpleplayer.ui.library.artist;

import android.view.View;

import androidx.databinding.BaseObservable;

import com.dv.apps.purpleplayer.model.Artist;
import com.dv.apps.purpleplayer.ui.library.AddToPlaylistMenu;
import com.dv.apps.purpleplayer.ui.library.LibraryActivity;
import com.dv.apps.purpleplayer.ui.library.artist.contents.ArtistFragment;

/**
 * One row of the artist list (instance_artist): the artist's name. A tap opens the artist; its
 * button adds the artist's songs to a playlist.
 */
public class ArtistViewModel extends BaseObservable {

    private final AddToPlaylistMenu menu;
    private Artist artist;

    public ArtistViewModel(AddToPlaylistMenu menu) {
        this.menu = menu;
    }

    public void setArtist(Artist artist) {
        this.artist = artist;
        notifyChange();
    }

    public String getArtistName() {
        return artist.getArtistName();
    }

    /**
     * A tap anywhere on the row.
     */
    public View.OnClickListener getArtistNameOnClickListener() {
        // Reads the artist field when tapped, so a rebound row opens its current artist.
        return view -> LibraryActivity.showContents(view.getContext(),
                ArtistFragment.newInstance(artist));
    }

    /**
     * The row's button, which opens the menu of playlists to add the artist's songs to.
     */
    public View.OnClickListener getArtistImage() {
        return menu.forArtist(artist);
    }
}
