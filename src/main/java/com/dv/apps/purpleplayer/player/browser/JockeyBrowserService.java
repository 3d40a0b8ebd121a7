/*
 * Runs a media browser service whose session is wired in onCreate: injection first, then the
 * callback is attached to the controller and module, then the session gets the callback and its
 * token is published. A subscription republishes playback state into the session whenever the
 * now-playing song or the playing flag changes, and onDestroy tears both down.
 */
package com.dv.apps.purpleplayer.player.browser;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Pair;

import androidx.media.MediaBrowserServiceCompat;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.player.PlaybackHolder;
import com.dv.apps.purpleplayer.player.PlayerController;

import java.util.List;

import rx.Observable;
import rx.Subscription;

/**
 * Serves the library to media-browser clients through {@link JockeyBrowserModule}. Clients
 * connect to its own session, whose {@link JockeyBrowserCallback} hands their commands to the
 * app's player, and which shows what the player plays as the app's controller follows it.
 */
public class JockeyBrowserService extends MediaBrowserServiceCompat {

    /**
     * Set by the graph.
     */
    PlayerController playerController;
    JockeyBrowserModule browserModule;
    JockeyBrowserCallback browserCallback;

    private MediaSessionCompat session;
    private Subscription nowPlaying;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must come first, because the next line and the subscription read the injected
        // fields.
        PurplePlayerApplication.getComponent(this).inject(this);
        browserCallback.attach(playerController, browserModule);
        session = new MediaSessionCompat(this, "JockeyBrowserService");
        session.setCallback(browserCallback);
        // Clients can connect only once the token is set, and the callback is already in place by
        // then.
        setSessionToken(session.getSessionToken());
        // combineLatest emits only after both streams have emitted once, then on every change of
        // either; the position is read at emission time rather than carried in the stream.
        nowPlaying = Observable.combineLatest(playerController.getNowPlaying(),
                playerController.isPlaying(), Pair::create)
                .subscribe(now -> PlaybackHolder.publish(session, now.first, now.second,
                        playerController.getCurrentPosition()));
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        return browserModule.getRoot();
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaItem>> result) {
        // The result is sent synchronously from the module's list.
        result.sendResult(browserModule.getChildren(parentId));
    }

    @Override
    public void onDestroy() {
        // Unsubscribing before release keeps the subscription from publishing into a released
        // session.
        nowPlaying.unsubscribe();
        session.release();
        super.onDestroy();
    }
}
