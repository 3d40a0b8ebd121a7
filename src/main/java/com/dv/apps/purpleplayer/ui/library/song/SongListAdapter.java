/*
 * Joins a ShuffleAllSection and a SongSection over the same list of songs. setSongs hands each new
 * list to both sections and redraws, setNowPlaying marks a row, and onActivityResult puts a
 * tag-edited song back in place and goes through setSongs again.
 */
package com.dv.apps.purpleplayer.ui.library.song;

import android.content.Intent;

import androidx.annotation.StringRes;

import com.dv.apps.purpleplayer.model.Song;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayer.ui.library.LibraryEmptyState;
import com.dv.apps.purpleplayer.view.adapters.FastScrollSectionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of songs under a row that plays them all shuffled. Its rows and its empty state come
 * with the first list of songs it is given, so "no songs" does not show while they are read.
 */
public class SongListAdapter extends FastScrollSectionAdapter {

    private final ShuffleAllSection shuffleAll;
    private final SongSection songs;
    @StringRes
    private final int emptyMessage;

    public SongListAdapter(PlayerController playerController, @StringRes int emptyMessage) {
        this.emptyMessage = emptyMessage;
        shuffleAll = new ShuffleAllSection(playerController, new ArrayList<>());
        songs = new SongSection(playerController, new ArrayList<>());
    }

    public void setSongs(List<Song> list) {
        // The sections and the empty state are added only on the first call; later calls find the
        // count above zero and skip this.
        if (getSectionCount() == 0) {
            addSection(shuffleAll);
            addSection(songs);
            setEmptyStateProvider(new LibraryEmptyState(emptyMessage));
        }
        // Both sections get the same list, so the shuffle row plays exactly the songs shown.
        shuffleAll.setItem(list);
        songs.setItems(list);
        notifyDataSetChanged();
    }

    public void setNowPlaying(Song song) {
        songs.setNowPlaying(song);
        notifyDataSetChanged();
    }

    /**
     * Shows the names that the tag editor gave the song at the request code's place.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == SongViewModel.TAGS_EDITED) {
            // A copy is edited, so the list the sections hold now is not changed before setSongs
            // hands the new one over.
            List<Song> list = new ArrayList<>(songs.getItems());
            // The request code is the row's index: editing the third song gives code 2, and the
            // song at index 2 is replaced.
            list.set(requestCode, SongViewModel.edited(list.get(requestCode), data));
            setSongs(list);
        }
    }
}
