/*
 * Shows the whole library's songs in a fast-scrolling list with a shuffle-all row, and marks the
 * song that is playing. Dependencies are injected in onAttach, before onCreateView builds the list
 * and its adapter. onCreateView then subscribes the adapter to the repository's songs and to the
 * player's now-playing song, and onDestroyView ends both subscriptions. Tag-editor results come
 * back here because the rows open the editor with this fragment as its target, and they are passed
 * on to the adapter.
 */
package com.dv.apps.purpleplayer.ui.library.song;

import android.content.Context;
import android.content.Intent;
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
import com.dv.apps.purpleplayer.ui.library.LibraryList;
import com.dv.apps.purpleplayerelite.R;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

/**
 * The library's songs.
 */
public class SongFragment extends Fragment {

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

    /**
     * Created anew in each onCreateView, since a CompositeSubscription that has been unsubscribed
     * also unsubscribes anything added to it later.
     */
    private CompositeSubscription subscriptions;
    private SongListAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The list is the whole view; no layout is inflated.
        FastScrollRecyclerView list = new FastScrollRecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new SongListAdapter(playerController, R.string.empty_songs);
        list.setAdapter(adapter);

        subscriptions = new CompositeSubscription();
        // The adapter changes views, so songs are delivered on the main thread; an error is logged
        // and the stream ends, leaving the list as it was.
        subscriptions.add(albumRepository.getSongs()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(adapter::setSongs, error -> Timber.e(error, "Failed to show the songs")));
        subscriptions.add(LibraryList.followNowPlaying(playerController, adapter::setNowPlaying));
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends both streams so they no longer update an adapter whose view is gone.
        subscriptions.unsubscribe();
    }

    /**
     * The tag editor's result, for a row of the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is the edited song's place in the list, as SongViewModel sets it when
        // opening the editor.
        adapter.onActivityResult(requestCode, resultCode, data);
    }
}
