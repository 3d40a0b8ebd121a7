package com.dv.apps.purpleplayer.player.browser;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.media.MediaBrowserServiceCompat;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.player.PlayerController;

import java.util.List;

/**
 * Serves the library to media-browser clients through {@link JockeyBrowserModule}. Clients
 * connect to its own session, whose {@link JockeyBrowserCallback} hands their commands to the
 * app's player.
 */
public class JockeyBrowserService extends MediaBrowserServiceCompat {

    /**
     * Set by the graph.
     */
    PlayerController playerController;
    JockeyBrowserModule browserModule;
    JockeyBrowserCallback browserCallback;

    private MediaSessionCompat session;

    @Override
    public void onCreate() {
        super.onCreate();
        PurplePlayerApplication.getComponent(this).inject(this);
        browserCallback.attach(playerController, browserModule);
        session = new MediaSessionCompat(this, "JockeyBrowserService");
        session.setCallback(browserCallback);
        setSessionToken(session.getSessionToken());
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        return browserModule.getRoot();
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaItem>> result) {
        result.sendResult(browserModule.getChildren(parentId));
    }

    @Override
    public void onDestroy() {
        session.release();
        super.onDestroy();
    }
}
