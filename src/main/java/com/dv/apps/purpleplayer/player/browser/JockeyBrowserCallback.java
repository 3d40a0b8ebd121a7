/*
 * Forwards transport commands from a media session to a PlayerController, and turns a requested
 * media id into a queue built from the full library list that a JockeyBrowserModule supplies.
 */
package com.dv.apps.purpleplayer.player.browser;

import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;

import com.dv.apps.purpleplayer.model.Song;
import com.dv.apps.purpleplayer.player.PlayerController;

import java.util.List;

/**
 * The browser session's commands from media-browser clients (a car, a watch), handed to the
 * app's player. Playing a media id plays the library from that song.
 */
public class JockeyBrowserCallback extends MediaSessionCompat.Callback {

    private PlayerController playerController;
    private JockeyBrowserModule browserModule;

    /**
     * Both references must be set before the callback is given to a session, because every handler
     * dereferences them without a check.
     */
    void attach(PlayerController playerController, JockeyBrowserModule browserModule) {
        this.playerController = playerController;
        this.browserModule = browserModule;
    }

    @Override
    public void onPlay() {
        playerController.play();
    }

    @Override
    public void onPause() {
        playerController.pause();
    }

    @Override
    public void onSkipToNext() {
        playerController.skip();
    }

    @Override
    public void onSkipToPrevious() {
        playerController.previous();
    }

    @Override
    public void onSeekTo(long position) {
        // The cast narrows the position to int, so positions beyond Integer.MAX_VALUE milliseconds
        // would wrap.
        playerController.seek((int) position);
    }

    @Override
    public void onPlayFromMediaId(String mediaId, Bundle extras) {
        // The list is read again on each request, in the same order getChildren lists it, so the
        // index found is the song's place in what the client browsed; an unknown id leaves the
        // player untouched.
        List<Song> songs = browserModule.getSongs();
        int index = JockeyBrowserModule.indexOf(songs, mediaId);
        if (index >= 0) {
            playerController.setQueue(songs, index);
        }
    }
}
