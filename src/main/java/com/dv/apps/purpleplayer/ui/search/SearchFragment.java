/*
 * Shows search results from a SearchViewModel made afresh for each view, wired to the search index
 * of its BaseActivity host's scanner and to the injected controller and stores. The last query is
 * kept in a field and replayed into each new view model, and the view model's subscriptions end
 * along with the view.
 */
package com.dv.apps.purpleplayer.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.binding.SearchFragmentBinding;
import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayer.ui.BaseActivity;
import com.spotify.android.appremote.api.SpotifyAppRemote;

import javax.inject.Inject;

/**
 * The results of a search of the library. Its activity, a BaseActivity, holds the index.
 */
public class SearchFragment extends Fragment {

    @Inject PlayerController playerController;
    @Inject AlbumRepository albumRepository;
    @Inject PlaylistRepository playlistRepository;
    @Inject PreferenceStore preferenceStore;

    /**
     * Null until onCreateView; setQuery forwards to it, so setQuery needs the view made first.
     */
    SearchViewModel viewModel;
    /** Kept for the results' next view, when a screen opened from them is left. */
    private String query = "";

    /** Injected on attach, the first point at which a fragment has a context. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        PurplePlayerApplication.getComponent(context).inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        SearchFragmentBinding binding = SearchFragmentBinding.inflate(inflater, container, false);
        // requireActivity is cast to BaseActivity, so this fragment works only in such a host.
        viewModel = new SearchViewModel(requireContext(),
                ((BaseActivity) requireActivity()).getMediaScanner().getSearchIndex(),
                playerController, albumRepository, playlistRepository, new SpotifyAppRemote());
        // Replays the kept query so a rebuilt view shows the same results.
        viewModel.setQuery(query);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the old view model's store subscriptions; the next view gets a new view model.
        viewModel.onDestroy();
    }

    public void setQuery(String query) {
        this.query = query;
        viewModel.setQuery(query);
    }
}
