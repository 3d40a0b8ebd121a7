/*
 * Shows one row above a song list that, when tapped, turns shuffle on and queues the whole list
 * from a random song. The row's item is the list itself, which setItem replaces, and isVisible
 * hides the row while that list is empty. The click listener reads the item at tap time, so it
 * always plays the latest list it was given.
 */
package com.dv.apps.purpleplayer.ui.library.song;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.calletec.SectionAdapter;
import com.calletec.SectionViewHolder;
import com.dv.apps.purpleplayer.binding.ShuffleAllBinding;
import com.dv.apps.purpleplayer.model.Song;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayerelite.R;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.List;
import java.util.Random;

/**
 * The row above a list of songs that plays them all, shuffled. Hidden while there are none.
 */
public class ShuffleAllSection extends SectionAdapter.SingleItemSection<List<Song>>
        implements FastScrollRecyclerView.SectionedAdapter {

    private final PlayerController playerController;
    private final Random random = new Random();

    /**
     * Its item is the list of songs it plays; setItem gives it a changed list.
     */
    public ShuffleAllSection(PlayerController playerController, List<Song> songs) {
        super(songs);
        this.playerController = playerController;
    }

    @Override
    public boolean isVisible(SectionAdapter adapter) {
        // Item 0 is the single item of this section, which is the whole list of songs.
        return !getItem(0).isEmpty();
    }

    @Override
    public SectionViewHolder<List<Song>> createViewHolder(SectionAdapter adapter, ViewGroup parent) {
        ShuffleAllBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.instance_shuffle_all, parent, false);
        // Nothing in the row depends on the songs, so bind has nothing to set.
        SectionViewHolder<List<Song>> holder = new SectionViewHolder<List<Song>>(binding.getRoot()) {
            @Override
            public void bind(List<Song> songs, int position) {
            }
        };
        binding.getRoot().setOnClickListener(view -> {
            // Read at tap time rather than when the holder is made, so a list given later through
            // setItem is the one played.
            List<Song> songs = getItem(0);
            playerController.setShuffle(true);
            // Shuffle is set before the queue so the queue starts out shuffled; with 10 songs,
            // nextInt(10) starts playback at one of positions 0 to 9.
            playerController.setQueue(songs, random.nextInt(songs.size()));
        });
        return holder;
    }

    @NonNull
    @Override
    public String getSectionName(int position) {
        // An empty name leaves the fast-scroll bubble blank while it is over this row.
        return "";
    }
}
