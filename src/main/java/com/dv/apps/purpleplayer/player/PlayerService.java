package com.dv.apps.purpleplayer.player;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.injection.AppComponent;
import com.dv.apps.purpleplayer.player.persistence.PlaybackStateRepository;
import com.dv.apps.purpleplayer.utils.notification.NotificationHost;

/**
 * Runs the player apart from the screens, so music plays on when they close. Controllers bind to
 * it and reach its {@link PlaybackHolder}; the notification's buttons start it with one of the
 * ACTION_ commands. After every change it broadcasts {@link #ACTION_PLAYER_CHANGED} to this app
 * (ServicePlayerController.Listener hears it) and updates the notification.
 */
public class PlayerService extends Service {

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

    @Override
    public void onCreate() {
        super.onCreate();
        AppComponent component = PurplePlayerApplication.getComponent(this);
        component.inject(this);
        notificationHost = new NotificationHost(this);
        component.inject(notificationHost);
        holder = new PlaybackHolder(this, playbackStateRepository, this::onPlayerChanged);
        component.inject(holder);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if (ACTION_TOGGLE_PLAY.equals(action)) {
            holder.togglePlay();
        } else if (ACTION_SKIP.equals(action)) {
            holder.skip();
        } else if (ACTION_PREVIOUS.equals(action)) {
            holder.previous();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        holder.release();
        notificationHost.cancel();
        super.onDestroy();
    }

    private void onPlayerChanged() {
        notificationHost.update(holder.getSession(), holder.isPlaying());
        sendBroadcast(new Intent(ACTION_PLAYER_CHANGED).setPackage(getPackageName()));
    }

    /**
     * Controllers run in this process, so binding hands them the holder itself.
     */
    public class LocalBinder extends Binder {
        public PlaybackHolder getHolder() {
            return holder;
        }
    }
}
