/*
 * Backs the now-playing title, artist, album, play button and seek bar. start subscribes to the
 * song, which refreshes every property and the position. It also subscribes to the play state,
 * which restarts a main-thread Handler loop that reads the position every 200 ms while playing;
 * stop clears both subscriptions and cancels the loop. Two positions are kept: elapsed always
 * follows the player, while progress, which places the thumb, stops following it during a drag so
 * the thumb stays under the finger until release.
 */
package com.dv.apps.purpleplayer.ui.nowplaying;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableInt;

import com.dv.apps.purpleplayer.model.Song;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayer.view.TimeView;
import com.dv.apps.purpleplayerelite.R;

import rx.subscriptions.CompositeSubscription;

/**
 * The current song's details and the seek bar under them (view_now_playing_details and
 * view_now_playing_scrubber). The player's position is read again and again while it plays,
 * since it is no observable. While the user drags the seek bar, its thumb follows the finger and
 * a time over it says where the song will go on release; the elapsed time keeps following the
 * player. It follows the player only between {@link #start()} and {@link #stop()}.
 */
public class NowPlayingDetailsViewModel extends BaseObservable {

    private static final long POSITION_POLL_MILLIS = 200;
    private static final long FADE_MILLIS = 150;

    // The property ids the scrubber binding listens to; a new song changes every property.
    private static final int CURRENT_TIME_ANIMATION = 17;
    private static final int CURRENT_TIME_VISIBILITY = 19;
    private static final int CURRENT_TIME_ALPHA = 29;

    private final Context context;
    private final PlayerController playerController;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * On the main looper, so the polling loop runs on the same thread as the bindings it updates.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Where the seek bar's thumb is: the player's position, or the finger's while seeking.
     */
    private final ObservableInt progress = new ObservableInt();
    /**
     * The player's position.
     */
    private final ObservableInt elapsed = new ObservableInt();

    private Song song;
    private boolean playing;
    /**
     * True from the start to the end of a drag; while it is true, readPosition leaves progress
     * alone.
     */
    private boolean seeking;

    private final Runnable pollPosition = new Runnable() {
        @Override
        public void run() {
            readPosition();
            // The loop keeps itself going only while playing; after a pause it makes one final
            // read and stops.
            if (playing) {
                handler.postDelayed(this, POSITION_POLL_MILLIS);
            }
        }
    };

    private final SeekBar.OnSeekBarChangeListener seekBarChangeListener =
            new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
                    // Only the user's moves are copied into progress; moves the bar makes when
                    // progress is set elsewhere arrive with fromUser false.
                    if (fromUser) {
                        progress.set(position);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    setSeeking(true);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The seek is sent and elapsed is set to the target before seeking ends, so
                    // the time jumps to the new place at once instead of waiting for the next
                    // read. Ending seeking afterwards lets progress follow the player again.
                    playerController.seek(seekBar.getProgress());
                    elapsed.set(seekBar.getProgress());
                    setSeeking(false);
                }
            };

    public NowPlayingDetailsViewModel(Context context, PlayerController playerController) {
        this.context = context;
        this.playerController = playerController;
    }

    public void start() {
        subscriptions.add(playerController.getNowPlaying().subscribe(song -> {
            // Each song change redraws all properties and reads the position, so a new song that
            // is paused still shows where it is.
            this.song = song;
            notifyChange();
            readPosition();
        }));
        subscriptions.add(playerController.isPlaying().subscribe(playing -> {
            this.playing = playing;
            // Any pending read is removed before one runs now, so play-state changes never leave
            // two loops posting side by side; when paused, this single read shows where playback
            // stopped.
            handler.removeCallbacks(pollPosition);
            pollPosition.run();
        }));
    }

    public void stop() {
        // clear rather than unsubscribe, so a later start can add subscriptions again.
        subscriptions.clear();
        // Also cancels a posted read, which would otherwise keep the loop running after stop.
        handler.removeCallbacks(pollPosition);
    }

    private void readPosition() {
        int position = playerController.getCurrentPosition();
        elapsed.set(position);
        // While dragging, the thumb stays with the finger and only elapsed moves.
        if (!seeking) {
            progress.set(position);
        }
    }

    private void setSeeking(boolean seeking) {
        this.seeking = seeking;
        // Visibility, alpha and animation of the time over the thumb all depend on seeking, so all
        // three are raised.
        notifyPropertyChanged(CURRENT_TIME_VISIBILITY);
        notifyPropertyChanged(CURRENT_TIME_ALPHA);
        notifyPropertyChanged(CURRENT_TIME_ANIMATION);
    }

    public String getTitle() {
        return song == null ? null : song.getTitle();
    }

    public String getArtist() {
        return song == null ? null : song.getArtistName();
    }

    public String getAlbum() {
        return song == null ? null : song.getAlbumName();
    }

    public View.OnClickListener getPlayClickListener() {
        return v -> playerController.togglePlay();
    }

    public SeekBar.OnSeekBarChangeListener getSeekBarChangeListener() {
        return seekBarChangeListener;
    }

    public ObservableInt getProgress() {
        return progress;
    }

    public ObservableInt getElapsed() {
        return elapsed;
    }

    public int getDuration() {
        return song == null ? 0 : (int) song.getDuration();
    }

    /**
     * With no song there is no length to show and nothing to seek in.
     */
    public int getDurationVisibility() {
        return song == null ? View.INVISIBLE : View.VISIBLE;
    }

    public boolean isSeekEnabled() {
        return song != null;
    }

    /**
     * The time over the thumb shows only while seeking.
     */
    public int getCurrentTimeVisibility() {
        return seeking ? View.VISIBLE : View.INVISIBLE;
    }

    public float getCurrentTimeAlpha() {
        return seeking ? 1f : 0f;
    }

    /**
     * Fades the time over the thumb in as seeking starts.
     */
    public Animation getCurrentTimeAnimation() {
        if (!seeking) {
            // When seeking stops there is no animation; the INVISIBLE visibility and the alpha of
            // 0 hide the time at once.
            return null;
        }
        Animation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(FADE_MILLIS);
        return fadeIn;
    }

    public int getTimeColor() {
        return ContextCompat.getColor(context, R.color.primary);
    }

    public static void setOnSeekBarChangeListener(SeekBar seekBar,
                                                  SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }

    /**
     * Sets the opacity of the view's text, keeping its colour.
     */
    public static void setTextAlpha(TimeView view, float alpha) {
        // Maps alpha from 0–1 to 0–255: 0.5 gives Math.round(127.5) = 128. withAlpha changes the
        // alpha of every state in the colour list and keeps the colour itself.
        view.setTextColor(view.getTextColors().withAlpha(Math.round(alpha * 255)));
    }
}
