/*
 * Holds one genre screen's state: a SongListAdapter and a single vertical divider, both made once
 * in the constructor and read by the layout through the getters. GenreFragment pushes song lists
 * and the playing song in through the two setters, which pass them straight to the adapter.
 */
package com.dv.apps.purpleplayer.ui.library.genre.contents;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.dv.apps.purpleplayer.model.Song;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayer.ui.library.song.SongListAdapter;
import com.dv.apps.purpleplayerelite.R;

import java.util.List;

/**
 * One genre's screen (fragment_genre): its songs under the row that shuffles them.
 */
public class GenreContentsViewModel extends BaseObservable {

    private final SongListAdapter adapter;
    /**
     * An array, so the layout can add each decoration to the list; it holds one divider between
     * rows.
     */
    private final RecyclerView.ItemDecoration[] decorations;

    public GenreContentsViewModel(Context context, PlayerController playerController) {
        // The adapter shows R.string.empty_songs when the genre has no songs.
        adapter = new SongListAdapter(playerController, R.string.empty_songs);
        decorations = new RecyclerView.ItemDecoration[]{
                new DividerItemDecoration(context, DividerItemDecoration.VERTICAL)};
    }

    public void setSongs(List<Song> songs) {
        adapter.setSongs(songs);
    }

    public void setNowPlaying(Song song) {
        adapter.setNowPlaying(song);
    }

    public SongListAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView.ItemDecoration[] getDecorations() {
        return decorations;
    }
}
