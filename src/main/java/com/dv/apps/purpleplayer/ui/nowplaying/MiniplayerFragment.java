/*
 * Drives the small player bar. onAttach injects the player and the library, and onCreateView binds
 * a NowPlayingViewModel and feeds it three streams, which onDestroyView ends together. One stream
 * gives the song playing and then that song's artwork, one gives whether the player is playing,
 * and one gives the playback position, sampled on a timer while playing because the player does
 * not push it.
 */
package com.dv.apps.purpleplayer.ui.nowplaying;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.binding.FragmentMiniplayerBinding;
import com.dv.apps.purpleplayer.data.store.LibraryRepository;
import com.dv.apps.purpleplayer.player.PlayerController;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

/**
 * The small player at the foot of the library.
 */
public class MiniplayerFragment extends Fragment {

    @Inject PlayerController playerController;
    @Inject LibraryRepository libraryRepository;

    /** Injected on attach, the first point at which a fragment has a context. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        PurplePlayerApplication.getComponent(context).inject(this);
    }

    /**
     * Created anew in each onCreateView and unsubscribed in onDestroyView, so each view's streams
     * end with that view.
     */
    private CompositeSubscription subscriptions;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentMiniplayerBinding binding =
                FragmentMiniplayerBinding.inflate(inflater, container, false);
        NowPlayingViewModel viewModel = new NowPlayingViewModel(requireContext(), playerController);
        binding.setViewModel(viewModel);

        subscriptions = new CompositeSubscription();
        // distinctUntilChanged keeps a repeat of the same song from reading its artwork again.
        // switchMap drops a pending read when the song changes, so an older song's picture cannot
        // land after the newer one, and a null song sets a null artwork. The artwork is moved to
        // the main thread again because the repository may deliver it on another thread.
        subscriptions.add(playerController.getNowPlaying()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(viewModel::setSong)
                // The artwork of the song still playing, read anew only when the song changes.
                .switchMap(song -> song == null ? Observable.just(null)
                        : libraryRepository.getArtwork(song).observeOn(AndroidSchedulers.mainThread()))
                .subscribe(viewModel::setArtwork,
                        error -> Timber.e(error, "Failed to follow the song playing")));
        // isPlaying is followed twice: here for the play button, and below to start or stop the
        // position timer. In that timer, interval(0, 500 ms) fires at once, switchMap stops it
        // when playing turns false, and the tick's value is ignored because each tick reads the
        // player's position afresh.
        subscriptions.add(playerController.isPlaying()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModel::setPlaying,
                        error -> Timber.e(error, "Failed to follow the player")));
        // The position is read, not told: twice a second while playing, and once on pausing.
        subscriptions.add(playerController.isPlaying()
                .switchMap(playing -> playing
                        ? Observable.interval(0, 500, TimeUnit.MILLISECONDS,
                                AndroidSchedulers.mainThread())
                        : Observable.just(0L))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> viewModel.setProgress(playerController.getCurrentPosition()),
                        error -> Timber.e(error, "Failed to follow the song's position")));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends all three streams, so none keeps updating a view model whose view is gone.
        subscriptions.unsubscribe();
    }
}
