/*
 * Declares what screens may do to playback and what they may watch: commands return nothing and
 * take effect whenever the implementation applies them, and state comes back as observables plus
 * two values read directly.
 */
package com.dv.apps.purpleplayer.player;

import com.dv.apps.purpleplayer.model.Song;

import java.util.List;

import rx.Observable;

/**
 * What the screens ask of the player, and what they watch of it. Commands may reach the player
 * later than they are given (it runs in a service); the observables emit the player's state as
 * it is after each change, starting with the current one.
 */
public interface PlayerController {

    /**
     * Replaces the queue and plays it from the song at {@code index}.
     */
    void setQueue(List<Song> queue, int index);

    /**
     * Plays the song at {@code index} of the queue as it is shown (shuffled if shuffle is on).
     */
    void changeSong(int index);

    void play();

    void pause();

    void togglePlay();

    void skip();

    /**
     * Restarts the current song, or goes to the song before it near the song's start.
     */
    void previous();

    /**
     * @param position Milliseconds into the current song.
     */
    void seek(int position);

    void setShuffle(boolean shuffle);

    /**
     * @param repeatMode One of PlaybackStateCompat's REPEAT_MODE_NONE, REPEAT_MODE_ONE and
     *                   REPEAT_MODE_ALL.
     */
    void setRepeatMode(int repeatMode);

    /**
     * The current song, or null with an empty queue.
     */
    Observable<Song> getNowPlaying();

    Observable<Boolean> isPlaying();

    /**
     * The queue in the order it plays (shuffled if shuffle is on).
     */
    Observable<List<Song>> getQueue();

    /**
     * The index of the current song within the list that getQueue emits.
     */
    Observable<Integer> getQueuePosition();

    Observable<Boolean> isShuffled();

    /**
     * Emits one of the values that setRepeatMode accepts.
     */
    Observable<Integer> getRepeatMode();

    /**
     * Milliseconds into the current song, read now (it changes while playing, so it is not an
     * observable; poll it to follow the song).
     */
    int getCurrentPosition();

    /**
     * The audio session the player plays in, for audio effects such as the equalizer; 0 (the
     * device's output mix) until the player's service is bound.
     */
    int getAudioSessionId();
}
