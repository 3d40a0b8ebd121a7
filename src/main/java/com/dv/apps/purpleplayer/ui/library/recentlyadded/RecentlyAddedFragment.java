/*
 * Shows the recently added songs. onCreateView builds a new RecentlyAddedViewModel for each view,
 * binds it, and subscribes it to the library's songs and to the now-playing song; onDestroyView
 * ends both subscriptions together. Tag-editor results are forwarded to the song list's adapter.
 * The dependencies arrive in onAttach, before any view is made.
 */
package com.dv.apps.purpleplayer.ui.library.recentlyadded;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.binding.RecentlyAddedBaseBinding;
import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayer.ui.library.LibraryActivity;
import com.dv.apps.purpleplayer.ui.library.LibraryList;
import com.dv.apps.purpleplayerelite.R;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

/**
 * The songs added to the library lately.
 */
public class RecentlyAddedFragment extends Fragment {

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

    private CompositeSubscription subscriptions;
    private RecentlyAddedViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        RecentlyAddedBaseBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_recently_added, container, false);
        // A new model per view, so its list is rebuilt from the next library emission rather than
        // kept across view rebuilds.
        viewModel = new RecentlyAddedViewModel(requireContext(), playerController);
        binding.setViewModel(viewModel);
        binding.recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        LibraryActivity.showBackArrow(this, binding.toolbar, getString(R.string.recently_added));

        // One CompositeSubscription collects both streams, so a single unsubscribe ends them.
        subscriptions = new CompositeSubscription();
        // Each emission of the whole song list is filtered again on the main thread; an error is
        // only logged, and it ends this stream.
        subscriptions.add(albumRepository.getSongs()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModel::setLibrary, error -> Timber.e(error, "Failed to show the songs")));
        // Keeps the playing song's row marked as playback changes.
        subscriptions.add(LibraryList.followNowPlaying(playerController, viewModel::setNowPlaying));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A CompositeSubscription cannot be reused once it is unsubscribed, which is why each new
        // view creates its own.
        subscriptions.unsubscribe();
    }

    /**
     * The tag editor's result, for a row of the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to the list's adapter, whatever its request code, without calling
        // super.
        viewModel.getAdapter().onActivityResult(requestCode, resultCode, data);
    }
}
