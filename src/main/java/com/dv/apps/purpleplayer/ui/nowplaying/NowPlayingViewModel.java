/*
 * Holds the miniplayer's song, artwork, playing flag and progress, and each setter raises the
 * data-binding property ids whose getters its value feeds. The getters fall back when nothing is
 * set: a placeholder title, the default artwork, and a bar of zero length.
 */
package com.dv.apps.purpleplayer.ui.nowplaying;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.dv.apps.purpleplayer.model.Song;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayerelite.R;

/**
 * The miniplayer (fragment_miniplayer): the song playing, its artwork and progress, a play/pause
 * button and a skip button.
 */
public class NowPlayingViewModel extends BaseObservable {

    private final Context context;
    private final PlayerController playerController;
    /**
     * Null when the queue is empty; every getter that reads it checks for that.
     */
    private Song song;
    private Bitmap artwork;
    private boolean playing;
    private int progress;

    public NowPlayingViewModel(Context context, PlayerController playerController) {
        this.context = context;
        this.playerController = playerController;
    }

    /**
     * The song playing, or null with nothing in the queue. Its artwork follows through
     * {@link #setArtwork(Bitmap)}; until then it shows the default.
     */
    public void setSong(Song song) {
        this.song = song;
        // Cleared so the previous song's bitmap never shows with the new song.
        this.artwork = null;
        // The property ids that the miniplayer's binding reads the title, artist, length and
        // artwork by.
        notifyPropertyChanged(35);
        notifyPropertyChanged(11);
        notifyPropertyChanged(55);
        notifyPropertyChanged(20);
    }

    /**
     * The song's artwork, null for the default artwork.
     */
    public void setArtwork(Bitmap artwork) {
        this.artwork = artwork;
        // Raises only 20, an id that setSong also raises, so just that part of the binding
        // refreshes.
        notifyPropertyChanged(20);
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        // getTogglePlayIcon reads this flag: the pause icon while playing, the play icon
        // otherwise.
        notifyPropertyChanged(45);
    }

    /**
     * Milliseconds into the song.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        notifyPropertyChanged(67);
    }

    public String getTitle() {
        return song == null ? context.getString(R.string.player_nothing_playing) : song.getTitle();
    }

    public String getArtist() {
        return song == null ? null : song.getArtistName();
    }

    public Bitmap getArtworkBitmap() {
        // With no artwork set, it decodes the default drawable again on every read.
        return artwork != null ? artwork
                : BitmapFactory.decodeResource(context.getResources(), R.drawable.default_artwork);
    }

    /**
     * The icon of the play/pause button: what a tap on it will do.
     */
    public Drawable getTogglePlayIcon() {
        return ContextCompat.getDrawable(context, playing ? R.drawable.ic_pause : R.drawable.ic_play);
    }

    public int getMax() {
        // Zero with no song; the song's duration is narrowed to int to serve as the bar's maximum.
        return song == null ? 0 : (int) song.getDuration();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * The button before skip, which plays and pauses.
     */
    public View.OnClickListener getPlayClickListener() {
        return view -> playerController.togglePlay();
    }

    public View.OnClickListener getNextClickListener() {
        return view -> playerController.skip();
    }
}
