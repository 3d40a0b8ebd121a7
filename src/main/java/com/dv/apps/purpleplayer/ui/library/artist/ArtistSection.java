/*
 * Turns a list of artists into one section of a SectionAdapter, binding each artist to a row
 * through data binding. It names each position by the artist's initial for the fast-scroll bubble.
 * Each holder creates its ArtistViewModel once, and bind only swaps the artist inside it.
 */
package com.dv.apps.purpleplayer.ui.library.artist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.calletec.SectionAdapter;
import com.calletec.SectionViewHolder;
import com.dv.apps.purpleplayer.binding.ArtistInstanceBinding;
import com.dv.apps.purpleplayer.model.Artist;
import com.dv.apps.purpleplayer.ui.library.AddToPlaylistMenu;
import com.dv.apps.purpleplayer.view.adapters.FastScrollSectionAdapter;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.List;

/**
 * A list's artists, one instance_artist row each.
 */
public class ArtistSection extends SectionAdapter.ListSection<Artist>
        implements FastScrollRecyclerView.SectionedAdapter {

    private final AddToPlaylistMenu menu;

    public ArtistSection(@NonNull List<Artist> artists, AddToPlaylistMenu menu) {
        super(artists);
        this.menu = menu;
    }

    @Override
    public SectionViewHolder<Artist> createViewHolder(SectionAdapter adapter, ViewGroup parent) {
        ArtistInstanceBinding binding = ArtistInstanceBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        // Every row shares the one menu passed to the constructor; the view model lives as long as
        // the holder.
        binding.setArtist(new ArtistViewModel(menu));
        return new SectionViewHolder<Artist>(binding.getRoot()) {
            @Override
            public void bind(Artist artist, int position) {
                binding.getArtist().setArtist(artist);
                // Applies the new artist now, so the row is measured and drawn with its name
                // rather than the previous one's.
                binding.executePendingBindings();
            }
        };
    }

    @NonNull
    @Override
    public String getSectionName(int position) {
        return FastScrollSectionAdapter.initial(getItem(position).getArtistName());
    }
}
