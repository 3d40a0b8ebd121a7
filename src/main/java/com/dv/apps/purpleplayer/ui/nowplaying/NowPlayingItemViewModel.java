/*
 * Row view model for the queue: the adapter calls setSong on every bind, and the getters and
 * listeners then read whichever song, place and flag were set last.
 */
package com.dv.apps.purpleplayer.ui.nowplaying;

import android.view.View;

import androidx.databinding.BaseObservable;

import com.dv.apps.purpleplayer.model.Song;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayer.ui.library.AddToPlaylistMenu;

/**
 * One row of the queue (instance_song_queue): the song's title and artist, marked when it is the
 * one playing. Tapping the row plays it; its image adds the song to a playlist. A row's view
 * model is reused for the song that each binding of the row brings.
 */
public class NowPlayingItemViewModel extends BaseObservable {

    private final PlayerController playerController;
    private final AddToPlaylistMenu menu;

    /**
     * Null until the first setSong; the title, subtitle and artwork getters read it, so setSong
     * must come before the binding runs.
     */
    private Song song;
    private int index;
    private boolean current;

    public NowPlayingItemViewModel(PlayerController playerController, AddToPlaylistMenu menu) {
        this.playerController = playerController;
        this.menu = menu;
    }

    /**
     * @param index   The song's place in the queue as it plays.
     * @param current Whether it is the song playing.
     */
    public void setSong(Song song, int index, boolean current) {
        this.song = song;
        this.index = index;
        this.current = current;
        // Raises a change for every property at once, since a rebind can change all of them.
        notifyChange();
    }

    public String getTitle() {
        return song.getTitle();
    }

    public String getSubtitle() {
        return song.getArtistName();
    }

    public View.OnClickListener getClickListener() {
        // The lambda reads the index field when tapped, so it plays the place from the latest
        // setSong, not the one at the time the listener was made.
        return v -> playerController.changeSong(index);
    }

    /**
     * The row's image, which opens the menu of playlists to add the song to.
     */
    public View.OnClickListener getArtworkClickListener() {
        return menu.forSong(song);
    }

    public int getIndicatorVisibility() {
        return current ? View.VISIBLE : View.GONE;
    }
}
