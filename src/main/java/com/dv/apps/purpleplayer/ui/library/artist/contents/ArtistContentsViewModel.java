/*
 * Backs one artist's screen. One SongListAdapter holds an AlbumSection of the artist's album cards
 * ahead of the artist's songs. A grid lays them out, with a span lookup that gives each card one
 * column and every other row the full width. setLibrary filters the artist's songs and albums out
 * of the whole library and may run again whenever the library changes. setImage stores the picture
 * and derives the toolbar colour from it, and getArtwork builds its request from the current
 * picture.
 */
package com.dv.apps.purpleplayer.ui.library.artist.contents;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dv.apps.purpleplayer.model.Album;
import com.dv.apps.purpleplayer.model.Artist;
import com.dv.apps.purpleplayer.model.Song;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayer.ui.library.AddToPlaylistMenu;
import com.dv.apps.purpleplayer.ui.library.album.AlbumSection;
import com.dv.apps.purpleplayer.ui.library.album.contents.AlbumContentsViewModel;
import com.dv.apps.purpleplayer.ui.library.song.SongListAdapter;
import com.dv.apps.purpleplayerelite.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One artist's screen (fragment_artist): the artist's albums as cards, then the artist's songs
 * under the row that shuffles them, and the artist's picture in the collapsing toolbar on the
 * picture's colour.
 */
public class ArtistContentsViewModel extends BaseObservable {

    private final Context context;
    private final Artist artist;
    private final SongListAdapter adapter;
    /**
     * Filled by setLibrary, and added to the adapter only on its first call.
     */
    private final AlbumSection albums;
    private final GridLayoutManager layoutManager;
    private Bitmap image;
    private int color;

    public ArtistContentsViewModel(Context context, Artist artist,
                                   PlayerController playerController, AddToPlaylistMenu menu) {
        this.context = context;
        this.artist = artist;
        albums = new AlbumSection(new ArrayList<>(), menu);
        adapter = new SongListAdapter(playerController, R.string.empty_songs);
        // Cards of about 180dp, at least two a row; each row that is not a card spans the list.
        int columns = Math.max(2, context.getResources().getConfiguration().screenWidthDp / 180);
        layoutManager = new GridLayoutManager(context, columns);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The adapter's view type for this position is compared with the album section's
                // id, and only a match gets a single column.
                return adapter.getItemViewType(position) == albums.getId() ? 1 : columns;
            }
        });
        color = ContextCompat.getColor(context, R.color.primary);
    }

    /**
     * Picks the artist's songs, and the albums they are on, out of the library's.
     */
    public void setLibrary(List<Album> library, List<Song> librarySongs) {
        // Example: songs by this artist on albums 7, 7 and 9 give three songs and the ids {7, 9}.
        // Only albums 7 and 9 are then kept, in the library's order, and an album with none of
        // this artist's songs is left out.
        List<Song> songs = new ArrayList<>();
        Set<Long> albumIds = new HashSet<>();
        for (Song song : librarySongs) {
            if (song.getArtistId() == artist.getArtistId()) {
                songs.add(song);
                albumIds.add(song.getAlbumId());
            }
        }
        List<Album> artistAlbums = new ArrayList<>();
        for (Album album : library) {
            if (albumIds.contains(album.getAlbumId())) {
                artistAlbums.add(album);
            }
        }
        // The section gets its items before it is inserted. The insert runs only when the adapter
        // does not hold the section yet, so later calls just refresh it in place at the top.
        albums.setItems(artistAlbums);
        adapter.setSongs(songs);
        if (adapter.indexOfSection(albums) < 0) {
            adapter.insertSection(albums, 0);
        }
    }

    public void setNowPlaying(Song song) {
        adapter.setNowPlaying(song);
    }

    /**
     * The artist's picture; null for none.
     */
    public void setImage(Bitmap image) {
        this.image = image;
        // A null picture falls back to the primary colour, and any other picture gives its
        // averaged colour. Both fields change before any notification goes out.
        color = image == null ? ContextCompat.getColor(context, R.color.primary)
                : AlbumContentsViewModel.colorOf(image);
        notifyPropertyChanged(37);
        notifyPropertyChanged(62);
    }

    public int getColor() {
        return color;
    }

    public RequestBuilder<Bitmap> getArtwork() {
        RequestBuilder<Bitmap> request = Glide.with(context.getApplicationContext()).asBitmap();
        // A fresh request on each call, from the picture last set or from default_artwork when
        // there is none.
        return image == null ? request.load(R.drawable.default_artwork) : request.load(image);
    }

    public SongListAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * None: the cards and the rows stand apart by themselves.
     */
    public RecyclerView.ItemDecoration[] getItemDecorations() {
        return null;
    }
}
