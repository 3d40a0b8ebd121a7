/*
 * Shows every album of the library as a fast-scrolling grid of cards. Its dependencies are
 * injected in onAttach. onCreateView then builds the list in code and hands it to
 * LibraryList.show, together with an empty AlbumSection and albumRepository.getAlbums(). It keeps
 * the subscription that call returns, and onDestroyView cancels it. The steps must therefore run
 * in the order attach, create view, destroy view.
 */
package com.dv.apps.purpleplayer.ui.library.album;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayer.ui.library.AddToPlaylistMenu;
import com.dv.apps.purpleplayer.ui.library.LibraryList;
import com.dv.apps.purpleplayerelite.R;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Subscription;

/**
 * The library's albums.
 */
public class AlbumListFragment extends Fragment {

    @Inject AlbumRepository albumRepository;
    @Inject PlaylistRepository playlistRepository;
    @Inject PlayerController playerController;

    /** Injected on attach, the first point at which a fragment has a context. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        PurplePlayerApplication.getComponent(context).inject(this);
    }

    /**
     * Replaced in every onCreateView and cancelled in onDestroyView, so it always belongs to the
     * current view.
     */
    private Subscription subscription;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FastScrollRecyclerView list = new FastScrollRecyclerView(requireContext());
        // Cards of about 180dp, at least two a row; the empty state spans the row.
        int columns = Math.max(2, getResources().getConfiguration().screenWidthDp / 180);
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), columns);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return list.getAdapter().getItemViewType(position) == -2 ? columns : 1;
            }
        });
        list.setLayoutManager(layoutManager);
        // The section starts with an empty list. Every card of this grid shares the one
        // AddToPlaylistMenu built here.
        subscription = LibraryList.show(list, new AlbumSection(new ArrayList<>(),
                new AddToPlaylistMenu(albumRepository, playlistRepository)),
                albumRepository.getAlbums(), R.string.empty_albums);
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the list's subscription so it does not outlive the view it feeds.
        subscription.unsubscribe();
    }
}
