/*
 * Static helpers that connect observable data to a screen on the main thread. show fills a list
 * view from repeated readings of a list of items, and followNowPlaying passes on each song the
 * player turns to. Both return the subscription, which the caller must end when its view goes.
 */
package com.dv.apps.purpleplayer.ui.library;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.calletec.SectionAdapter;
import com.dv.apps.purpleplayer.model.Song;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayer.view.adapters.FastScrollSectionAdapter;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import timber.log.Timber;

/**
 * Lists one kind of the library's items in a list view, as one section, and follows the song
 * playing, which the song lists mark.
 */
public final class LibraryList {

    private LibraryList() {
    }

    /**
     * Shows each reading of the items in the view. The section and the empty state come with the
     * first reading, so "no items" does not show while the library is being read. Unsubscribe
     * when the view goes.
     */
    public static <T> Subscription show(RecyclerView view, SectionAdapter.ListSection<T> section,
                                        Observable<List<T>> items, @StringRes int emptyMessage) {
        // A new adapter on each call, replacing any adapter the view had.
        FastScrollSectionAdapter adapter = new FastScrollSectionAdapter();
        view.setAdapter(adapter);
        // An error is logged and ends the subscription, so later readings are not shown.
        return items.observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            // An adapter with no sections has had no reading yet; the check adds the section and
            // the empty state only once.
            if (adapter.getSectionCount() == 0) {
                adapter.addSection(section);
                adapter.setEmptyStateProvider(new LibraryEmptyState(emptyMessage));
            }
            section.setItems(list);
            // The whole list is redrawn on every reading.
            adapter.notifyDataSetChanged();
        }, error -> Timber.e(error, "Failed to read the library"));
    }

    /**
     * Hands each song the player turns to (null with an empty queue) to the screen, on the main
     * thread. Unsubscribe when the view goes.
     */
    public static Subscription followNowPlaying(PlayerController playerController, Action1<Song> nowPlaying) {
        // Errors are logged, and following stops after one.
        return playerController.getNowPlaying()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nowPlaying, error -> Timber.e(error, "Failed to follow the song playing"));
    }
}
