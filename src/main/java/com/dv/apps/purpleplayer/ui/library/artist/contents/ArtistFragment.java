/*
 * Shows one artist's screen. newInstance puts the Artist into the arguments bundle, and
 * onCreateView reads it back, binds an ArtistContentsViewModel to the inflated layout and feeds it
 * from three Rx streams: the albums and songs together, the artist's picture, and the song now
 * playing. The injected fields are set in onAttach, which comes before onCreateView reads them.
 * All three streams share one CompositeSubscription. It is created for each view and ended in
 * onDestroyView, so no update reaches a view model whose view is gone.
 */
package com.dv.apps.purpleplayer.ui.library.artist.contents;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.binding.FragmentArtistBinding;
import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.LibraryRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.model.Artist;
import com.dv.apps.purpleplayer.image.cache.store.ImageCache;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayer.ui.library.AddToPlaylistMenu;
import com.dv.apps.purpleplayer.ui.library.LibraryActivity;
import com.dv.apps.purpleplayer.ui.library.LibraryList;
import com.dv.apps.purpleplayerelite.R;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

/**
 * One artist, with the artist's picture, albums and songs.
 */
public class ArtistFragment extends Fragment {

    /**
     * These fields have no access modifier so that ArtistFragmentInjector, in the same package,
     * can assign them.
     */
    @Inject PlayerController playerController;
    @Inject AlbumRepository albumRepository;
    @Inject PlaylistRepository playlistRepository;
    @Inject ImageCache imageCache;
    @Inject PreferenceStore preferenceStore;
    @Inject LibraryRepository libraryRepository;

    /** Injected on attach, the first point at which a fragment has a context. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        PurplePlayerApplication.getComponent(context).inject(this);
    }

    /** The argument that holds the artist to show. */
    static final String KEY_ARTIST = "artist";

    /**
     * The screen of one artist, with the artist in its arguments.
     */
    public static ArtistFragment newInstance(Artist artist) {
        Bundle arguments = new Bundle();
        // The Artist must be Serializable to go into the bundle. The arguments come back when the
        // fragment is re-created, so onCreateView sees the same artist after a configuration
        // change.
        arguments.putSerializable(KEY_ARTIST, artist);
        ArtistFragment fragment = new ArtistFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Built anew in each onCreateView and kept so that onActivityResult can reach its adapter.
     */
    private ArtistContentsViewModel viewModel;
    /**
     * Replaced for every view, because an RxJava CompositeSubscription that has been unsubscribed
     * also unsubscribes anything added to it later.
     */
    private CompositeSubscription subscriptions;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Artist artist = (Artist) requireArguments().getSerializable(KEY_ARTIST);
        FragmentArtistBinding binding = FragmentArtistBinding.inflate(inflater, container, false);
        viewModel = new ArtistContentsViewModel(requireContext(), artist, playerController,
                new AddToPlaylistMenu(albumRepository, playlistRepository));
        binding.setViewModel(viewModel);
        LibraryActivity.showBackArrow(this, binding.toolbar, artist.getArtistName());

        subscriptions = new CompositeSubscription();
        // combineLatest emits nothing until both the albums and the songs have emitted once. After
        // that it pairs the newest of each on every later emission of either. The Pair carries
        // both to the main thread for setLibrary. An error is only logged, and it ends this
        // stream.
        subscriptions.add(Observable.combineLatest(albumRepository.getAlbums(),
                albumRepository.getSongs(), Pair::create)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(library -> viewModel.setLibrary(library.first, library.second),
                        error -> Timber.e(error, "Failed to show the artist")));
        // first() takes only the first song list, so the picture is looked up once per view and
        // not again when the songs change. If getSongs completes without emitting, first() signals
        // an error, which the handler logs.
        subscriptions.add(albumRepository.getSongs().first()
                .flatMap(songs -> imageCache.getArtistImage(artist, songs))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModel::setImage,
                        error -> Timber.e(error, "Failed to show the artist's picture")));
        // Keeps the playing row marked as the player moves on. The returned subscription joins the
        // others so that it ends with the view.
        subscriptions.add(LibraryList.followNowPlaying(playerController, viewModel::setNowPlaying));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends all three streams at once; without this they would keep calling the view model
        // after the view is destroyed.
        subscriptions.unsubscribe();
    }

    /**
     * The tag editor's result, for a row of the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result on unchanged; the adapter decides what the request and result codes
        // mean.
        viewModel.getAdapter().onActivityResult(requestCode, resultCode, data);
    }
}
