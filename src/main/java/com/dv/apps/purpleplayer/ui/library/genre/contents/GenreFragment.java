/*
 * Shows one genre's songs under a back arrow titled with the genre's name. newInstance stores the
 * Genre in the arguments, and onCreateView reads it back, binds a GenreContentsViewModel and feeds
 * it from two streams: the genre's songs from the album repository and the song now playing from
 * the player. The view the fragment shows is the one LibraryActivity.underBackArrow returns, which
 * wraps the inflated layout. Both subscriptions are created for each view and ended in
 * onDestroyView.
 */
package com.dv.apps.purpleplayer.ui.library.genre.contents;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.binding.FragmentGenreBinding;
import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.model.Genre;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayer.ui.library.LibraryActivity;
import com.dv.apps.purpleplayer.ui.library.LibraryList;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

/**
 * One genre and its songs.
 */
public class GenreFragment extends Fragment {

    /**
     * These fields have no access modifier so that GenreFragmentInjector can assign them during
     * onAttach.
     */
    @Inject PlayerController playerController;
    @Inject AlbumRepository albumRepository;
    @Inject PlaylistRepository playlistRepository;
    @Inject PreferenceStore preferenceStore;

    /** Injected on attach, the first point at which a fragment has a context. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        PurplePlayerApplication.getComponent(context).inject(this);
    }

    /** The argument that holds the genre to show. */
    static final String KEY_GENRE = "genre";

    /**
     * The screen of one genre, with the genre in its arguments.
     */
    public static GenreFragment newInstance(Genre genre) {
        Bundle arguments = new Bundle();
        // The Genre must be Serializable. The arguments come back when the fragment is re-created,
        // so the same genre is shown again.
        arguments.putSerializable(KEY_GENRE, genre);
        GenreFragment fragment = new GenreFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private GenreContentsViewModel viewModel;
    /**
     * Replaced for every view, because a CompositeSubscription stays unusable once it has been
     * unsubscribed.
     */
    private CompositeSubscription subscriptions;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Genre genre = (Genre) requireArguments().getSerializable(KEY_GENRE);
        FragmentGenreBinding binding = FragmentGenreBinding.inflate(inflater, container, false);
        viewModel = new GenreContentsViewModel(requireContext(), playerController);
        binding.setViewModel(viewModel);

        subscriptions = new CompositeSubscription();
        // Each emission replaces the whole song list on the main thread. An error is logged and
        // ends this stream, leaving the last songs on screen.
        subscriptions.add(albumRepository.getGenreSongs(genre)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModel::setSongs, error -> Timber.e(error, "Failed to show the genre")));
        subscriptions.add(LibraryList.followNowPlaying(playerController, viewModel::setNowPlaying));
        // The fragment returns the wrapped view that underBackArrow gives back, not the binding's
        // root.
        return LibraryActivity.underBackArrow(this, inflater, container, binding.getRoot(),
                genre.getGenreName());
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
        // Passes the result on unchanged; the adapter interprets the codes.
        viewModel.getAdapter().onActivityResult(requestCode, resultCode, data);
    }
}
