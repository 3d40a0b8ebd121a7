/*
 * Shows one album and its songs. newInstance packs the album into the fragment's arguments, and
 * onCreateView reads it back and binds an AlbumContentsViewModel to fragment_album. onCreateView
 * also subscribes to the album's songs and to the playing song. Both subscriptions share one
 * CompositeSubscription, which onDestroyView cancels together. Dependencies are injected in
 * onAttach, before onCreateView uses them, and tag editor results are passed on to the song list.
 */
package com.dv.apps.purpleplayer.ui.library.album.contents;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.binding.FragmentAlbumBinding;
import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.model.Album;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayer.ui.library.LibraryActivity;
import com.dv.apps.purpleplayer.ui.library.LibraryList;
import com.dv.apps.purpleplayerelite.R;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

/**
 * One album and its songs.
 */
public class AlbumFragment extends Fragment {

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

    /** The argument that holds the album to show. */
    static final String KEY_ALBUM = "album";

    /**
     * The screen of one album, with the album in its arguments.
     */
    public static AlbumFragment newInstance(Album album) {
        Bundle arguments = new Bundle();
        // The album must be Serializable to go into a Bundle. The fragment gets the same arguments
        // back when it is recreated, so the album is kept.
        arguments.putSerializable(KEY_ALBUM, album);
        AlbumFragment fragment = new AlbumFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Both are replaced in each onCreateView, so they always belong to the current view.
     */
    private AlbumContentsViewModel viewModel;
    private CompositeSubscription subscriptions;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // requireArguments throws if the fragment was made without arguments, as it is when
        // newInstance is bypassed.
        Album album = (Album) requireArguments().getSerializable(KEY_ALBUM);
        FragmentAlbumBinding binding = FragmentAlbumBinding.inflate(inflater, container, false);
        viewModel = new AlbumContentsViewModel(requireContext(), album, playerController);
        binding.setViewModel(viewModel);
        LibraryActivity.showBackArrow(this, binding.toolbar, album.getAlbumName());

        // A fresh composite each time: one that is already unsubscribed would unsubscribe anything
        // added to it later.
        subscriptions = new CompositeSubscription();
        // The songs reach the adapter on the main thread. An error is only logged and leaves the
        // list as it was.
        subscriptions.add(albumRepository.getAlbumSongs(album)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModel::setSongs, error -> Timber.e(error, "Failed to show the album")));
        subscriptions.add(LibraryList.followNowPlaying(playerController, viewModel::setNowPlaying));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        subscriptions.unsubscribe();
    }

    /**
     * The tag editor's result, for a row of the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every request code through and leaves it to the adapter to act on its own.
        viewModel.getAdapter().onActivityResult(requestCode, resultCode, data);
    }
}
