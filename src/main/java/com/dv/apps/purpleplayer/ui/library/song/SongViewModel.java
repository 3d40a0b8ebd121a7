package com.dv.apps.purpleplayer.ui.library.song;

import android.view.View;

import androidx.databinding.BaseObservable;

import com.dv.apps.purpleplayer.model.Song;
import com.dv.apps.purpleplayer.player.PlayerController;

import java.util.List;

/**
 * One row of a list of songs (instance_song): the song's title and artist, and whether it is the
 * one playing. A tap plays the list from it.
 */
public class SongViewModel extends BaseObservable {

    private final PlayerController playerController;
    private List<Song> songs;
    private int index;
    private boolean nowPlaying;

    public SongViewModel(PlayerController playerController) {
        this.playerController = playerController;
    }

    /**
     * Shows the song at {@code index} of {@code songs}, the list that a tap on it plays.
     */
    public void setSong(List<Song> songs, int index, boolean nowPlaying) {
        this.songs = songs;
        this.index = index;
        this.nowPlaying = nowPlaying;
        notifyChange();
    }

    public String getTitle() {
        return songs.get(index).getTitle();
    }

    public String getSubtitle() {
        return songs.get(index).getArtistName();
    }

    public int getIndicatorVisibility() {
        return nowPlaying ? View.VISIBLE : View.GONE;
    }

    public View.OnClickListener getClickListener() {
        return view -> playerController.setQueue(songs, index);
    }

    /**
     * The row's artwork button has no action of its own in the library's lists.
     */
    public View.OnClickListener getArtworkClickListener() {
        return null;
    }
}
