/*
 * Owns one PlaybackHolder and one NotificationHost for its lifetime, creating them in onCreate
 * after the component fills the service's own field and releasing them in onDestroy. Commands
 * reach the holder two ways: bound controllers call it directly through LocalBinder, and started
 * intents carry one of three actions, which map to togglePlay, skip and previous. The holder's
 * onChange callback, onPlayerChanged, sends each change to the notification, to an app-only
 * broadcast and to the scrobbler's state tracking.
 */
package com.dv.apps.purpleplayer.player;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.preference.PreferenceManager;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.injection.AppComponent;
import com.dv.apps.purpleplayer.model.Song;
import com.dv.apps.purpleplayer.player.persistence.PlaybackStateRepository;
import com.dv.apps.purpleplayer.ui.settings.sls.SlsPreferenceViewModel;
import com.dv.apps.purpleplayer.utils.notification.NotificationHost;

import java.util.Objects;

/**
 * Runs the player apart from the screens, so music plays on when they close. Controllers bind to
 * it and reach its {@link PlaybackHolder}; the notification's buttons start it with one of the
 * ACTION_ commands. After every change it broadcasts {@link #ACTION_PLAYER_CHANGED} to this app
 * (ServicePlayerController.Listener hears it) and updates the notification, and while the
 * scrobbling setting is on it tells Simple Last.fm Scrobbler what plays.
 */
public class PlayerService extends Service {

    /**
     * Sent with setPackage, so only this app's receivers get it.
     */
    public static final String ACTION_PLAYER_CHANGED = "com.dv.apps.purpleplayer.PLAYER_CHANGED";
    public static final String ACTION_TOGGLE_PLAY = "com.dv.apps.purpleplayer.TOGGLE_PLAY";
    public static final String ACTION_SKIP = "com.dv.apps.purpleplayer.SKIP";
    public static final String ACTION_PREVIOUS = "com.dv.apps.purpleplayer.PREVIOUS";

    /**
     * Set by the graph.
     */
    PlaybackStateRepository playbackStateRepository;

    /**
     * Both are made here and then given their own members by the graph.
     */
    PlaybackHolder holder;
    NotificationHost notificationHost;

    /**
     * The graph gives the service no settings; these are the same default preferences it reads.
     */
    private PreferenceStore preferenceStore;
    /**
     * The song the scrobbler was last told started, and whether it plays, so that it hears only
     * of changes in what plays.
     */
    private Song scrobbledSong;
    private boolean scrobbledPlaying;

    @Override
    public void onCreate() {
        super.onCreate();
        AppComponent component = PurplePlayerApplication.getComponent(this);
        // This must come before the holder is built, because the holder's constructor reads saved
        // state through playbackStateRepository.
        component.inject(this);
        notificationHost = new NotificationHost(this);
        component.inject(notificationHost);
        // The constructor loads and publishes the saved state but doesn't call onPlayerChanged, so
        // the notification is first drawn on the first later change.
        holder = new PlaybackHolder(this, playbackStateRepository, this::onPlayerChanged);
        // Injected after construction, so browserModule is still null while the constructor runs;
        // the constructor doesn't read it.
        component.inject(holder);
        // Built after the holder, but it is read only in tellScrobbler, which first runs on a
        // later change.
        preferenceStore =
                new PreferenceStore(this, PreferenceManager.getDefaultSharedPreferences(this));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder for each bind, and each one returns the same holder.
        return new LocalBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent counts as carrying no action.
        String action = intent == null ? null : intent.getAction();
        if (ACTION_TOGGLE_PLAY.equals(action)) {
            holder.togglePlay();
        } else if (ACTION_SKIP.equals(action)) {
            holder.skip();
        } else if (ACTION_PREVIOUS.equals(action)) {
            holder.previous();
        }
        // Not sticky: if the system kills the service, it is not recreated until it is started or
        // bound again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // release saves progress first, so the next holder resumes from this point.
        holder.release();
        notificationHost.cancel();
        super.onDestroy();
    }

    private void onPlayerChanged() {
        notificationHost.update(holder.getSession(), holder.isPlaying());
        sendBroadcast(new Intent(ACTION_PLAYER_CHANGED).setPackage(getPackageName()));
        // Runs after the holder has changed, so the scrobbler sees the new song and play state.
        scrobble(holder.getNowPlaying(), holder.isPlaying());
    }

    /**
     * The song that played ends when another takes its place, or pauses; a new song playing
     * starts, and the same one resumes.
     */
    private void scrobble(Song song, boolean playing) {
        // Songs are compared with equals; a null current song counts as the same only when nothing
        // has been scrobbled yet.
        boolean same = Objects.equals(song, scrobbledSong);
        // Closes the earlier report: pause (2) when the same song stopped, complete (3) when
        // another song took its place. For example, A playing and then B playing sends 3 for A and
        // 0 for B, while pausing A sends 2 for A.
        if (scrobbledPlaying && (!playing || !same)) {
            tellScrobbler(same ? 2 : 3, scrobbledSong);
        }
        // A different song that plays is reported as started and becomes the remembered song. A
        // song that changed while paused is not remembered, so when it later plays it counts as
        // new and gets 0 instead of 1.
        if (playing && !same) {
            tellScrobbler(0, song);
            scrobbledSong = song;
        } else if (playing && !scrobbledPlaying) {
            tellScrobbler(1, song);
        }
        // Recorded on every call, so the next call compares against this one.
        scrobbledPlaying = playing;
    }

    /**
     * Simple Last.fm Scrobbler's public broadcast, with {@code state} 0 START, 1 RESUME, 2 PAUSE
     * or 3 COMPLETE. Addressed to its package: since Android 8, implicit broadcasts reach no
     * other app's manifest receivers.
     */
    private void tellScrobbler(int state, Song song) {
        // Checked on every report, so turning the setting off stops reports at once while
        // scrobbledSong and scrobbledPlaying keep updating.
        if (!preferenceStore.isSlsBroadcastingEnabled()) {
            return;
        }
        // duration is the song's duration divided by 1000 and truncated, so 215400 gives 215.
        sendBroadcast(new Intent("com.adam.aslfms.notify.playstatechanged")
                .setPackage(SlsPreferenceViewModel.SLS_PACKAGE)
                .putExtra("state", state)
                .putExtra("app-name",
                        getApplicationInfo().loadLabel(getPackageManager()).toString())
                .putExtra("app-package", getPackageName())
                .putExtra("track", song.getTitle())
                .putExtra("artist", song.getArtistName())
                .putExtra("album", song.getAlbumName())
                .putExtra("duration", (int) (song.getDuration() / 1000)));
    }

    /**
     * Controllers run in this process, so binding hands them the holder itself.
     */
    public class LocalBinder extends Binder {
        /**
         * Hands out the live holder itself, which is shared with the service's own intents and the
         * media session.
         */
        public PlaybackHolder getHolder() {
            return holder;
        }
    }
}
