/*
 * Keeps two song lists, the given order and a shuffled copy, plus one index that always points
 * into whichever list getQueue returns. Every public command follows the same pattern: change the
 * index or the lists, load and maybe start the MediaPlayer, save either a full snapshot (when the
 * lists change) or only the progress, then publish to the session and run onChange. The private
 * load, start and seekPlayer methods guard the player through the prepared flag, so a song that
 * fails to load never reaches start or seek. SessionCallback sends session commands back into the
 * same public methods.
 */
package com.dv.apps.purpleplayer.player;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.dv.apps.purpleplayer.data.store.ArtistRepository;
import com.dv.apps.purpleplayer.model.Song;
import com.dv.apps.purpleplayer.player.browser.JockeyBrowserModule;
import com.dv.apps.purpleplayer.player.persistence.PlaybackStateRepository;
import com.dv.apps.purpleplayer.player.persistence.PlaybackStateRepository.PlaybackSnapshot;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Holds what plays: the queue in its given order and shuffled, the position in whichever of the
 * two is in use, play/pause and the repeat mode, and plays the current song through a
 * MediaPlayer. Each change of the queues or the position is saved through the
 * PlaybackStateRepository, and a new holder starts from what was saved, so a restarted player
 * resumes where it was. Its media session carries the current song and state to the
 * notification and the system's media controls, and takes their commands.
 */
public class PlaybackHolder implements MediaPlayer.OnCompletionListener {

    /**
     * Past this many milliseconds into a song, "previous" restarts it instead of going back.
     */
    private static final int RESTART_THRESHOLD = 5000;

    /**
     * Set by the graph. Nothing in the player reads the library's artists yet.
     */
    ArtistRepository artistRepository;

    /**
     * Set by the graph: resolves the media ids that the session's clients ask to play.
     */
    JockeyBrowserModule browserModule;

    private final Context context;
    private final PlaybackStateRepository stateRepository;
    private final Runnable onChange;
    private final MediaSessionCompat session;
    /**
     * Made once per holder and reused: load resets it for every song, and release frees it, after
     * which MediaPlayer calls throw.
     */
    private final MediaPlayer player = new MediaPlayer();

    /**
     * Only ever replaced as a whole (constructor, setQueue) and never edited in place.
     */
    private List<Song> queue;
    /**
     * Empty whenever shuffle is off, and saved that way, so an empty saved shuffled list means
     * shuffle was off.
     */
    private List<Song> shuffledQueue;
    private boolean shuffled;
    private int repeatMode = PlaybackStateCompat.REPEAT_MODE_NONE;
    /**
     * An index into getQueue(): into shuffledQueue when shuffled, else into queue.
     */
    private int position;
    /**
     * Whether the player holds the current song, ready to play or seek.
     */
    private boolean prepared;

