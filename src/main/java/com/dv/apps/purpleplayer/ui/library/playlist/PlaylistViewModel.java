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

    public int getIconVisibility() {
        return View.VISIBLE;
    }

    public View.OnClickListener getClickListener() {
        return view -> LibraryActivity.showContents(view.getContext(),
                PlaylistFragment.newInstance(playlist));
    }

    /**
     * The row's menu button edits an automatic playlist's rules; other playlists' has no action.
     */
    public View.OnClickListener getThumbnailClickListener() {
        return !(playlist instanceof AutoPlaylist) ? null
                : view -> LibraryActivity.showContents(view.getContext(),
                AutoPlaylistEditFragment.newInstance((AutoPlaylist) playlist));
    }
}
