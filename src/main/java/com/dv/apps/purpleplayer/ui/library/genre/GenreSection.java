/*
 * Supplies genre rows to a SectionAdapter, plus the label shown beside the fast scroller. Each new
 * view holder gets its own GenreViewModel, bound once to its layout. Later binds only swap the
 * genre inside that view model, so recycled views keep their bindings. Every row shares the
 * AddToPlaylistMenu given to the constructor.
 */
package com.dv.apps.purpleplayer.ui.library.genre;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.calletec.SectionAdapter;
import com.calletec.SectionViewHolder;
import com.dv.apps.purpleplayer.binding.GenreInstanceBinding;
import com.dv.apps.purpleplayer.model.Genre;
import com.dv.apps.purpleplayer.ui.library.AddToPlaylistMenu;
import com.dv.apps.purpleplayer.view.adapters.FastScrollSectionAdapter;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.List;

/**
 * A list's genres, one instance_genre row each.
 */
public class GenreSection extends SectionAdapter.ListSection<Genre>
        implements FastScrollRecyclerView.SectionedAdapter {

    private final AddToPlaylistMenu menu;

    public GenreSection(@NonNull List<Genre> genres, AddToPlaylistMenu menu) {
        super(genres);
        this.menu = menu;
    }

    @Override
    public SectionViewHolder<Genre> createViewHolder(SectionAdapter adapter, ViewGroup parent) {
        GenreInstanceBinding binding = GenreInstanceBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        // One view model per view holder, not per genre; when a row is reused, only the genre it
        // holds changes.
        GenreViewModel viewModel = new GenreViewModel(menu);
        binding.setViewModel(viewModel);
        return new SectionViewHolder<Genre>(binding.getRoot()) {
            @Override
            public void bind(Genre genre, int position) {
                viewModel.setGenre(genre);
                // Applies the new genre at once, so a recycled row does not show the previous
                // genre until the next frame.
                binding.executePendingBindings();
            }
        };
    }

    @NonNull
    @Override
    public String getSectionName(int position) {
        // The initial of the genre's name, as FastScrollSectionAdapter.initial computes it, labels
        // the scroll bubble while the row at this position is in view.
        return FastScrollSectionAdapter.initial(getItem(position).getGenreName());
    }
}
