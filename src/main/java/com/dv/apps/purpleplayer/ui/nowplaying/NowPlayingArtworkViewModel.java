/*
 * Backs the now-playing artwork and its gesture layer. start turns the gestures on and subscribes
 * to the song and the play state; stop turns the gestures off, clears those subscriptions and
 * forgets the song, and the pair may run many times on one instance. Each new song starts a
 * background read of the picture embedded in its file, which loadArtwork decodes and scales, and
 * the result is shown only if that song is still current. Bound properties are raised by numeric
 * id, one for each part of the view that changes.
 */
package com.dv.apps.purpleplayer.ui.nowplaying;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.dv.apps.purpleplayer.model.Song;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayer.view.GestureView;
import com.dv.apps.purpleplayerelite.R;

import java.io.IOException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The now-playing screen's artwork and the gesture layer over it (fragment_now_playing in each of
 * its folders, where it is the variable artworkViewModel): a tap plays or pauses, a swipe to the
 * left skips and one to the right goes back. It follows the player only between
 * {@link #start()} and {@link #stop()}, while the screen is in view, and gestures work only then.
 */
public class NowPlayingArtworkViewModel extends BaseObservable {

    // The property ids the now-playing bindings listen to.
    private static final int NOW_PLAYING_ARTWORK = 21;
    private static final int GESTURES_ENABLED = 47;
    private static final int TAP_INDICATOR = 56;

    private final Context context;
    private final PlayerController playerController;
    /**
     * Emptied with clear in stop rather than unsubscribe, since an unsubscribed
     * CompositeSubscription would cancel everything that start adds later.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * The song whose artwork is shown or loading; null before start, after stop and when nothing
     * plays.
     */
    private Song song;
    private Drawable artwork;
    private boolean playing;
    private boolean viewVisible;

    private final GestureView.GestureListener gestureListener = new GestureView.GestureListener() {
        @Override
        public void onTap() {
            playerController.togglePlay();
        }

        @Override
        public void onLeftSwipe() {
            playerController.skip();
        }

        @Override
        public void onRightSwipe() {
            playerController.previous();
        }
    };

    public NowPlayingArtworkViewModel(Context context, PlayerController playerController) {
        this.context = context;
        this.playerController = playerController;
    }

    public void start() {
        viewVisible = true;
        notifyPropertyChanged(GESTURES_ENABLED);
        subscriptions.add(playerController.getNowPlaying().subscribe(this::setSong));
        // The stored state chooses the tap indicator's drawable, so that property is raised on
        // every change.
        subscriptions.add(playerController.isPlaying().subscribe(playing -> {
            this.playing = playing;
            notifyPropertyChanged(TAP_INDICATOR);
        }));
    }

    public void stop() {
        viewVisible = false;
        notifyPropertyChanged(GESTURES_ENABLED);
        subscriptions.clear();
        // An artwork load may have been cut short, so the next start loads the song's again.
        song = null;
    }

    private void setSong(Song song) {
        // The same song again is ignored, so repeated emissions do not reload its artwork; null is
        // never skipped, so it always clears the picture.
        if (song != null && song.equals(this.song)) {
            return;
        }
        this.song = song;
        // With no song there is nothing to read, so the artwork is cleared at once.
        if (song == null) {
            artwork = null;
            notifyPropertyChanged(NOW_PLAYING_ARTWORK);
            return;
        }
        // Reading and decoding the picture takes a while, so it is done off the main thread.
        subscriptions.add(Observable.fromCallable(() -> loadArtwork(song))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(drawable -> {
                    // The song captured for this load is compared with the current one, because an
                    // earlier song's slower load can finish after a switch and must not replace
                    // the newer picture.
                    if (song.equals(this.song)) {
                        artwork = drawable;
                        notifyPropertyChanged(NOW_PLAYING_ARTWORK);
                    }
                }));
    }

    /**
     * The picture in the song's file, decoded at no more than twice the screen's width, or the
     * default artwork when it has none.
     */
    private Drawable loadArtwork(Song song) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(song.getPath());
            byte[] picture = retriever.getEmbeddedPicture();
            if (picture != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A first pass with inJustDecodeBounds reads only the picture's size into
                // outWidth, without allocating its pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(picture, 0, picture.length, options);
                int width = context.getResources().getDisplayMetrics().widthPixels;
                options.inSampleSize = 1;
                // Doubles the sample size while half of the current decoded width still reaches
                // the screen width. For a 3000-pixel-wide picture on a 1080-pixel screen, 3000/2 =
                // 1500 is at least 1080, so the size becomes 2; then 3000/4 = 750 is below 1080,
                // so the loop stops and the picture decodes 1500 pixels wide.
                while (options.outWidth / (options.inSampleSize * 2) >= width) {
                    options.inSampleSize *= 2;
                }
                // The second pass decodes the pixels at that sample size.
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.length, options);
                // A picture that does not decode falls through to the default artwork.
                if (bitmap != null) {
                    return new BitmapDrawable(context.getResources(), bitmap);
                }
            }
        } catch (RuntimeException unreadable) {
            // A file the retriever cannot open shows the default artwork.
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
                // Nothing is left to free.
            }
        }
        // Reached when the file has no picture, the picture does not decode, or the file cannot be
        // read.
        return ContextCompat.getDrawable(context, R.drawable.default_artwork);
    }

    /**
     * Null until the first load finishes, and while no song plays.
     */
    public Drawable getScaledArtworkDrawable() {
        return artwork;
    }

    public GestureView.GestureListener getGestureListener() {
        return gestureListener;
    }

    public int getBackgroundColor() {
        return ContextCompat.getColor(context, R.color.artwork_scrim);
    }

    /**
     * Whether the screen is in view, which is when its gestures work.
     */
    public boolean isViewVisible() {
        return viewVisible;
    }

    /**
     * Shown briefly after a tap: what the tap did.
     */
    public Drawable getTapIndicator() {
        // While playing, the play icon shows, since the tap that led there started playback; while
        // paused, the pause icon shows.
        return ContextCompat.getDrawable(context, playing ? R.drawable.ic_play : R.drawable.ic_pause);
    }
}
