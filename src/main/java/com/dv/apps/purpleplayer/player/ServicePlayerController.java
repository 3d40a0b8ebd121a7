/*
 * Keeps six BehaviorSubjects for screens to subscribe to, filled in the constructor from the saved
 * queue and current song and from the shuffle and repeat preferences. Every command goes through
 * execute, which runs it on the bound holder at once or queues it in pending. connect applies the
 * stored shuffle and repeat settings first, then replays the queued commands in order, then
 * refreshes the subjects. After that the subjects change only when refresh runs, which the
 * Listener calls on each change broadcast from the service.
 */
package com.dv.apps.purpleplayer.player;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.model.Song;
import com.dv.apps.purpleplayer.player.persistence.PlaybackStateRepository;
import com.dv.apps.purpleplayer.widget.PlayerWidget;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

/**
 * The screens' player: it binds to {@link PlayerService} and hands each command to the service's
 * {@link PlaybackHolder}, holding back those given before the service is bound. Until then it
 * shows the state saved by the last run; after that it follows the service, which says when it
 * changed through {@link Listener}. Shuffle and repeat are settings, kept in the PreferenceStore
 * and handed to the service when it binds.
 */
public class ServicePlayerController implements PlayerController {

    private final Context context;
    private final PreferenceStore preferenceStore;

    /**
     * Null until the service connects and again after it disconnects; commands given in those
     * times are queued.
     */
    private PlaybackHolder holder;
    /**
     * Commands in the order they were given, replayed once on connect and then cleared.
     */
    private final List<Action1<PlaybackHolder>> pending = new ArrayList<>();

    private final BehaviorSubject<Song> nowPlaying;
    /**
     * Starts false: nothing counts as playing until the holder reports otherwise.
     */
    private final BehaviorSubject<Boolean> playing = BehaviorSubject.create(false);
    private final BehaviorSubject<List<Song>> queue;
    private final BehaviorSubject<Integer> queuePosition;
    private final BehaviorSubject<Boolean> shuffled;
    private final BehaviorSubject<Integer> repeatMode;
    /**
     * The milliseconds into the saved song, which getCurrentPosition returns while unbound; 0 when
     * no current song was saved.
     */
    private int savedSeekPosition;

    public ServicePlayerController(Context context, PreferenceStore preferenceStore,
                                   PlaybackStateRepository playbackStateRepository) {
        this.context = context;
        this.preferenceStore = preferenceStore;

        // Read as PlaybackHolder reads it: the shuffled order is saved only while shuffle is on.
        List<Song> saved = playbackStateRepository.loadQueue(context, true);
        boolean savedShuffled = !saved.isEmpty();
        if (!savedShuffled) {
            // Falls back to the given order when no shuffled list was saved.
            saved = playbackStateRepository.loadQueue(context, false);
        }
        Song current = playbackStateRepository.loadCurrentSong(context, savedShuffled);
        nowPlaying = BehaviorSubject.create(current);
        queue = BehaviorSubject.create(saved);
        // -1 from indexOf (song missing or queue empty) becomes 0.
        queuePosition = BehaviorSubject.create(Math.max(0, saved.indexOf(current)));
        savedSeekPosition = current == null ? 0 : playbackStateRepository.currentSeekPosition();
        // The preferences, not the saved lists, decide shuffle and repeat, and connect pushes
        // these into the holder.
        shuffled = BehaviorSubject.create(preferenceStore.isShuffled());
        repeatMode = BehaviorSubject.create(preferenceStore.getRepeatMode());

        // BIND_AUTO_CREATE creates the service if it isn't running, so binding alone brings the
        // player up.
        context.bindService(new Intent(context, PlayerService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // A host that runs no such service (a test) may hand over some other binder.
                if (binder instanceof PlayerService.LocalBinder) {
                    connect(((PlayerService.LocalBinder) binder).getHolder());
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Commands given after this are held in pending again until onServiceConnected
                // runs.
                holder = null;
            }
        }, Context.BIND_AUTO_CREATE);
    }

    private void connect(PlaybackHolder holder) {
        this.holder = holder;
        // The settings go in before the queued commands, so a queued setQueue shuffles or not
        // according to the stored setting.
        holder.setShuffle(preferenceStore.isShuffled());
        holder.setRepeatMode(preferenceStore.getRepeatMode());
        for (Action1<PlaybackHolder> command : pending) {
            command.call(holder);
        }
        pending.clear();
        // refresh updates the subjects at once instead of waiting for the change broadcasts that
        // the calls above send.
        refresh();
    }

