/*
 * Filters the full song list down to songs added within the last 14 days and hands them, newest
 * first, to a SongListAdapter. The fragment calls setLibrary on each library emission and
 * setNowPlaying when playback changes; both just pass their results on to the adapter.
 */
package com.dv.apps.purpleplayer.ui.library.recentlyadded;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.dv.apps.purpleplayer.model.Song;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayer.ui.library.song.SongListAdapter;
import com.dv.apps.purpleplayerelite.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The songs added to the library in the last two weeks, newest first.
 */
public class RecentlyAddedViewModel extends BaseObservable {

    /** How long a song counts as recently added, in seconds (the unit of its date added). */
    private static final long RECENT = 14 * 24 * 60 * 60;

    private final SongListAdapter adapter;
    private final RecyclerView.ItemDecoration[] decorations;

    public RecentlyAddedViewModel(Context context, PlayerController playerController) {
        adapter = new SongListAdapter(playerController, R.string.empty_recently_added);
        decorations = new RecyclerView.ItemDecoration[]{
                new DividerItemDecoration(context, DividerItemDecoration.VERTICAL)};
    }

    /**
     * Picks the recent songs of the whole library.
     */
    public void setLibrary(List<Song> library) {
        // The cutoff is the current epoch second minus 1,209,600 (14 × 24 × 60 × 60); at
        // 1,700,000,000 s it is 1,698,790,400.
        long since = System.currentTimeMillis() / 1000 - RECENT;
        List<Song> recent = new ArrayList<>();
        for (Song song : library) {
            // The bound is inclusive, so a song added exactly at the cutoff counts.
            if (song.getDateAdded() >= since) {
                recent.add(song);
            }
        }
        // Sorts in descending order of date added; because the sort is stable, songs with the same
        // date keep their library order.
        Collections.sort(recent, (a, b) -> Long.compare(b.getDateAdded(), a.getDateAdded()));
        adapter.setSongs(recent);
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
