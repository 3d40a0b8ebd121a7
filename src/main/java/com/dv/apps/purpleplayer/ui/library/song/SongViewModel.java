/*
 * Backs one song row: setSong points it at a position in a list and redraws it, and its getters
 * and listeners read that list and position whenever they are called. A tap queues the list from
 * the row's song. The artwork button opens TagEditorDialog with the fragment that hosts the row as
 * its target, found by walking the view tree, and with the row's index as the request code. edited
 * then rebuilds the song from the editor's result intent, and SongListAdapter applies it.
 */
package com.dv.apps.purpleplayer.ui.library.song;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dv.apps.purpleplayer.TagEditorDialog;
import com.dv.apps.purpleplayer.model.Song;
import com.dv.apps.purpleplayer.player.PlayerController;

import java.util.List;

/**
 * One row of a list of songs (instance_song): the song's title and artist, and whether it is the
 * one playing. A tap plays the list from it; its artwork button edits the song's tags.
 */
public class SongViewModel extends BaseObservable {

    private final PlayerController playerController;
    /**
     * Null until setSong is called, so the getters must not be read before the first bind.
     */
    private List<Song> songs;
    private int index;
    private boolean nowPlaying;

    public SongViewModel(PlayerController playerController) {
        this.playerController = playerController;
    }

    /**
     * Shows the song at {@code index} of {@code songs}, the list that a tap on it plays.
     */
    public void setSong(List<Song> songs, int index, boolean nowPlaying) {
        this.songs = songs;
        this.index = index;
        this.nowPlaying = nowPlaying;
        notifyChange();
    }

    public String getTitle() {
        return songs.get(index).getTitle();
    }

    public String getSubtitle() {
        return songs.get(index).getArtistName();
    }

    public int getIndicatorVisibility() {
        return nowPlaying ? View.VISIBLE : View.GONE;
    }

    public View.OnClickListener getClickListener() {
        // The lambda reads songs and index at tap time, so a recycled row plays the song it shows
        // now.
        return view -> playerController.setQueue(songs, index);
    }

    /**
     * Opens the tag editor on the song's file. Its result goes to the fragment that shows the
     * row, with the song's place in the list as the request code.
     */
    public View.OnClickListener getArtworkClickListener() {
        return view -> {
            Fragment host = owner(view);
            TagEditorDialog editor = TagEditorDialog.newInstance(songs.get(index).getPath());
            // The index travels as the request code, which SongListAdapter uses to find the song
            // to replace.
            editor.setTargetFragment(host, index);
            editor.show(host.requireFragmentManager(), null);
        };
    }

    /** The result code with which the tag editor hands back a song's new names. */
    public static final int TAGS_EDITED = 123;

    /**
     * The song with the title, artist and album that the tag editor's result gives it.
     */
    public static Song edited(Song song, Intent result) {
        // Only the title, artist and album names come from the result; the ids, duration, path and
        // other fields are kept from the original song.
        return new Song(song.getSongId(), result.getStringExtra("SongName"),
                result.getStringExtra("ArtistName"), result.getStringExtra("AlbumName"),
                song.getArtistId(), song.getAlbumId(), song.getDuration(), song.getTrackNumber(),
                song.getYear(), song.getDateAdded(), song.getPath(), song.getLocation());
    }

    /**
     * The innermost fragment whose view holds the view.
     */
    private static Fragment owner(View view) {
        Context context = view.getContext();
        // Unwraps ContextWrapper layers until it reaches the activity; the view's context must be
        // a FragmentActivity or a wrapper chain around one.
        while (!(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        Fragment owner = null;
        List<Fragment> fragments = ((FragmentActivity) context).getSupportFragmentManager()
                .getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            // Climbs from the view through its ancestors; the walk ends where getParent gives
            // something that is not a View.
            for (Object parent = view; parent instanceof View; parent = ((View) parent).getParent()) {
                if (parent == fragments.get(i).getView()) {
                    owner = fragments.get(i);
                    fragments = owner.getChildFragmentManager().getFragments();
                    // Once a fragment's view is found to contain the view, the search restarts at
                    // index 0 among that fragment's children (i becomes -1, then the loop adds
                    // one), so the deepest match wins.
                    i = -1;
                    break;
                }
            }
        }
        // Null if no fragment's view contains the view.
        return owner;
    }
}