    /**
     * @param onChange Run after every change that the player's watchers should hear about.
     */
    public PlaybackHolder(Context context, PlaybackStateRepository stateRepository,
                          Runnable onChange) {
        this.context = context;
        this.stateRepository = stateRepository;
        this.onChange = onChange;
        // The holder handles the end of each song itself, and that drives auto-advance and
        // repeat-one.
        player.setOnCompletionListener(this);
        session = new MediaSessionCompat(context, "PlaybackHolder");
        session.setCallback(new SessionCallback());
        // Tapping the notification opens the app.
        Intent launch = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            session.setSessionActivity(
                    PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE));
        }
        // A session has to be active before the system's media controls send it commands.
        session.setActive(true);

        // Copied into ArrayLists, so the holder owns its lists whatever the repository returns.
        queue = new ArrayList<>(stateRepository.loadQueue(context, false));
        shuffledQueue = new ArrayList<>(stateRepository.loadQueue(context, true));
        // The shuffled order is saved only while shuffle is on.
        shuffled = !shuffledQueue.isEmpty();
        // getQueue already follows the shuffled flag set just above, so the saved song is looked
        // up in the list that will play; indexOf relies on Song equality and gives -1 when the
        // song is absent.
        int index = getQueue().indexOf(stateRepository.loadCurrentSong(context, shuffled));
        // If the saved song is gone, play starts from the top of what is left.
        int seek = index >= 0 ? stateRepository.currentSeekPosition() : 0;
        // Math.max stops -1 from reaching load; with an empty queue, load(0) leaves nothing
        // prepared and getNowPlaying null.
        load(Math.max(index, 0));
        // If load failed, seekPlayer does nothing because prepared is false.
        seekPlayer(seek);
        // Songs gone from the media store drop out of the lists; saving the lists as found keeps
        // the saved position pointing at the current song.
        stateRepository.saveSnapshot(new PlaybackSnapshot(seek, position, uris(queue),
                uris(shuffledQueue)));
        // Only publishes: onChange is not run during construction, so the owner's callback does
        // not fire before the constructor returns.
        publish();
    }

    public MediaSessionCompat getSession() {
        return session;
    }

    /**
     * The queue in the order it plays.
     */
    public List<Song> getQueue() {
        // The view wraps the list held at the moment of the call; because the lists are replaced
        // rather than edited, a view a caller keeps does not follow later setQueue or setShuffle
        // calls.
        return Collections.unmodifiableList(shuffled ? shuffledQueue : queue);
    }

    public int getQueuePosition() {
        return position;
    }

    public Song getNowPlaying() {
        // Null only for an empty queue.
        return getQueue().isEmpty() ? null : getQueue().get(position);
    }

    public boolean isPlaying() {
        // Guarded by prepared, so a song that failed to load reads as not playing.
        return prepared && player.isPlaying();
    }

    public int getCurrentPosition() {
        // 0 when nothing is prepared, and that 0 is also what gets saved in that case.
        return prepared ? player.getCurrentPosition() : 0;
    }

    public int getAudioSessionId() {
        return player.getAudioSessionId();
    }

    public boolean isShuffled() {
        return shuffled;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    /**
     * Replaces the queue and plays it from {@code index}. With shuffle on, that song comes first
     * and the rest follow shuffled.
     */
    public void setQueue(List<Song> songs, int index) {
        // Copied so that later changes to the caller's list don't reach the holder.
        queue = new ArrayList<>(songs);
        if (shuffled) {
            // The chosen song is moved to the front of the shuffled list, so play starts at 0. For
            // example, songs A B C D with index 2 give C followed by A, B and D in random order.
            shuffledQueue = shuffle(queue, index);
            index = 0;
        }
        load(index);
        start();
        // A full snapshot, because the lists changed; the saved milliseconds come from the song
        // that has just started.
        saveSnapshot();
        changed();
    }

    public void changeSong(int index) {
        // The index is in getQueue's order, the shuffled one when shuffle is on. The song always
        // starts, even if the player was paused.
        load(index);
        start();
        saveProgress();
        changed();
    }

    public void play() {
        start();
        changed();
    }

    public void pause() {
        // Pausing an unprepared or already paused player is skipped, but progress is saved either
        // way.
        if (isPlaying()) {
            player.pause();
        }
        saveProgress();
        changed();
    }

    public void togglePlay() {
        if (isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    public void skip() {
        // The next song starts only if a song was playing; a paused player moves on but stays
        // paused.
        advance(isPlaying());
    }

    public void previous() {
        boolean playing = isPlaying();
        // For example, 7000 ms into song 3 restarts song 3, while 3000 ms in goes to song 2. At
        // position 0 it always restarts.
        if (position == 0 || getCurrentPosition() > RESTART_THRESHOLD) {
            seekPlayer(0);
        } else {
            // load resets the player, so the earlier song starts only if one was playing before.
            load(position - 1);
            if (playing) {
                start();
            }
        }
        saveProgress();
        changed();
    }

    public void seek(int milliseconds) {
        seekPlayer(milliseconds);
        saveProgress();
        changed();
    }

    /**
     * Switching keeps the current song: turned on, it leads the shuffled queue; turned off, play
     * goes on from its place in the queue's own order.
     */
    public void setShuffle(boolean shuffle) {
        // A no-op when nothing changes, so ServicePlayerController.connect calling this on every
        // bind does not reshuffle.
        if (shuffle == shuffled) {
            return;
        }
        // Read before the flag flips, while getNowPlaying still indexes the old list.
        Song current = getNowPlaying();
        shuffled = shuffle;
        if (shuffle) {
            // With shuffle off until now, position is still in queue's order, so the current song
            // leads the shuffled list.
            shuffledQueue = shuffle(queue, position);
            position = 0;
        } else {
            shuffledQueue = new ArrayList<>();
            // Found by equality in the unshuffled list, and -1 falls back to the first song. The
            // player is not reloaded, so the same song keeps playing across the switch.
            position = Math.max(0, queue.indexOf(current));
        }
        // A full snapshot, because shuffledQueue changed (it was emptied when shuffle turned off).
        saveSnapshot();
        changed();
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        // Mirrored on the session so its controllers see it; no repository call here saves it.
        session.setRepeatMode(repeatMode);
        changed();
    }

    /**
     * A finished song gives way to the next, or plays again with repeat-one.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Repeat-one replays even a one-song queue; the other modes go to advance with play set to
        // true.
        if (repeatMode == PlaybackStateCompat.REPEAT_MODE_ONE) {
            seekPlayer(0);
            start();
            changed();
        } else {
            advance(true);
        }
    }

    /**
     * Saves where playback is and lets go of the player and the session.
     */
    public void release() {
        saveProgress();
        player.release();
        session.release();
    }

    /**
     * Past the last song, the queue starts over; without repeat-all it waits there, paused.
     */
    private void advance(boolean play) {
        // For example, a queue of 4 at position 3 is last, so load(0) runs, and the song plays
        // only under repeat-all; otherwise the player waits paused on the first song. An empty
        // queue counts as last and loads 0, leaving nothing prepared.
        boolean last = position + 1 >= getQueue().size();
        load(last ? 0 : position + 1);
        if (play && (!last || repeatMode == PlaybackStateCompat.REPEAT_MODE_ALL)) {
            start();
        }
        saveProgress();
        changed();
    }

    /**
     * Returns a new list and leaves songs untouched; first must be a valid index when songs is not
     * empty.
     */
    private static List<Song> shuffle(List<Song> songs, int first) {
        List<Song> shuffled = new ArrayList<>(songs);
        if (!shuffled.isEmpty()) {
            // Taken out before shuffling so the random order can't move it, then put back at index
            // 0.
            Song lead = shuffled.remove(first);
            Collections.shuffle(shuffled);
            shuffled.add(0, lead);
        }
        return shuffled;
    }

    /**
     * Makes the song at {@code index} current and readies the player with it, paused at its
     * start. An empty queue leaves the player empty.
     */
    private void load(int index) {
        // position is set before the player is touched, so getNowPlaying gives the new song even
        // if loading fails.
        position = index;
        prepared = false;
        // reset returns the player to idle whatever its state, which setDataSource needs.
        player.reset();
        Song song = getNowPlaying();
        if (song == null) {
            return;
        }
        try {
            player.setDataSource(context, song.getLocation());
            // prepare is synchronous and blocks the calling thread until the source is ready.
            player.prepare();
            prepared = true;
        } catch (IOException e) {
            // On an IOException prepared stays false, so start and seek do nothing and the song
            // shows as paused at 0.
            Timber.e(e, "Failed to load %s", song.getLocation());
        }
    }

    private void start() {
        if (prepared) {
            player.start();
        }
    }

    private void seekPlayer(int milliseconds) {
        if (prepared) {
            player.seekTo(milliseconds);
        }
    }

    private void saveSnapshot() {
        // Saves the milliseconds, the index and both lists as the URIs of each song's location.
        stateRepository.saveSnapshot(new PlaybackSnapshot(getCurrentPosition(), position,
                uris(queue), uris(shuffledQueue)));
    }

    private void saveProgress() {
        // Saves less than a snapshot, only the milliseconds and the index, for changes that leave
        // the lists as they were.
        stateRepository.saveProgress(getCurrentPosition(), position);
    }

    private static List<Uri> uris(List<Song> songs) {
        List<Uri> uris = new ArrayList<>();
        for (Song song : songs) {
            uris.add(song.getLocation());
        }
        return uris;
    }

    private void changed() {
        // The session is updated before onChange runs, so anything onChange reads from the
        // session, such as the notification, is already current.
        publish();
        onChange.run();
    }

    /**
     * Puts the current song and state on the session, where the notification and the system's
     * media controls read them.
     */
    private void publish() {
        // getCurrentPosition is read once here; with a speed of 1 in the state, session clients
        // can work out the progress while playing.
        publish(session, getNowPlaying(), isPlaying(), getCurrentPosition());
    }

    /**
     * Puts a song, playing or paused, on a session with the commands that the player takes: on
     * the player's own session, and on the one that media-browser clients are handed.
     *
     * @param position Milliseconds into the song.
     */
    public static void publish(MediaSessionCompat session, Song song, boolean playing,
                               long position) {
        // A null song clears the metadata; otherwise the media id is the song's location URI as a
        // string.
        session.setMetadata(song == null ? null : new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, song.getLocation().toString())
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, song.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, song.getArtistName())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, song.getAlbumName())
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, song.getDuration())
                .build());
        // STATE_NONE whenever there is no song, whatever the playing flag says.
        int state = song == null ? PlaybackStateCompat.STATE_NONE
                : playing ? PlaybackStateCompat.STATE_PLAYING
                : PlaybackStateCompat.STATE_PAUSED;
        // The same actions are offered in every state, and they match the commands SessionCallback
        // handles.
        session.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE
                        | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                        | PlaybackStateCompat.ACTION_SEEK_TO
                        | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID)
                .setState(state, position, 1f)
                .build());
    }

    /**
     * Commands from the notification, the lock screen, headsets and other session clients.
     */
    private class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            play();
        }

        @Override
        public void onPause() {
            pause();
        }

        @Override
        public void onSkipToNext() {
            skip();
        }

        @Override
        public void onSkipToPrevious() {
            previous();
        }

        @Override
        public void onSeekTo(long position) {
            // Narrowed to the int milliseconds that seek takes.
            seek((int) position);
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            // The browser module's whole list becomes the new queue and plays from the requested
            // song; an id that isn't found (index -1) is ignored.
            List<Song> songs = browserModule.getSongs();
            int index = JockeyBrowserModule.indexOf(songs, mediaId);
            if (index >= 0) {
                setQueue(songs, index);
            }
        }
    }
}
