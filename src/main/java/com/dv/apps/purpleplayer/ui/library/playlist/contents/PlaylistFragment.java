/*
 * Shows one playlist's songs under a back arrow titled with the playlist's name. newInstance
 * stores the Playlist in the arguments. onCreateView reads it back and builds a
 * PlaylistContentsViewModel with the player and the playlist repository, which the view model
 * needs to save drag reorders. It then feeds the view model the playlist's songs and the playing
 * song. Both subscriptions are created for each view and ended in onDestroyView. Tag-editor
 * results go to the view model itself, which edits the song at the reported position.
 */
package com.dv.apps.purpleplayer.ui.library.playlist.contents;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.binding.PlaylistFragmentBinding;
import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.ArtistRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.model.Playlist;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayer.ui.library.LibraryActivity;
import com.dv.apps.purpleplayer.ui.library.LibraryList;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

/**
 * One playlist and its songs.
 */
public class PlaylistFragment extends Fragment {

    /**
     * These fields have no access modifier so that the injector in this package can assign them
     * during onAttach.
     */
    @Inject PlayerController playerController;
    @Inject AlbumRepository albumRepository;
    @Inject PlaylistRepository playlistRepository;
    @Inject ArtistRepository artistRepository;
    @Inject PreferenceStore preferenceStore;

    /** Injected on attach, the first point at which a fragment has a context. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        PurplePlayerApplication.getComponent(context).inject(this);
    }

    /** The argument that holds the playlist to show. */
    static final String KEY_PLAYLIST = "playlist";

    /**
     * The screen of one playlist, with the playlist in its arguments.
     */
    public static PlaylistFragment newInstance(Playlist playlist) {
        Bundle arguments = new Bundle();
        // The Playlist must be Serializable. The arguments come back on re-creation, so the same
        // playlist is shown again.
        arguments.putSerializable(KEY_PLAYLIST, playlist);
        PlaylistFragment fragment = new PlaylistFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private PlaylistContentsViewModel viewModel;
    /**
     * Replaced for every view, because a CompositeSubscription cannot be reused once it has been
     * unsubscribed.
     */
    private CompositeSubscription subscriptions;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Playlist playlist = (Playlist) requireArguments().getSerializable(KEY_PLAYLIST);
        PlaylistFragmentBinding binding = PlaylistFragmentBinding.inflate(inflater, container, false);
        viewModel = new PlaylistContentsViewModel(requireContext(), playlist, playerController,
                playlistRepository);
        binding.setViewModel(viewModel);

        subscriptions = new CompositeSubscription();
        // Each emission goes to setSongs on the main thread; the first also adds the sections. An
        // error is logged and ends this stream.
        subscriptions.add(playlistRepository.getSongs(playlist)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModel::setSongs, error -> Timber.e(error, "Failed to show the playlist")));
        subscriptions.add(LibraryList.followNowPlaying(playerController, viewModel::setNowPlaying));
        // The fragment shows the wrapped view that underBackArrow returns, titled with the
        // playlist's name.
        return LibraryActivity.underBackArrow(this, inflater, container, binding.getRoot(),
                playlist.getPlaylistName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the song stream and the now-playing stream together.
        subscriptions.unsubscribe();
    }

    /**
     * The tag editor's result, for a row of the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlike the genre and artist screens, the result goes to the view model, which treats the
        // request code as the edited song's index.
        viewModel.onActivityResult(requestCode, resultCode, data);
    }
}
