package com.dv.apps.purpleplayer.ui.search;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calletec.SectionAdapter;
import com.dv.apps.purpleplayer.data.search.SearchIndex;
import com.dv.apps.purpleplayer.model.SpotifySong;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayer.ui.library.song.SongSection;
import com.dv.apps.purpleplayer.utils.SpotifySongAdapter;
import com.dv.apps.purpleplayer.utils.YoutubeSearchAdapter;
import com.spotify.android.appremote.api.ContentApi;
import com.spotify.android.appremote.api.SpotifyAppRemote;
import com.spotify.protocol.types.ListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The results of a query: the library's matching songs, albums, artists, genres and playlists,
 * a row that searches YouTube for it, and the matching songs the Spotify app offers. An empty
 * query has no results.
 */
public class SearchViewModel extends BaseObservable {

    private final Context context;
    private final SearchIndex searchIndex;
    private final SpotifyAppRemote spotifyRemote;
    private final SectionAdapter adapter = new SectionAdapter();
    private final SongSection songs;
    /** How many sections list the library; the YouTube and Spotify ones follow them. */
    private final int librarySections;
    /** The songs the Spotify app offers, which the query picks from. */
    private final List<SpotifySong> spotifySongs = new ArrayList<>();

    public SearchViewModel(Context context, SearchIndex searchIndex,
                           PlayerController playerController, SpotifyAppRemote spotifyRemote) {
        this.context = context;
        this.searchIndex = searchIndex;
        this.spotifyRemote = spotifyRemote;
        songs = new SongSection(playerController, Collections.emptyList());
        adapter.addSection(songs);
        librarySections = adapter.getSectionCount();
        spotifyRemote.getContentApi().getRecommendedContentItems(ContentApi.ContentType.DEFAULT)
                .setResultCallback(items -> {
                    for (ListItem item : items.items) {
                        if (item.playable) {
                            spotifySongs.add(new SpotifySong(item.title, item.subtitle, item.uri));
                        }
                    }
                });
    }

    public void setQuery(String query) {
        songs.setItems(searchIndex.findSongs(query));
        while (adapter.getSectionCount() > librarySections) {
            adapter.removeSection(librarySections);
        }
        if (!query.trim().isEmpty()) {
            // A new row for each query: the row's own setQuery needs its view made first.
            adapter.addSection(new YoutubeSearchAdapter(context, query));
        }
        for (SpotifySong song : spotifySongs) {
            if (SearchIndex.matches(query, song.getSpotifySongName(), song.getSpotifySongArtist())) {
                adapter.addSection(new SpotifySongAdapter(song, spotifyRemote));
            }
        }
        adapter.notifyDataSetChanged();
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(context);
    }

    public RecyclerView.ItemDecoration[] getDecorations() {
        return new RecyclerView.ItemDecoration[] {
                new DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        };
    }
}
