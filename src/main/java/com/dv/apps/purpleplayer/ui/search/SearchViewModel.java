/*
 * Runs the search behind the results list: a SectionAdapter holds five library sections first,
 * followed by a YouTube row and any matching Spotify songs. setQuery refills the library sections
 * from the search index, trims the adapter back to them, and appends the extra sections for the
 * query. The constructor subscribes to the stores' lists, loading each into the index and running
 * the current query again, and asks Spotify once for its recommended items. onDestroy ends the
 * store subscriptions.
 */
package com.dv.apps.purpleplayer.ui.search;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calletec.SectionAdapter;
import com.dv.apps.purpleplayer.data.search.SearchIndex;
import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.model.SpotifySong;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayer.ui.library.AddToPlaylistMenu;
import com.dv.apps.purpleplayer.ui.library.album.AlbumSection;
import com.dv.apps.purpleplayer.ui.library.artist.ArtistSection;
import com.dv.apps.purpleplayer.ui.library.genre.GenreSection;
import com.dv.apps.purpleplayer.ui.library.playlist.PlaylistSection;
import com.dv.apps.purpleplayer.ui.library.song.SongSection;
import com.dv.apps.purpleplayer.utils.SpotifySongAdapter;
import com.dv.apps.purpleplayer.utils.YoutubeSearchAdapter;
import com.spotify.android.appremote.api.ContentApi;
import com.spotify.android.appremote.api.SpotifyAppRemote;
import com.spotify.protocol.types.ListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * The results of a query: the library's matching songs, albums, artists, genres and playlists,
 * a row that searches YouTube for it, and the matching songs the Spotify app offers. An empty
 * query has no results.
 */
public class SearchViewModel extends BaseObservable {

    private final Context context;
    private final SearchIndex searchIndex;
    private final SpotifyAppRemote spotifyRemote;
    /**
     * One adapter for the whole list; its sections past librarySections are rebuilt on every
     * query.
     */
    private final SectionAdapter adapter = new SectionAdapter();
    private final SongSection songs;
    private final AlbumSection albums;
    private final ArtistSection artists;
    private final GenreSection genres;
    private final PlaylistSection playlists = new PlaylistSection(Collections.emptyList());
    /** How many sections list the library; the YouTube and Spotify ones follow them. */
    private final int librarySections;
    /** The songs the Spotify app offers, which the query picks from. */
    private final List<SpotifySong> spotifySongs = new ArrayList<>();
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * The current query, run again whenever a store's list arrives.
     */
    private String query = "";

    /**
     * The index already holds the songs; the stores' lists go into it as they are read, and
     * again whenever they are read anew.
     */
    public SearchViewModel(Context context, SearchIndex searchIndex,
                           PlayerController playerController, AlbumRepository albumRepository,
                           PlaylistRepository playlistRepository, SpotifyAppRemote spotifyRemote) {
        this.context = context;
        this.searchIndex = searchIndex;
        this.spotifyRemote = spotifyRemote;
        songs = new SongSection(playerController, Collections.emptyList());
        AddToPlaylistMenu menu = new AddToPlaylistMenu(albumRepository, playlistRepository);
        albums = new AlbumSection(Collections.emptyList(), menu);
        artists = new ArtistSection(Collections.emptyList(), menu);
        genres = new GenreSection(Collections.emptyList(), menu);
        // Sections are added in this order, which is also the order they show.
        adapter.addSection(songs).addSection(albums).addSection(artists).addSection(genres)
                .addSection(playlists);
        // Counted after the five library sections are added, so it is 5, and setQuery treats every
        // section from that index on as belonging to one query.
        librarySections = adapter.getSectionCount();
        index(albumRepository.getAlbums(), searchIndex::setAlbums);
        index(albumRepository.getArtists(), searchIndex::setArtists);
        index(albumRepository.getGenres(), searchIndex::setGenres);
        index(playlistRepository.getPlaylists(), searchIndex::setPlaylists);
        // Asks the Spotify app once; only playable items are kept, and since the callback does not
        // run the query again, they count from the next setQuery on.
        spotifyRemote.getContentApi().getRecommendedContentItems(ContentApi.ContentType.DEFAULT)
                .setResultCallback(items -> {
                    for (ListItem item : items.items) {
                        if (item.playable) {
                            spotifySongs.add(new SpotifySong(item.title, item.subtitle, item.uri));
                        }
                    }
                });
    }

    private <T> void index(Observable<List<T>> list, Action1<List<T>> into) {
        // Delivered on the main thread, where the adapter is changed.
        subscriptions.add(list.observeOn(AndroidSchedulers.mainThread()).subscribe(items -> {
            into.call(items);
            // Runs the current query again, so the results include the list just indexed.
            setQuery(query);
        }));
    }

    public void setQuery(String query) {
        this.query = query;
        songs.setItems(searchIndex.findSongs(query));
        albums.setItems(searchIndex.findAlbums(query));
        artists.setItems(searchIndex.findArtists(query));
        genres.setItems(searchIndex.findGenres(query));
        playlists.setItems(searchIndex.findPlaylists(query));
        // Always removes at index librarySections, since each removal shifts the rest down; with a
        // YouTube row and two Spotify songs, three removals leave the five library sections.
        while (adapter.getSectionCount() > librarySections) {
            adapter.removeSection(librarySections);
        }
        // A query that is blank or only whitespace gets no YouTube row.
        if (!query.trim().isEmpty()) {
            // A new row for each query: the row's own setQuery needs its view made first.
            adapter.addSection(new YoutubeSearchAdapter(context, query));
        }
        // Each matching Spotify song becomes its own section, in the order it was fetched.
        for (SpotifySong song : spotifySongs) {
            if (SearchIndex.matches(query, song.getSpotifySongName(),
                    song.getSpotifySongArtist())) {
                adapter.addSection(new SpotifySongAdapter(song, spotifyRemote));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Stops following the stores, when the results' screen goes.
     */
    public void onDestroy() {
        // Unsubscribing ends the composite for good; a new view gets a new view model, so nothing
        // is added to this one afterwards.
        subscriptions.unsubscribe();
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        // A new manager on every call, since a RecyclerView needs a layout manager that no other
        // list uses.
        return new LinearLayoutManager(context);
    }

    public RecyclerView.ItemDecoration[] getDecorations() {
        return new RecyclerView.ItemDecoration[] {
                new DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        };
    }
}
