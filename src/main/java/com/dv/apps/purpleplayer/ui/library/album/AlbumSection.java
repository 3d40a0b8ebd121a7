/*
 * Turns a list of albums into one section of a SectionAdapter, binding each album to a card
 * through data binding. It names each position by its album's initial for the fast-scroll bubble.
 * Each view holder gets its own AlbumViewModel once, when it is created, and bind only swaps the
 * album inside that view model.
 */
package com.dv.apps.purpleplayer.ui.library.album;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.calletec.SectionAdapter;
import com.calletec.SectionViewHolder;
import com.dv.apps.purpleplayer.binding.AlbumInstanceBinding;
import com.dv.apps.purpleplayer.model.Album;
import com.dv.apps.purpleplayer.ui.library.AddToPlaylistMenu;
import com.dv.apps.purpleplayer.view.adapters.FastScrollSectionAdapter;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.List;

/**
 * A list's albums, one instance_album card each.
 */
public class AlbumSection extends SectionAdapter.ListSection<Album>
        implements FastScrollRecyclerView.SectionedAdapter {

    private final AddToPlaylistMenu menu;

    public AlbumSection(@NonNull List<Album> albums, AddToPlaylistMenu menu) {
        super(albums);
        this.menu = menu;
    }

    @Override
    public SectionViewHolder<Album> createViewHolder(SectionAdapter adapter, ViewGroup parent) {
        AlbumInstanceBinding binding = AlbumInstanceBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        // The view model lives as long as the holder, and every card shares the one menu passed to
        // the constructor.
        binding.setViewModel(new AlbumViewModel(parent.getContext(), menu));
        return new SectionViewHolder<Album>(binding.getRoot()) {
            @Override
            public void bind(Album album, int position) {
                binding.getViewModel().setAlbum(album);
                // Applies the new album's values at once rather than on the next frame, so the
                // card is measured and drawn with them instead of the previous album's.
                binding.executePendingBindings();
            }
        };
    }

    @NonNull
    @Override
    public String getSectionName(int position) {
        // Reads the album at this position of the section's list, so the position must be within
        // that list.
        return FastScrollSectionAdapter.initial(getItem(position).getAlbumName());
    }
}
