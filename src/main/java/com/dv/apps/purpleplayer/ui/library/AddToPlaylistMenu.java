/*
 * Builds click listeners that pop up a menu of the user's plain playlists beside the clicked
 * button, and add a set of songs to the playlist chosen. Each forX method only wraps a song source
 * for show. show reads the playlists and fills the menu, and reads the songs only once an item is
 * picked.
 */
package com.dv.apps.purpleplayer.ui.library;

import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.model.Album;
import com.dv.apps.purpleplayer.model.Artist;
import com.dv.apps.purpleplayer.model.AutoPlaylist;
import com.dv.apps.purpleplayer.model.Genre;
import com.dv.apps.purpleplayer.model.Playlist;
import com.dv.apps.purpleplayer.model.Song;
import com.dv.apps.purpleplayerelite.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import timber.log.Timber;

/**
 * The menu that the button of an album card, an artist row, a genre row or a queue row opens
 * beside it: one item per plain playlist, which adds the row's songs to that playlist. Automatic
 * playlists are left out, since their rules make their songs.
 */
public class AddToPlaylistMenu {

    private final AlbumRepository albumRepository;
    private final PlaylistRepository playlistRepository;

    public AddToPlaylistMenu(AlbumRepository albumRepository,
                             PlaylistRepository playlistRepository) {
        this.albumRepository = albumRepository;
        this.playlistRepository = playlistRepository;
    }

    public View.OnClickListener forAlbum(Album album) {
        // The repository is asked for the album's songs on each click, not when the listener is
        // made; the artist and genre listeners work the same way.
        return button -> show(button, albumRepository.getAlbumSongs(album));
    }

    public View.OnClickListener forArtist(Artist artist) {
        return button -> show(button, albumRepository.getArtistSongs(artist));
    }

    public View.OnClickListener forGenre(Genre genre) {
        return button -> show(button, albumRepository.getGenreSongs(genre));
    }

    public View.OnClickListener forSong(Song song) {
        // A one-song source, so a single song takes the same path as an album's songs.
        return button -> show(button, Observable.just(Collections.singletonList(song)));
    }

    /**
     * The songs are read only when a playlist is chosen; with no plain playlist to choose, a
     * message asks for one to be made first.
     */
    private void show(View button, Observable<List<Song>> songs) {
        List<Playlist> playlists = new ArrayList<>();
        // Takes the first reading of the playlists, and blocks until it arrives.
        for (Playlist playlist : playlistRepository.getPlaylists().toBlocking().first()) {
            if (!(playlist instanceof AutoPlaylist)) {
                playlists.add(playlist);
            }
        }
        if (playlists.isEmpty()) {
            Toast.makeText(button.getContext(), R.string.make_playlist_first, Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        PopupMenu menu = new PopupMenu(button.getContext(), button);
        for (int i = 0; i < playlists.size(); i++) {
            // The item id is the playlist's index in this list, which the click listener uses to
            // find the playlist again. Order is that same index, so the menu lists the playlists
            // in the order read.
            menu.getMenu().add(0, i, i, playlists.get(i).getPlaylistName());
        }
        menu.setOnMenuItemClickListener(item -> {
            Playlist playlist = playlists.get(item.getItemId());
            // Only the first reading of the songs is added, so a source that keeps emitting adds
            // its songs once; a failure is logged and nothing is added.
            songs.first().subscribe(chosen -> playlistRepository.addSongs(playlist, chosen),
                    error -> Timber.e(error, "Failed to add the songs to the playlist"));
            // True marks the click as handled.
            return true;
        });
        menu.show();
    }
}
