/*
 * Shows every artist of the library as a fast-scrolling list with one row per artist. Its
 * dependencies are injected in onAttach. onCreateView then builds the list in code and hands it to
 * LibraryList.show, together with an empty ArtistSection and albumRepository.getArtists(). It
 * keeps the returned subscription for onDestroyView to cancel.
 */
package com.dv.apps.purpleplayer.ui.library.artist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayer.ui.library.AddToPlaylistMenu;
import com.dv.apps.purpleplayer.ui.library.LibraryList;
import com.dv.apps.purpleplayerelite.R;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Subscription;

/**
 * The library's artists.
 */
public class ArtistListFragment extends Fragment {

    @Inject AlbumRepository albumRepository;
    @Inject PlaylistRepository playlistRepository;
    @Inject PlayerController playerController;
    @Inject PreferenceStore preferenceStore;

    /** Injected on attach, the first point at which a fragment has a context. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        PurplePlayerApplication.getComponent(context).inject(this);
    }

    /**
     * Replaced in each onCreateView and cancelled in onDestroyView.
     */
    private Subscription subscription;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FastScrollRecyclerView list = new FastScrollRecyclerView(requireContext());
        // A plain vertical list, one artist per line, so no span lookup is needed here.
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The section starts empty. Its rows share one menu, built from the same repositories the
        // album list uses.
        subscription = LibraryList.show(list, new ArtistSection(new ArrayList<>(),
                new AddToPlaylistMenu(albumRepository, playlistRepository)),
                albumRepository.getArtists(), R.string.empty_artists);
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the subscription so it does not outlive the view it feeds.
        subscription.unsubscribe();
    }
}