    private void execute(Action1<PlaybackHolder> command) {
        // The choice rests only on holder, so a command given after a disconnect waits for the
        // next connect.
        if (holder == null) {
            pending.add(command);
        } else {
            command.call(holder);
        }
    }

    /**
     * Reads the service's player state into the observables.
     */
    void refresh() {
        // While unbound, the subjects keep their last values.
        if (holder == null) {
            return;
        }
        // Every subject gets a value each time, changed or not, so subscribers may see repeats.
        nowPlaying.onNext(holder.getNowPlaying());
        playing.onNext(holder.isPlaying());
        // This is the holder's unmodifiable view of the list it holds right now.
        queue.onNext(holder.getQueue());
        queuePosition.onNext(holder.getQueuePosition());
        shuffled.onNext(holder.isShuffled());
        repeatMode.onNext(holder.getRepeatMode());
    }

    @Override
    public void setQueue(List<Song> songs, int index) {
        // Copied now, so changes the caller makes to its list before a queued command runs don't
        // reach the player.
        List<Song> copy = new ArrayList<>(songs);
        execute(holder -> holder.setQueue(copy, index));
    }

    @Override
    public void changeSong(int index) {
        execute(holder -> holder.changeSong(index));
    }

    @Override
    public void play() {
        execute(PlaybackHolder::play);
    }

    @Override
    public void pause() {
        execute(PlaybackHolder::pause);
    }

    @Override
    public void togglePlay() {
        execute(PlaybackHolder::togglePlay);
    }

    @Override
    public void skip() {
        execute(PlaybackHolder::skip);
    }

    @Override
    public void previous() {
        execute(PlaybackHolder::previous);
    }

    @Override
    public void seek(int position) {
        execute(holder -> holder.seek(position));
    }

    @Override
    public void setShuffle(boolean shuffle) {
        // Stored at once, even before binding, so connect applies it and the queued call then
        // finds shuffle already set and does nothing. The shuffled subject changes only on
        // refresh, so while unbound it keeps the old value.
        preferenceStore.setShuffle(shuffle);
        execute(holder -> holder.setShuffle(shuffle));
    }

    @Override
    public void setRepeatMode(int mode) {
        // Like shuffle: saved now and applied by connect, and the queued call then sets the same
        // mode again.
        preferenceStore.setRepeatMode(mode);
        execute(holder -> holder.setRepeatMode(mode));
    }

    @Override
    public Observable<Song> getNowPlaying() {
        return nowPlaying.asObservable();
    }

    @Override
    public Observable<Boolean> isPlaying() {
        return playing.asObservable();
    }

    @Override
    public Observable<List<Song>> getQueue() {
        return queue.asObservable();
    }

    @Override
    public Observable<Integer> getQueuePosition() {
        return queuePosition.asObservable();
    }

    @Override
    public Observable<Boolean> isShuffled() {
        return shuffled.asObservable();
    }

    @Override
    public Observable<Integer> getRepeatMode() {
        return repeatMode.asObservable();
    }

    @Override
    public int getCurrentPosition() {
        // While unbound, it gives the position saved by the last run, so progress can be shown
        // before the service is ready.
        return holder == null ? savedSeekPosition : holder.getCurrentPosition();
    }

    @Override
    public int getAudioSessionId() {
        return holder == null ? 0 : holder.getAudioSessionId();
    }

    /**
     * Hears {@link PlayerService#ACTION_PLAYER_CHANGED}, declared in the manifest so that Android
     * makes it. The graph gives it the app's controller, which it brings up to date, and then it
     * redraws the home-screen widgets.
     */
    public static class Listener extends BroadcastReceiver {

        /**
         * Set by the graph.
         */
        PlayerController playerController;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Injected on every broadcast, because Android makes a new receiver object for each
            // one it delivers.
            PurplePlayerApplication.getComponent(context).inject(this);
            // The graph's controller is this class (the only PlayerController there is).
            ((ServicePlayerController) playerController).refresh();
            // The widgets read from the controller after refresh, so they show the new state.
            PlayerWidget.update(context, playerController);
        }
    }
}
