/*
 * Shows the controller's queue in a RecyclerView built in code. From onStart to onStop it combines
 * the queue and queue-position streams into one state, hands both to the adapter, rebinds every
 * row, and scrolls to the current song only when the position changed. The adapter is a field, so
 * its queue and position outlive a recreated view.
 */
package com.dv.apps.purpleplayer.ui.nowplaying;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.binding.SongQueueBinding;
import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.model.Song;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayer.ui.library.AddToPlaylistMenu;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

/**
 * The play queue, in the order it plays, with the current song marked and kept in view. Tapping a
 * row plays its song.
 */
public class QueueFragment extends Fragment {

    @Inject PlayerController playerController;
    @Inject AlbumRepository albumRepository;
    @Inject PlaylistRepository playlistRepository;

    private RecyclerView list;
    /**
     * Made once per fragment, not per view, so a rebuilt list starts with the last queue already
     * in it.
     */
    private final QueueAdapter adapter = new QueueAdapter();
    private Subscription subscription;

    /** Injected on attach, the first point at which a fragment has a context. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        PurplePlayerApplication.getComponent(context).inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onStart() {
        super.onStart();
        // combineLatest emits only after both streams have emitted, then again on each change of
        // either, always pairing their latest values.
        subscription = Observable.combineLatest(playerController.getQueue(),
                playerController.getQueuePosition(), QueueState::new)
                .subscribe(state -> {
                    // Compared before the adapter's position is overwritten, and the starting -1
                    // makes the first state scroll; moving from 3 to 4 scrolls, while a queue
                    // change that keeps position 4 does not.
                    boolean moved = state.position != adapter.position;
                    adapter.queue = state.queue;
                    adapter.position = state.position;
                    // Rebinds every row, which also moves the current-song mark from the old row
                    // to the new one.
                    adapter.notifyDataSetChanged();
                    if (moved) {
                        list.scrollToPosition(state.position);
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends the combined stream; each onStart makes a new subscription.
        subscription.unsubscribe();
    }

    /**
     * Pairs the two latest values that combineLatest delivers.
     */
    private static class QueueState {
        final List<Song> queue;
        final int position;

        QueueState(List<Song> queue, int position) {
            this.queue = queue;
            this.position = position;
        }
    }

    /**
     * Not static, so it can reach the fragment's injected controller and stores when it makes
     * rows.
     */
    private class QueueAdapter extends RecyclerView.Adapter<RowHolder> {
        List<Song> queue = Collections.emptyList();
        /**
         * Index of the current song, -1 until the first state; each row's index is compared with
         * it to mark that row.
         */
        int position = -1;

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            SongQueueBinding binding = SongQueueBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            // Each new row gets its own item view model and menu only once; later binds reuse them
            // through setSong.
            binding.setNowPlaying(new NowPlayingItemViewModel(playerController,
                    new AddToPlaylistMenu(albumRepository, playlistRepository)));
            return new RowHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int index) {
            // The row's own place is passed as the index, so a tap on it plays that place in the
            // queue.
            holder.binding.getNowPlaying().setSong(queue.get(index), index, index == position);
            // Written now, so the row is measured with its text.
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return queue.size();
        }
    }

    private static class RowHolder extends RecyclerView.ViewHolder {
        final SongQueueBinding binding;

        RowHolder(SongQueueBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
