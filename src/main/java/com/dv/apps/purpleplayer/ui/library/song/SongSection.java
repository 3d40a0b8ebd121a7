/*
 * Shows each song of a list in an instance_song row through a SongViewModel that is made once per
 * holder and re-pointed on each bind. The song set by setNowPlaying is compared with each song as
 * it is bound, so a change shows only after the adapter rebinds.
 */
package com.dv.apps.purpleplayer.ui.library.song;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.calletec.SectionAdapter;
import com.calletec.SectionViewHolder;
import com.dv.apps.purpleplayer.binding.SongItemBinding;
import com.dv.apps.purpleplayer.model.Song;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayer.view.adapters.FastScrollSectionAdapter;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.List;

/**
 * A list's songs, one instance_song row each, marking the one that is playing.
 */
public class SongSection extends SectionAdapter.ListSection<Song>
        implements FastScrollRecyclerView.SectionedAdapter {

    private final PlayerController playerController;
    /**
     * Null when nothing plays, which marks no row, since equals with null gives false.
     */
    private Song nowPlaying;

    public SongSection(PlayerController playerController, @NonNull List<Song> songs) {
        super(songs);
        this.playerController = playerController;
    }

    /**
     * The song to mark as playing; the adapter must then be told its rows changed.
     */
    public void setNowPlaying(Song nowPlaying) {
        this.nowPlaying = nowPlaying;
    }

    @Override
    public SectionViewHolder<Song> createViewHolder(SectionAdapter adapter, ViewGroup parent) {
        SongItemBinding binding = SongItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        // One view model per holder, reused as the holder is recycled; bind points it at a new
        // song.
        binding.setSong(new SongViewModel(playerController));
        return new SectionViewHolder<Song>(binding.getRoot()) {
            @Override
            public void bind(Song song, int position) {
                // The whole list and the row's position go to the view model, so a tap queues the
                // entire list starting at this song.
                binding.getSong().setSong(getItems(), position, song.equals(nowPlaying));
                // Applies the new values now, so a recycled row does not briefly show its previous
                // song.
                binding.executePendingBindings();
            }
        };
    }

    @NonNull
    @Override
    public String getSectionName(int position) {
        // The fast-scroll bubble shows the initial of the title of the song it is over.
        return FastScrollSectionAdapter.initial(getItem(position).getTitle());
    }
}
