/*
 * Hosts the editor of an automatic playlist. onCreate reads the playlist from the arguments or
 * builds a default, collects the names of all other playlists, and creates the view model once, so
 * edits survive a rebuilt view. Each onCreateView puts the bound rule list under a toolbar whose
 * save item commits through the view model, attaches the swipe helper, and subscribes to the
 * library so the rule spinners can be filled; onDestroyView drops that subscription. Injection in
 * onAttach has to run before onCreate, because onCreate already reads playlistRepository.
 */
package com.dv.apps.purpleplayer.ui.library.playlist.contents.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.binding.FragmentAutoPlaylistEditBinding;
import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.model.AutoPlaylist;
import com.dv.apps.purpleplayer.model.Playlist;
import com.dv.apps.purpleplayer.ui.library.LibraryActivity;
import com.dv.apps.purpleplayerelite.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

/**
 * Edits the rules of an automatic playlist.
 */
public class AutoPlaylistEditFragment extends Fragment {

    @Inject PlaylistRepository playlistRepository;
    @Inject AlbumRepository albumRepository;

    /** Injected on attach, the first point at which a fragment has a context. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        PurplePlayerApplication.getComponent(context).inject(this);
    }

    /** The argument that holds the playlist to edit; none for a new one. */
    static final String KEY_PLAYLIST = "playlist";

    /**
     * The editor of an automatic playlist, or for null of a new one: one rule, on the titles,
     * all rules to match, and a cap of 25 songs picked at random, off.
     */
    public static AutoPlaylistEditFragment newInstance(AutoPlaylist playlist) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(KEY_PLAYLIST, playlist);
        AutoPlaylistEditFragment fragment = new AutoPlaylistEditFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private AutoPlaylistEditViewModel viewModel;
    private Subscription library;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key and newInstance(null) both end in the default playlist built below.
        AutoPlaylist playlist = (AutoPlaylist) requireArguments().getSerializable(KEY_PLAYLIST);
        if (playlist == null) {
            // The default has id 0 and an empty name, one title-contains rule with an empty value,
            // and match-all on; the cap is off but preset to 25 random songs. The empty name is
            // refused on save until one is typed.
            playlist = new AutoPlaylist(0, "", Collections.singletonList(new AutoPlaylist.Rule(
                    AutoPlaylist.FIELD_TITLE, AutoPlaylist.MATCH_CONTAINS, "")),
                    true, false, 25, AutoPlaylist.BY_RANDOM);
        }
        // Every playlist that is not equal to the edited one supplies a name. An existing playlist
        // may therefore keep its own name, while a clash with any other playlist is refused.
        List<String> takenNames = new ArrayList<>();
        for (Playlist other : playlistRepository.getPlaylists().toBlocking().first()) {
            if (!other.equals(playlist)) {
                takenNames.add(other.getPlaylistName());
            }
        }
        viewModel = new AutoPlaylistEditViewModel(requireContext(), playlist, takenNames);
    }

    /**
     * The list under a toolbar that saves the playlist.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentAutoPlaylistEditBinding binding =
                FragmentAutoPlaylistEditBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        // The layout's root is the list itself, which is why it is cast to RecyclerView for the
        // swipe helper.
        new ItemTouchHelper(viewModel.getSwipeCallback())
                .attachToRecyclerView((RecyclerView) binding.getRoot());
        // combineLatest emits only once both lists have arrived, then again whenever either one
        // changes. Results are delivered on the main thread because setLibrary updates adapters.
        library = Observable.combineLatest(albumRepository.getArtists(),
                albumRepository.getAlbums(), Pair::create)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lists -> viewModel.setLibrary(lists.first, lists.second),
                        error -> Timber.e(error, "Failed to read the library"));

        Toolbar toolbar = new Toolbar(requireContext());
        LibraryActivity.showBackArrow(this, toolbar, getString(R.string.auto_playlist));
        toolbar.getMenu().add(R.string.save).setOnMenuItemClickListener(item -> save())
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        LinearLayout page = new LinearLayout(requireContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(toolbar);
        // A height of 0 with weight 1 lets the list fill whatever space the toolbar leaves.
        page.addView(binding.getRoot(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return page;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops library updates from reaching a list view that is gone; the next onCreateView
        // subscribes again.
        library.unsubscribe();
    }

    /**
     * Saves the playlist, its songs made anew, and leaves; a refused name stays to be mended.
     */
    private boolean save() {
        // getPlaylist also re-checks the name, so a refusal shows its reason at the name field.
        AutoPlaylist playlist = viewModel.getPlaylist();
        if (playlist != null) {
            playlistRepository.saveAutoPlaylist(playlist);
            // The editor is left only after a save; while the name is refused, the screen stays
            // open.
            requireActivity().onBackPressed();
        }
        // Returning true marks the click as handled whether or not the playlist was saved.
        return true;
    }
}
