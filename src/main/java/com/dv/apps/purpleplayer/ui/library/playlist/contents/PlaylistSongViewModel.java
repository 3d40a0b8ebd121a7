/*
 * A separate row type for a playlist's songs that adds no members of its own; all of its behaviour
 * is SongViewModel's.
 */
package com.dv.apps.purpleplayer.ui.library.playlist.contents;

import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayer.ui.library.song.SongViewModel;

/**
 * One row of a playlist's songs (instance_song_drag): a song row, with a handle that drags it to
 * another place in the playlist.
 */
public class PlaylistSongViewModel extends SongViewModel {

    /**
     * Passes the controller to SongViewModel unchanged.
     */
    public PlaylistSongViewModel(PlayerController playerController) {
        super(playerController);
    }
}
