/*
 * Backs one genre row. GenreSection creates it once per view holder and calls setGenre on each
 * bind, after which notifyChange makes every bound expression re-read the genre.
 */
package com.dv.apps.purpleplayer.ui.library.genre;

import android.view.View;

import androidx.databinding.BaseObservable;

import com.dv.apps.purpleplayer.model.Genre;
import com.dv.apps.purpleplayer.ui.library.AddToPlaylistMenu;
import com.dv.apps.purpleplayer.ui.library.LibraryActivity;
import com.dv.apps.purpleplayer.ui.library.genre.contents.GenreFragment;

/**
 * One row of the genre list (instance_genre): the genre's name. A tap opens the genre; its
 * button adds the genre's songs to a playlist.
 */
public class GenreViewModel extends BaseObservable {

    private final AddToPlaylistMenu menu;
    private Genre genre;

    public GenreViewModel(AddToPlaylistMenu menu) {
        this.menu = menu;
    }

    public void setGenre(Genre genre) {
        this.genre = genre;
        notifyChange();
    }

    public String getName() {
        return genre.getGenreName();
    }

    public View.OnClickListener getClickListener() {
        // The listener reads the genre field when tapped, not when built, so a recycled row opens
        // the genre it shows now.
        return view -> LibraryActivity.showContents(view.getContext(),
                GenreFragment.newInstance(genre));
    }

    /**
     * The row's button, which opens the menu of playlists to add the genre's songs to.
     */
    public View.OnClickListener getButtonClickListener() {
        // The genre is passed to the menu when this getter runs, that is, when the binding reads
        // it after setGenre.
        return menu.forGenre(genre);
    }
}
