/*
 * Supplies playlist rows to a SectionAdapter, plus the initials shown by the fast scroller. Each
 * view holder gets one PlaylistViewModel, bound to its layout when the holder is created. Binding
 * a row only swaps the playlist inside that view model and flushes the binding.
 */
package com.dv.apps.purpleplayer.ui.library.playlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.calletec.SectionAdapter;
import com.calletec.SectionViewHolder;
import com.dv.apps.purpleplayer.binding.PlaylistItemBinding;
import com.dv.apps.purpleplayer.model.Playlist;
import com.dv.apps.purpleplayer.view.adapters.FastScrollSectionAdapter;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.List;

/**
 * A list's playlists, one instance_playlist row each.
 */
public class PlaylistSection extends SectionAdapter.ListSection<Playlist>
        implements FastScrollRecyclerView.SectionedAdapter {

    public PlaylistSection(@NonNull List<Playlist> playlists) {
        super(playlists);
    }

    @Override
    public SectionViewHolder<Playlist> createViewHolder(SectionAdapter adapter, ViewGroup parent) {
        PlaylistItemBinding binding = PlaylistItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        // One view model per view holder; recycling changes only the playlist it holds.
        PlaylistViewModel viewModel = new PlaylistViewModel();
        binding.setViewModel(viewModel);
        return new SectionViewHolder<Playlist>(binding.getRoot()) {
            @Override
            public void bind(Playlist playlist, int position) {
                viewModel.setPlaylist(playlist);
                // Flushes at once, so a recycled row never shows the previous playlist for a
                // frame.
                binding.executePendingBindings();
            }
        };
    }

    @NonNull
    @Override
    public String getSectionName(int position) {
        // The initial of the playlist's name, from FastScrollSectionAdapter.initial, labels the
        // scroll bubble for this position.
        return FastScrollSectionAdapter.initial(getItem(position).getPlaylistName());
    }
}
