/*
 * Backs one playlist row. PlaylistSection sets the playlist on each bind, and notifyChange makes
 * every bound getter re-read it. Whether the playlist is an AutoPlaylist decides both the button's
 * visibility and whether the button gets a listener, so the two always agree.
 */
package com.dv.apps.purpleplayer.ui.library.playlist;

import android.view.View;

import androidx.databinding.BaseObservable;

import com.dv.apps.purpleplayer.model.AutoPlaylist;
import com.dv.apps.purpleplayer.model.Playlist;
import com.dv.apps.purpleplayer.ui.library.LibraryActivity;
import com.dv.apps.purpleplayer.ui.library.playlist.contents.PlaylistFragment;
import com.dv.apps.purpleplayer.ui.library.playlist.contents.edit.AutoPlaylistEditFragment;

/**
 * One row of the playlist list (instance_playlist): the playlist icon and name. A tap opens the
 * playlist.
 */
public class PlaylistViewModel extends BaseObservable {

    private Playlist playlist;

    public void setPlaylist(Playlist playlist) {
        this.playlist = playlist;
        notifyChange();
    }

    public String getTitle() {
        return playlist.getPlaylistName();
    }

    /**
     * The row's button shows for an automatic playlist alone: a plain one has nothing to edit.
     */
    public int getIconVisibility() {
        return playlist instanceof AutoPlaylist ? View.VISIBLE : View.GONE;
    }

    public View.OnClickListener getClickListener() {
        // The listener reads the field when tapped, so a recycled row opens the playlist it shows
        // now.
        return view -> LibraryActivity.showContents(view.getContext(),
                PlaylistFragment.newInstance(playlist));
    }

    /**
     * The row's button edits an automatic playlist's rules; a plain playlist's row shows none.
     */
    public View.OnClickListener getThumbnailClickListener() {
        // The cast runs only after the instanceof test has passed. For a plain playlist the
        // listener is null, matching the GONE button.
        return !(playlist instanceof AutoPlaylist) ? null
                : view -> LibraryActivity.showContents(view.getContext(),
                AutoPlaylistEditFragment.newInstance((AutoPlaylist) playlist));
    }
}
